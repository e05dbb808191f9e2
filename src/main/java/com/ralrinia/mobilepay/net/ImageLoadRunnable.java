/*
 * Background loop that resolves head images for queued ImageRequests. Each key maps to a local
 * file path: the external file when it exists, otherwise the path that downloadToFile returns.
 * Each request, resolved or not, is then sent to the ImageCache handler. When the queue is empty
 * the loop waits on this runnable's monitor.
 */
package com.ralrinia.mobilepay.net;

import android.os.Message;

import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.util.HeadImageUtil;
import com.ralrinia.mobilepay.util.ImageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class ImageLoadRunnable implements Runnable {

    final ImageCache imageCache;

    ImageLoadRunnable(ImageCache c) {
        imageCache = c;
    }

    @Override
    public final void run() {
        while (true) {
            while (imageCache.pendingRequests.size() > 0) {
                ImageRequest req = imageCache.pendingRequests.remove(0);
                Map<String, String> results;

                try {
                    String url;
                    File file;

                    // A request without keys keeps results null but is still delivered.
                    if (req.keys != null && req.keys.size() > 0) {
                        results = new HashMap<>();
                        for (String key : req.keys) {
                            // Key "u1" yields headImageUrl + "u1", and results are keyed by the
                            // key, not the URL.
                            url = AppConstants.headImageUrl + key;
                            file = HeadImageUtil.getExternalImageFile(url);
                            if (HeadImageUtil.isFileExists(file)) {
                                results.put(key, file.getCanonicalPath());
                            } else {
                                results.put(key, ImageUtil.downloadToFile(url));
                            }
                        }

                        // Assigned only after every key is done, so an exception midway leaves
                        // results unset and discards keys already resolved.
                        req.results = results;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (imageCache.handler != null) {
                    Message message = imageCache.handler.obtainMessage();
                    message.obj = req;
                    imageCache.handler.sendMessage(message);
                }
            }

            synchronized (this) {
                try {
                    if (imageCache.pendingRequests.size() == 0) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
