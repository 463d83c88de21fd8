/*
 * Writes an HTTP response body to a file on disk. onParseResponse creates savePath if it is
 * missing and copies the body into fileName in 8192-byte chunks. After each chunk it posts a
 * DownloadProgressRunnable to the inherited main handler, so onProgress runs on that handler's
 * thread. It returns the written file, or null after any failure.
 */
package com.mobile.app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件下载回调
 *
 */
public abstract class FileDownloadCallback extends HttpCallback<File> {

    /**
     * 保存路径
     */
    private final String savePath;

    /**
     * 功能描述（文件下载回调函数）
     *
     * @param savePath 保存路径
     * @param fileName 保存的文件名称
     */
    public FileDownloadCallback(String savePath, String fileName) {
        this.savePath = savePath;
        this.fileName = fileName;
    }

    /**
     * 文件名称
     */
    private final String fileName;


    @Override
    public File onParseResponse(HttpResponse httpResponse) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        int len = 8192;
        byte[] bytes = new byte[len];
        File file = null;
        try {
            inputStream = httpResponse.inputStream;
            // 获取文件的总长度
            long totalSize = httpResponse.contentLength;
            long sum = 0;
            // 构建文件保存的文件夹对象
            File saveDirectory = new File(savePath);
            if (!saveDirectory.exists()) {
                saveDirectory.mkdirs();
            }
            // 新建一个文件对象
            file = new File(saveDirectory, fileName);
            fileOutputStream = new FileOutputStream(file);
            int downloadSize;
            // read returns -1 at end of stream. sum is the running count of bytes written, and it
            // is set against the response's contentLength to give the percentage.
            while ((downloadSize = inputStream.read(bytes)) != -1) {
                sum += downloadSize;
                fileOutputStream.write(bytes, 0, downloadSize);
                // 表示正在下载文件

                mMainHandler.post(new DownloadProgressRunnable(this, sum, totalSize));
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            file = null;
            e.printStackTrace();
        } finally {
            try {
                if(fileOutputStream!=null){
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return file;
    }

}
