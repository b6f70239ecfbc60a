/*
 * Hosts the OpenGL ES 2 surface that shows the rounded, texture-backed view. The static sInstance
 * tracks whichever instance is currently attached to a window. onViewPainted uses it to request
 * one frame, since the surface draws only on demand. Touch input is copied per pointer and posted
 * through Cocos2dxHelper.runOnGLThread to the PofiGLTextureRenderer native touch methods. GL
 * contexts come from an inner factory that shares with a static context, so setEglSharedCxt must
 * run before the GL thread creates its context. The renderer's GL resources are released at
 * finalization rather than on detach.
 */
package org.cocos2dx.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class PofiGLSurfaceView extends GLSurfaceView {
    /**
     * Assigned on every attach and cleared on detach only while it still points at this view. If
     * two views overlap, the one attached last keeps the slot.
     */
    public static PofiGLSurfaceView sInstance = null;
    /**
     * The share context is captured when each context is created, so only contexts created after
     * setEglSharedCxt share with it.
     */
    private static EGLContext sEglSharedCxt;
    /**
     * Kept so finalization can release the renderer's program and shaders. It is set by
     * setRenderer.
     */
    private PofiGLTextureRenderer renderer;

    public PofiGLSurfaceView(Context context) {
        super(context);
        init();
    }

    public PofiGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs for both constructors before any renderer exists. The factory installed here makes
     * every context ES 2 and shares it with sEglSharedCxt.
     */
    private void init() {
        Log.e("Cocos2dxGLSurfaceView", "Cocos2dxGLSurfaceView init");

        setEGLContextClientVersion(2);
        setFocusableInTouchMode(true);

        setEGLContextFactory(new PofiGLContextFactory());
    }

    /**
     * Static trigger for one redraw. It does nothing when no view is attached, and it is the only
     * way frames are produced once RENDERMODE_WHEN_DIRTY is set.
     */
    public static void onViewPainted() {
        if (sInstance != null) {
            sInstance.requestRender();
        }
    }

    public static void setEglSharedCxt(EGLContext cxt) {
        sEglSharedCxt = cxt;
    }

    /**
     * Calls the renderer's freeResource when the view object is finalized. This requires
     * setRenderer to have been called before.
     */
    protected void finalize() throws Throwable {
        renderer.freeResource();
        super.finalize();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sInstance = this;
    }

    /**
     * Drops the static reference only if no later view has replaced it. The GL thread itself is
     * stopped by GLSurfaceView's own detach handling.
     */
    @SuppressLint("MissingSuperCall")
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("[pf]", "onDetachedFromWindow...");
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /**
     * GLSurfaceView needs the owning activity to forward pause so it can pause its GL thread.
     */
    public void onPause() {
        super.onPause();
    }

    /**
     * Resuming restarts the GL thread and may recreate the context, which calls onSurfaceCreated
     * on the renderer again.
     */
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        // Copies each pointer's data into arrays made fresh for this event, because the runnables
        // read them later on the GL thread.
        int pointerNumber = motionevent.getPointerCount();
        final int ids[] = new int[pointerNumber];
        final float xs[] = new float[pointerNumber];
        final float ys[] = new float[pointerNumber];
        final float pressures[] = new float[pointerNumber];
        final float touchMajors[] = new float[pointerNumber];
        final float axesHScroll[] = new float[pointerNumber];
        final float axesVScroll[] = new float[pointerNumber];

        for (int i = 0; i < pointerNumber; i++) {
            ids[i] = motionevent.getPointerId(i);
            xs[i] = motionevent.getX(i);
            ys[i] = motionevent.getY(i);
            // Only stylus pointers supply pressure, touch major, tilt and orientation, so finger
            // pointers send zeros. Tilt is sent as the horizontal value and orientation as the
            // vertical value.
            if (motionevent.getToolType(i) == MotionEvent.TOOL_TYPE_STYLUS) {
                pressures[i] = motionevent.getPressure(i);
                touchMajors[i] = 1.0F;
                axesHScroll[i] = motionevent.getAxisValue(MotionEvent.AXIS_TILT, i);
                axesVScroll[i] = motionevent.getOrientation(i);
            }
        }

        // Removes the pointer-index bits, leaving only the action code for the switch.
        int action = motionevent.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // With ACTION_DOWN only one pointer is present, so it sits at index 0.
                final int idDown = motionevent.getPointerId(0);
                final float xDown = xs[0];
                final float yDown = ys[0];

                Cocos2dxHelper.runOnGLThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                PofiGLTextureRenderer.nativeTouchesBegin(idDown, xDown, yDown, pressures[0],
                                        touchMajors[0], axesHScroll[0], axesVScroll[0]);
                            }
                        }
                );
            }
            break;
            case MotionEvent.ACTION_UP: {
                final int idUp = motionevent.getPointerId(0);
                final float xUp = xs[0];
                final float yUp = ys[0];
                Cocos2dxHelper.runOnGLThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                PofiGLTextureRenderer.nativeTouchesEnd(idUp, xUp, yUp, pressures[0],
                                        touchMajors[0], axesHScroll[0], axesVScroll[0]);
                            }
                        }
                );
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // All pointers move together in one event, so the full arrays are passed in one
                // native call.
                Cocos2dxHelper.runOnGLThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                PofiGLTextureRenderer.nativeTouchesMove(ids, xs, ys, pressures, touchMajors,
                                        axesHScroll, axesVScroll);
                            }
                        }
                );
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Shifting by 8 exposes the changed pointer's index. For example, action 0x0205
                // gives ACTION_POINTER_DOWN after masking and index 2 after the shift, so the
                // third pointer's data is sent.
                final int indexPointerDown = motionevent.getAction() >> 8;
                final int idPointerDown = motionevent.getPointerId(indexPointerDown);
                final float xPointerDown = motionevent.getX(indexPointerDown);
                final float yPointerDown = motionevent.getY(indexPointerDown);

                Cocos2dxHelper.runOnGLThread(
                        new Runnable () {
                            @Override
                            public void run() {
                                PofiGLTextureRenderer.nativeTouchesBegin(idPointerDown, xPointerDown, yPointerDown, pressures[indexPointerDown],
                                        touchMajors[indexPointerDown], axesHScroll[indexPointerDown], axesVScroll[indexPointerDown]);
                            }
                        }
                );
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                // The index of the lifted pointer comes from the same bits as in the pointer-down
                // case.
                final int indexPointUp = motionevent.getAction() >> 8;
                final int idPointerUp = motionevent.getPointerId(indexPointUp);
                final float xPointerUp = motionevent.getX(indexPointUp);
                final float yPointerUp = motionevent.getY(indexPointUp);

                Cocos2dxHelper.runOnGLThread(
                        new Runnable () {
                            @Override
                            public void run() {
                                PofiGLTextureRenderer.nativeTouchesEnd(idPointerUp, xPointerUp, yPointerUp, pressures[indexPointUp],
                                        touchMajors[indexPointUp], axesHScroll[indexPointUp], axesVScroll[indexPointUp]);
                            }
                        }
                );
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                // every pointer is cancelled
                for (int i = 0; i < pointerNumber; i++) {
                    // nativeTouchesCancel takes arrays, so each pointer is wrapped in
                    // one-element arrays.
                    final int idsCancel[] = {ids[i]};
                    final float xsCancel[] = {xs[i]};
                    final float ysCancel[] = {ys[i]};
                    final float fsCancel[] = {pressures[i]};
                    final float msCancel[] = {touchMajors[i]};
                    final float asCancel[] = {axesHScroll[i]};
                    final float azsCancel[] = {axesVScroll[i]};

                    Cocos2dxHelper.runOnGLThread(
                            new Runnable () {
                                @Override
                                public void run() {
                                    PofiGLTextureRenderer.nativeTouchesCancel(idsCancel, xsCancel, ysCancel, fsCancel,
                                            msCancel, asCancel, azsCancel);
                                }
                            }
                    );
                }

                break;
            }
        }
        // Every event is consumed, so the remaining events of a gesture keep arriving here.
        return true;
    }

    /**
     * Stores the renderer, then hands it to GLSurfaceView, which starts the GL thread. The render
     * mode can only be set after that, and RENDERMODE_WHEN_DIRTY limits drawing to explicit
     * requests.
     */
    public void setRenderer(PofiGLTextureRenderer renderer) {
        this.renderer = renderer;
        super.setRenderer(renderer);
        super.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Builds each GL context for this view as ES 2 and shares it with sEglSharedCxt.
     */
    private class PofiGLContextFactory implements GLSurfaceView.EGLContextFactory {
        private int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            // The key/value pair sets client version 2, and EGL_NONE marks the end of the
            // attribute list.
            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL10.EGL_NONE};

            return egl.eglCreateContext(display, eglConfig, sEglSharedCxt, attrib_list);
        }

        public void destroyContext(EGL10 egl, EGLDisplay display,
                                   EGLContext context) {
            // Failure to destroy the context is logged, not thrown.
            if (!egl.eglDestroyContext(display, context)) {
                Log.e("DefaultCo ntextFactory", "display:" + display + " context: " + context);
            }
        }
    }
}
