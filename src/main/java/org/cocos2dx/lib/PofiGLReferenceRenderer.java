package org.cocos2dx.lib;

/**
 * Native touch entry points of the drawing-reference window, the counterpart of
 * PofiGLTextureRenderer's for PofiGLReferenceView.
 */
public class PofiGLReferenceRenderer {
    public static native void nativeTouchesBegin(final int id, final float x, final float y, final float pressure,
                                                 final float touchMajor, final float axesH, final float axesV);
    public static native void nativeTouchesEnd(final int id, final float x, final float y, final float pressure,
                                               final float touchMajor, final float axesH, final float axesV);
    public static native void nativeTouchesMove(final int ids[], final float xs[], final float ys[], final float pressures[],
                                                final float touchMajors[], final float axesH[], final float axesV[]);
    public static native void nativeTouchesCancel(final int ids[], final float xs[], final float ys[], final float pressures[],
                                                  final float touchMajors[], final float axesH[], final float axesV[]);
}
