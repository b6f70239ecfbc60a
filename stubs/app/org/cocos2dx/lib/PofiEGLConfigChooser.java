// Stand-in for the engine library's EGL config chooser (not served here): picks the first config with
// at least the red, green, blue, alpha, depth and stencil sizes given ({r, g, b, a, depth, stencil,
// multisample}), else the first config EGL offers.
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class PofiEGLConfigChooser implements GLSurfaceView.EGLConfigChooser {
    private final int[] attributes;

    public PofiEGLConfigChooser(int[] attributes) {
        this.attributes = attributes;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] spec = {EGL10.EGL_RED_SIZE, attributes[0], EGL10.EGL_GREEN_SIZE, attributes[1],
                EGL10.EGL_BLUE_SIZE, attributes[2], EGL10.EGL_ALPHA_SIZE, attributes[3],
                EGL10.EGL_DEPTH_SIZE, attributes[4], EGL10.EGL_STENCIL_SIZE, attributes[5],
                EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE};
        int[] count = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        if (egl.eglChooseConfig(display, spec, configs, 1, count) && count[0] > 0) return configs[0];
        egl.eglChooseConfig(display, new int[] {EGL10.EGL_NONE}, configs, 1, count);
        return configs[0];
    }
}
