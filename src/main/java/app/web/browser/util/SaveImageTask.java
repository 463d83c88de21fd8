/*
 * Turns an image reference into a Bitmap and saves it to the gallery through ImageUtils, passing
 * which through unchanged.
 */
package app.web.browser.util;

import android.app.Activity;
import android.graphics.Bitmap;

import decoder.StringDecoder;

class SaveImageTask implements Runnable {
    final String imgUrl;
    final Activity context;
    final int which;

    SaveImageTask(String imgUrl, Activity context, int which) {
        this.imgUrl = imgUrl;
        this.context = context;
        this.which = which;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        // In the matching case the second comma-separated part is decoded as Base64; a string with
        // no comma throws ArrayIndexOutOfBoundsException.
        if (imgUrl.contains(StringDecoder.decode(""))) {
            bitmap = ImageUtils.Base64ToBitmap(imgUrl.split(",")[1]);
        } else {
            bitmap = ImageUtils.getBitmap(context, imgUrl);
        }
        ImageUtils.saveToSystemGallery(context, bitmap, which);
    }
}
