/*
 * Drives a frame loop for a weakly held RenderView. Each pass takes RenderView.renderLock and
 * blocks while paused. When drawing is on, it locks the surface canvas, draws the background,
 * passes the milliseconds since the thread started to render if the view allows it, and posts the
 * canvas. The lock is released before the sleep; setRun toggles drawing, and finished ends the
 * loop after the current pass.
 */
package app.web.browser.util;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import decoder.StringDecoder;

import java.lang.ref.WeakReference;

class RenderThread extends Thread {//渲染线程
    /**
     * 16 ms per pass is close to 60 frames a second; drawing time is added on top of it, not
     * subtracted.
     */
    private static final long FRAME_INTERVAL_MS = 16;

    boolean drawing = false;
    boolean finished = false;
    boolean paused = false;

    private WeakReference<RenderView> renderViewRef = null;

    public RenderThread(RenderView renderView) {//渲染线程构造
        super(StringDecoder.decode(""));
        renderViewRef = new WeakReference<>(renderView);
    }

    private SurfaceHolder getSurfaceHolder() {//获取渲染表面持有者
        if (getRenderView() != null) {
            return getRenderView().getHolder();
        } else {
            return null;
        }
    }

    private RenderView getRenderView() {//获取渲染视图
        return renderViewRef.get();
    }

    @Override
    public void run() {//渲染循环
        long beginTime = System.currentTimeMillis();

        // 循环，直到结束
        while (!finished) {

            // 等待渲染锁，防止渲染冲突
            synchronized (RenderView.renderLock) {
                // 恢复等待
                while (paused) {
                    // Whoever clears paused must call notify on renderLock, or this wait does not
                    // return.
                    try {
                        // 等待
                        RenderView.renderLock.wait();
                    } catch (InterruptedException e) {//异常捕获
                        e.printStackTrace();
                    }
                }

                // 需要绘制
                if (drawing) {
                    // Once the view is collected or has no holder, drawing is switched off and the
                    // loop idles until setRun turns it on again.
                    if (getSurfaceHolder() != null && getRenderView() != null) {

                        // 获取绘制Canvas对象
                        Canvas canvas = getSurfaceHolder().lockCanvas();
                        if (canvas != null) {
                            // 绘制背景
                            getRenderView().doDrawBackground(canvas);

                            // 如果渲染开启，则执行渲染方法
                            if (getRenderView().renderEnabled) {
                                // Elapsed time is measured from the start of run, not from the
                                // previous frame.
                                getRenderView().render(canvas, System.currentTimeMillis() - beginTime);
                            }

                            // 释放Canvas
                            getSurfaceHolder().unlockCanvasAndPost(canvas);
                        }

                    } else {
                        // 停止绘制
                        drawing = false;
                    }
                }
            }

            try {
                // 这一帧渲染完成，休眠
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {//异常捕获
                e.printStackTrace();
            }
        }
    }

    public void setRun(boolean enabled) {//设置运行状态
        drawing = enabled;
    }
}
