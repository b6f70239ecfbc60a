// Stand-in for the Cocos2d-x engine library's Cocos2dxHelper (not served here): only runOnGLThread,
// which runs the work at once since no engine GL thread exists here.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
