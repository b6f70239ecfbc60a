package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the Cocos2d-x engine's main-view helper, which cannot run here: it holds one plain
 * GLSurfaceView without a renderer, attaches it to the group asked for and reports the renderer as
 * created on the first attach; GL-thread tasks run in order on one background thread of their own, as on the
 * engine's GL thread.
 */
public class Cocos2dViewHelper {
    private static Cocos2dViewHelper instance;

    private final Context context;
    private GLSurfaceView glSurfaceView;
    private Function1<Object, Unit> onRendererCreatedListener;
    private boolean rendererCreated;
    private boolean needChange;
    private int lastWidth;
    private int lastHeight;

    private Cocos2dViewHelper(Context context) {
        this.context = context;
    }

    public static synchronized Cocos2dViewHelper INSTANCE(Context context) {
        if (instance == null) instance = new Cocos2dViewHelper(context);
        return instance;
    }

    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    public Function1<Object, Unit> getOnRendererCreatedListener() {
        return onRendererCreatedListener;
    }

    public void setOnRendererCreatedListener(Function1<Object, Unit> listener) {
        this.onRendererCreatedListener = listener;
    }

    private final java.util.concurrent.ExecutorService glThread = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "GLThread");
        t.setDaemon(true);
        return t;
    });

    public void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }

    public void addMainViewToViewGroup(ViewGroup group) {
        if (glSurfaceView == null) glSurfaceView = new GLSurfaceView(context);
        if (glSurfaceView.getParent() != null) detachMainView();
        group.addView(glSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!rendererCreated) {
            rendererCreated = true;
            if (onRendererCreatedListener != null) onRendererCreatedListener.invoke(glSurfaceView);
        }
    }

    public void detachMainView() {
        if (glSurfaceView == null || !(glSurfaceView.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) glSurfaceView.getParent();
        lastWidth = parent.getWidth();
        lastHeight = parent.getHeight();
        parent.removeView(glSurfaceView);
    }

    public void setNeedChange(boolean needChange) {
        this.needChange = needChange;
    }

    public boolean getNeedChange() {
        return needChange;
    }

    public int getLastWidth() {
        return lastWidth;
    }

    public int getLastHeight() {
        return lastHeight;
    }
}
