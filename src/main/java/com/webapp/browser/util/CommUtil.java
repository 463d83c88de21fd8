/*
 * Converts dp to pixels using the display density, with rounding: 10 dp at density 2.75 gives 28
 * px.
 */
package com.webapp.browser.util;

import android.content.Context;

public class CommUtil {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
