package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's helper, which cannot run here: there is no engine GL thread,
 * so runOnGLThread runs the task at once on the caller's thread.
 */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
