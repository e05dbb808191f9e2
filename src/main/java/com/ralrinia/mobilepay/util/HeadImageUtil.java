/*
 * Manages the user's avatar file and other image files on external storage. headImagePath is
 * shared state: setHeadImageName changes it, while loadHeadImage and saveHeadImage read it, so the
 * name must be set before either call for a per-user file. saveHeadImage writes a PNG through
 * ensureHeadImageFile, which first creates the directory and an empty file. getExternalImageFile
 * and initImageFiles resolve files under the external storage root, and initImageFiles stores its
 * results in the public imageDir and imageFile fields.
 */
package com.ralrinia.mobilepay.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.ralrinia.mobilepay.constant.AppConstants;

public final class HeadImageUtil {

	static String headImagePath = "sdcard/hzyb/user/img/head.png";
	// 存放图片路径
	public static File imageDir = null;
	// 图片文件
	public static File imageFile = null;

	public static Bitmap loadHeadImage() {
		final Bitmap overlay = BitmapFactory.decodeFile(headImagePath);
		Bitmap scaleOverlay = null;
		if (overlay != null) {
			// Scales to a fixed 65 by 65 regardless of aspect ratio; when the file is missing or
			// cannot be decoded, null is returned.
			scaleOverlay = Bitmap.createScaledBitmap(overlay, 65, 65, true);
			overlay.recycle();
		}
		return scaleOverlay;
	}

	/**
	 * 用户头像文件名由传入的名称 + head.png 组成
	 * 
	 * @param headImageName
	 */
	public static void setHeadImageName(String headImageName) {
		// A blank name keeps the previous path; "u1" yields "sdcard/hzyb/user/img/u1head.png".
		if (!StringUtils.isBlank(headImageName)) {
			headImagePath = "sdcard/hzyb/user/img/" + headImageName
					+ "head.png";
		}
	}

	public static boolean saveHeadImage(Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(ensureHeadImageFile());
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Reached only after FileNotFoundException or IOException; other exceptions propagate to
		// the caller.
		return false;
	}

	/**
	 * 判断文件是否存在
	 * 
	 * true:存在 false:不存在
	 */
	public static boolean isFileExists(File f) {
		if (null == f) {
			return false;
		}
		return f.exists();
	}

	/**
	 * 头像图片路径不存在，创建
	 * 
	 * @return
	 */
	private static File ensureHeadImageFile() {
		File temp = null;

		File path = new File("sdcard/hzyb/user/img/");
		if (!path.exists()) {
			path.mkdirs();
		}

		// Creates the file empty when absent; a creation failure is only logged, and the File is
		// returned anyway.
		temp = new File(headImagePath);
		if (!temp.exists()) {
			try {
				temp.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return temp;
	}

	/**
	 * 根据图片路径得到手机sdcard中的文件
	 */
	public static File getExternalImageFile(String picpath) {
		File imagefile = null;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {// 判断sd卡是否存在
				File sdCardDir = Environment.getExternalStorageDirectory();// /sdcard
				// Keeps only the last path segment, so "a/b/c.png" gives "c.png" inside the app's
				// image folder; null is returned when storage is not mounted or the canonical path
				// fails.
				String fileName = picpath.substring(picpath.lastIndexOf("/") + 1);
				// 文件夹
				File saveDir = new File(sdCardDir.getCanonicalPath() + "/com_ralrinia_mobilepay_images/");
				if (!saveDir.exists()) {
					saveDir.mkdirs();
				}
				imagefile = new File(saveDir, fileName);
				return imagefile;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return imagefile;
	}

	/**
	 * 初始化图片文件相关内容
	 */
	public static void initImageFiles(String fileName) {
		// 初始化图片保存路径
		String photoSaveName = fileName;
		String state = Environment.getExternalStorageState();
		// 判断是否存在sd卡
		boolean sdCardExist = state.equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			// When no storage is mounted these fields are left as they were, so they may still be
			// null.
			imageDir = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.apkAssetDir);
			imageFile = new File(imageDir + "/" + photoSaveName);
			if (!imageDir.exists()) {
				imageDir.mkdirs();
			}
			if (!imageFile.exists()) {
				try {
					imageFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}

}
