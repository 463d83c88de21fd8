package app.web.browser.util;

import android.graphics.Canvas;

public interface RenderListener {
    /**
     * 当RenderView需要绘制时
     *
     * @param canvas 绘制的Canvas
     * @param msPassed 经过的时间(毫秒)
     */
    public void onRender(Canvas canvas, long msPassed);
}
