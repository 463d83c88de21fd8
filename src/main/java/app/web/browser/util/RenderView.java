package app.web.browser.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 由 RenderThread 约每 16ms 绘制一帧的 SurfaceView；每帧先清背景，再交给 RenderListener 绘制
 */
public class RenderView extends SurfaceView implements SurfaceHolder.Callback {
    // 渲染锁：RenderThread 在其上绘制与暂停等待
    public static final Object renderLock = new Object();

    boolean renderEnabled = true;
    private RenderThread renderThread;
    private RenderListener renderListener;

    public RenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public RenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    protected void doDrawBackground(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
    }

    protected void render(Canvas canvas, long msPassed) {
        RenderListener listener = renderListener;
        if (listener != null) {
            listener.onRender(canvas, msPassed);
        }
    }

    /**
     * 暂停渲染：渲染线程在渲染锁上等待
     */
    public void pause() {
        synchronized (renderLock) {
            renderEnabled = false;
            if (renderThread != null) {
                renderThread.paused = true;
            }
        }
    }

    /**
     * 恢复渲染并唤醒渲染线程
     */
    public void resume() {
        synchronized (renderLock) {
            renderEnabled = true;
            if (renderThread != null) {
                renderThread.paused = false;
            }
            renderLock.notifyAll();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (renderLock) {
            renderThread = new RenderThread(this);
            renderThread.setRun(true);
            renderThread.paused = !renderEnabled;
        }
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 每帧都锁定整个画布重绘，尺寸变化无需额外处理
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        RenderThread thread;
        synchronized (renderLock) {
            thread = renderThread;
            renderThread = null;
            if (thread == null) {
                return;
            }
            // 停止绘制并结束循环；若在暂停中则唤醒它以便退出
            thread.setRun(false);
            thread.finished = true;
            thread.paused = false;
            renderLock.notifyAll();
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
