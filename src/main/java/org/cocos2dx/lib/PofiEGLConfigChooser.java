package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses an ES 2 config with the sizes given as {red, green, blue, alpha, depth, stencil,
 * multisampling count}; without a match it drops the multisampling, then takes the first config.
 */
public class PofiEGLConfigChooser implements GLSurfaceView.EGLConfigChooser {
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private final int[] attribs;

    public PofiEGLConfigChooser(int[] attribs) {
        this.attribs = attribs;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig config = choose(egl, display, attribs[6]);
        if (config == null && attribs[6] > 0) {
            config = choose(egl, display, 0);
        }
        if (config == null) {
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            egl.eglChooseConfig(display, new int[]{EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE}, configs, 1, count);
            config = count[0] > 0 ? configs[0] : null;
        }
        return config;
    }

    private EGLConfig choose(EGL10 egl, EGLDisplay display, int samples) {
        int[] spec = {
                EGL10.EGL_RED_SIZE, attribs[0],
                EGL10.EGL_GREEN_SIZE, attribs[1],
                EGL10.EGL_BLUE_SIZE, attribs[2],
                EGL10.EGL_ALPHA_SIZE, attribs[3],
                EGL10.EGL_DEPTH_SIZE, attribs[4],
                EGL10.EGL_STENCIL_SIZE, attribs[5],
                EGL10.EGL_SAMPLE_BUFFERS, samples > 0 ? 1 : 0,
                EGL10.EGL_SAMPLES, samples,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!egl.eglChooseConfig(display, spec, configs, 1, count) || count[0] <= 0) {
            return null;
        }
        return configs[0];
    }
}
