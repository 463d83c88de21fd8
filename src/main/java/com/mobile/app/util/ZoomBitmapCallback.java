/*
 * Decodes an HTTP response body into a Bitmap scaled down to about the size of an ImageView. The
 * view's width and height are read once, in the constructor. If either is zero, for example before
 * layout, the image is decoded at full size. Otherwise the stream is read into a byte array so it
 * can be decoded twice: first for bounds only, then with a sample size.
 */
package com.mobile.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

public abstract class ZoomBitmapCallback extends HttpCallback<Bitmap> {

    private int viewWidth;
    private int viewHeight;

    /**
     * 构造方法
     */
    public ZoomBitmapCallback(ImageView imageView) {
        this.viewWidth = imageView.getWidth();
        this.viewHeight = imageView.getHeight();
    }

    @Override
    public Bitmap onParseResponse(HttpResponse httpResponse) {
        Bitmap bitmap;
        if (viewWidth != 0 && viewHeight != 0) {
            bitmap = getZoomBitmap(httpResponse.inputStream);
        } else {
            // 不压缩直接将图片输入流转成 bitmap 对象
            bitmap = BitmapFactory.decodeStream(httpResponse.inputStream);
        }
        return bitmap;
    }

    /**
     * 功能描述（缩放 Bitmap 对象）
     */
    private Bitmap getZoomBitmap(InputStream inputStream){
        byte[] streamToBytes = null;
        try {
            // 获取流中的字节数组
            streamToBytes = input2byte(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            // If the stream can't be read, null is returned and the caller gets no bitmap.
            return null;
        }
        // 创建解析图片的配置对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 仅仅解析图片的边缘
        options.inJustDecodeBounds = true;
        // 解析字节数组
        BitmapFactory.decodeByteArray(streamToBytes, 0, streamToBytes.length, options);
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;
        // 获取宽度和高度的缩放比
        int widthScale = (int) Math.floor(picWidth / (float) viewWidth);
        int heightScale = (int) Math.floor(picHeight / (float) viewHeight);
        // 设置缩放比例
        if (widthScale > 1 || heightScale > 1) {
            options.inSampleSize = Math.max(widthScale, heightScale);
        } else {
            options.inSampleSize = 1;
        }
        // 关闭仅解析边界
        options.inJustDecodeBounds = false;
        // 将图片字节数组转成bitmap对象
        return BitmapFactory.decodeByteArray(streamToBytes, 0, streamToBytes.length, options);
    }

}
