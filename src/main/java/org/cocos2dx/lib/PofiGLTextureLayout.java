/*
 * Builds a centered frame of the requested size that holds one PofiGLSurfaceView, which draws
 * through a PofiGLTextureRenderer with an RGBA_8888 surface.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.widget.FrameLayout;

public class PofiGLTextureLayout extends FrameLayout {
    public PofiGLTextureLayout(Context context, int width, int height, float radius, int usage) {
        super(context);

        LayoutParams lp = new LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);

        PofiGLSurfaceView gl = new PofiGLSurfaceView(context);
        gl.setEGLConfigChooser(new PofiEGLConfigChooser(new int[] {8, 8, 8, 8, 24, 8, 0}));
        // The radius is doubled because the fragment shader compares the corner radius in
        // coordinates scaled by 2.
        PofiGLTextureRenderer renderer = new PofiGLTextureRenderer(width, height, radius * 2, usage);
        gl.setRenderer(renderer);

        gl.getHolder().setFormat(PixelFormat.RGBA_8888);
        // Usage 0 or 2 places the GL surface above the window.
        if (usage == 0 || usage == 2) {
            gl.setZOrderOnTop(true);
        }
        addView(gl);
    }
}
