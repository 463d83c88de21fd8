/*
 * A WebView subclass that, from either constructor, turns on JavaScript and installs its own page
 * client, chrome client and back-key listener. It also holds preference keys and link and
 * image-loading settings that other code reads, plus a static helper that maps a file's extension
 * to a MIME type.
 */
package com.mobile.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import java.io.File;
import java.util.Locale;

/**
 * 应用内的简单 WebView，以及浏览器设置的键和打开文件的帮助方法
 */
public class ApkInstaller extends WebView {

    /**
     * 偏好设置：字体大小
     */
    public static final String TEXT_SIZE_KEY = "text_size";

    /**
     * 偏好设置：无痕浏览
     */
    public static final String NO_HISTORY_KEY = "no_history";

    /**
     * 图片加载模式：0 总是加载，1 仅在 Wi-Fi 下加载，其他值不加载
     */
    public static int imageLoadMode = 0;

    /**
     * 网页链接在本 WebView 中打开（false 时交给外部应用）
     */
    public boolean loadInWebView = true;

    public ApkInstaller(Context context) {
        super(context);
        init();
    }

    public ApkInstaller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so a view inflated from XML gets the same clients as one built
     * in code.
     */
    private void init() {
        // JS 对话框（confirm）需要 JavaScript
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BrowserWebViewClient(this));
        setWebChromeClient(new BrowserChromeClient());
        setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * 功能描述（按扩展名取文件的 MIME 类型，未知时为通配类型）
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && dot < name.length() - 1) {
            String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType != null) {
                return mimeType;
            }
        }
        return "*/*";
    }
}
