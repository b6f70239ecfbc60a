// Stand-in for the native side of the engine's drawing-reference view (not served here): the touch
// entry points PofiGLReferenceView calls, declared as the natives they are.
package org.cocos2dx.lib;

public class PofiGLReferenceRenderer {
    public static native void nativeTouchesBegin(int id, float x, float y, float pressure, float touchMajor, float axesH, float axesV);
    public static native void nativeTouchesEnd(int id, float x, float y, float pressure, float touchMajor, float axesH, float axesV);
    public static native void nativeTouchesMove(int[] ids, float[] xs, float[] ys, float[] pressures, float[] touchMajors, float[] axesH, float[] axesV);
    public static native void nativeTouchesCancel(int[] ids, float[] xs, float[] ys, float[] pressures, float[] touchMajors, float[] axesH, float[] axesV);
}
