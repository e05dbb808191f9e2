/*
 * Static image helpers: uniform bitmap scaling, decoding a bitmap from a URL, and copying a URL's
 * bytes to a file chosen by HeadImageUtil. Both download methods catch and print IOException and
 * disconnect in finally, so callers get a null result instead of an exception.
 */
package com.ralrinia.mobilepay.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具类
 *
 */
public final class ImageUtil { 
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) { 
        Matrix matrix = new Matrix(); 
        matrix.postScale(scale, scale); 
        // Filtering is on and both axes use the same factor; for example, a 200x100 bitmap at
        // scale 0.5 gives 100x50.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); 
    } 
    
    public static Bitmap downloadBitmap(String url) {   
        HttpURLConnection con = null;  
        Bitmap bitmap = null;  
        try {  
            con = (HttpURLConnection)new URL(url).openConnection();
            con.setDoInput(true);  
            con.connect(); 
            final InputStream is = con.getInputStream();  
            // decodeStream returns null for bytes it cannot decode, so a null result also covers
            // bad image data.
            bitmap = BitmapFactory.decodeStream(is);  
            is.close();  
            Log.i("PicUtil", "image download finished."+url); 
          
        } catch (IOException e) { 
            e.printStackTrace();  
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return bitmap;  
    } 
    
    public static String downloadToFile(String url) {   
        HttpURLConnection conn = null;  
        String filePath = null;
        InputStream is = null;
        BufferedOutputStream bos = null;
        try {
            conn = (HttpURLConnection)new URL(url).openConnection();
            conn.setDoInput(true);  
            conn.connect(); 
            is = conn.getInputStream();  
            // HeadImageUtil picks the destination file from the URL, and FileOutputStream
            // overwrites any existing file there.
            File file = HeadImageUtil.getExternalImageFile(url);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            Log.i("PicUtil", "write file to "+file.getCanonicalPath()); 
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks, writing only the c bytes each read filled, until read
            // signals the end of the stream.
            for (int c = 0; (c = is.read(buffer)) > 0;) {
				bos.write(buffer, 0, c);
			}
            is.close();
            bos.close();
            // The path is set only after both closes succeed, so any IOException leaves it null.
            filePath = file.getCanonicalPath();
        } catch (IOException e) { 
            e.printStackTrace();  
        } finally {
            closeQuietly(bos);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }  
        return filePath;  
    } 

    /**
     * Ignores null and prints any IOException instead of rethrowing it, so cleanup in a finally
     * block cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
