/*
 * Draws a texture supplied by native code onto a full-viewport quad, masking it to a rounded
 * rectangle with soft edges. The constructor posts a native call to the Cocos2dx GL thread; that
 * call returns the texture handle, and until it arrives each frame only clears. onSurfaceCreated
 * compiles the shaders and sets premultiplied-alpha blending, and onDrawFrame binds the texture
 * and uniforms and draws four vertices as a strip. freeResource deletes the program and shaders in
 * whatever GL context is current on the calling thread. The native touch methods are the targets
 * the surface view posts input to.
 */
package org.cocos2dx.lib;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PofiGLTextureRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = PofiGLTextureRenderer.class.getSimpleName();

    /**
     * Written on the Cocos2dx GL thread and read on this renderer's GL thread, hence volatile. -1
     * means no texture yet.
     */
    private volatile int mHandle = -1;
    private float mRadius = 0.0f;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mUsage = 0;
    /**
     * Passes positions straight through as clip coordinates and hands texture coordinates on
     * unchanged.
     */
    private final String vsh = "attribute vec2 vPosition;\n"+
                        "attribute vec2 vTexCoord;\n" +
                        "varying vec2 texCoord;\n" +
                        "void main() {\n" +
                        "  texCoord = vTexCoord;\n" +
                        "  gl_Position = vec4(vPosition.x, vPosition.y, 0.0, 1.0);\n" +
                        "}";
    /**
     * Maps each fragment to centered coordinates scaled by 2 and fades it by a rounded-box
     * distance. For a 200×100 view, fragment (100,50) maps to (0,0). The box edge sits at |x|=200
     * and |y|=100, which is the viewport border. smoothstep over 2 scaled units is a 1-pixel edge.
     * Alpha is multiplied too, giving premultiplied output.
     */
    private final String fsh = "precision mediump float;\n"+
                        "uniform sampler2D sTexture;\n"+
                        "uniform vec2 size;\n"+
                        "uniform float radius;\n"+
                        "varying vec2 texCoord;\n" +
                        "float sdRoundBox(vec2 p, float r){"+
                        "   vec2 q = abs(p) - size + r;"+
                        "   return min(max(q.x, q.y), 0.0) + length(max(q, 0.0)) - r;"+
                        "}"+
                        "void main() {\n" +
                        "   vec2 fc = gl_FragCoord.xy;"+
                        "   fc = (fc - size * 0.5) * 2.0;"+
                        "   float s = 1.0 - smoothstep(0.0, 2.0, sdRoundBox(fc, radius));"+
                        "   gl_FragColor = texture2D(sTexture, texCoord) * s;\n" +
                        "}";

    private FloatBuffer pVertex;
    private FloatBuffer pTexCoord;
    private int hProgram = 0;
    private int hVshader = 0;
    private int hFshader = 0;

    /**
     * The native call is only posted, so mHandle stays -1 until it runs. initBuffers uses no GL
     * and runs here at once.
     */
    public PofiGLTextureRenderer(int width, int height, float radius, int usage) {
        Log.d(TAG, "construct");
        mRadius = radius;
        mWidth = width;
        mHeight = height;
        mUsage = usage;
        Cocos2dxHelper.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mHandle = setViewProxyParams(mWidth, mHeight, mUsage);
                    }
                }
        );
        initBuffers();
    }

    /**
     * Deletes the program and shaders in the context current on the calling thread, using handles
     * recorded by loadShader.
     */
    public void freeResource() {
        GLES20.glDeleteProgram(hProgram);
        GLES20.glDeleteShader(hVshader);
        GLES20.glDeleteShader(hFshader);
    }

    /**
     * Logs the caller-supplied line together with the GL error in hex. It stays silent when there
     * is no error.
     */
    private void checkGLError(int line) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, "line = " + line + ", gl error code = 0x" + Integer.toHexString(error));
        }
    }

    private void initBuffers() {
        float vtxCoord[] = {
                -1.f, -1.f,
                1.f, -1.f,
                -1.f, 1.f,
                1.f, 1.f
        };
        // Float.SIZE is 32 bits, so 8 floats × 32 >> 3 give 32 bytes. A direct buffer in native
        // order lets GL read the floats without copying.
        pVertex = ByteBuffer.allocateDirect(vtxCoord.length * Float.SIZE >> 3).
                order(ByteOrder.nativeOrder()).asFloatBuffer();
        pVertex.put(vtxCoord);
        pVertex.position(0);

        // Each corner of the strip gets the texture corner at the same place: clip (-1,-1) takes
        // texel (0,0), and clip (1,1) takes texel (1,1).
        float texCoord[] = {
                0.f, 0.f,
                1.f, 0.f,
                0.f, 1.f,
                1.f, 1.f
        };
        pTexCoord = ByteBuffer.allocateDirect(texCoord.length * Float.SIZE >> 3).
                order(ByteOrder.nativeOrder()).asFloatBuffer();
        pTexCoord.put(texCoord);
        pTexCoord.position(0);
    }

    /**
     * Runs inside onSurfaceCreated, where a context is current. A shader that fails to compile is
     * logged and its handle set to 0. The handles are kept for freeResource.
     */
    private void loadShader() {
        Log.d(TAG, "loadShader");
        int hVs = 0;
        int hFs = 0;
        int hPh = 0;
        int compileStatus[] = new int[1];

        hVs = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(hVs, vsh);
        GLES20.glCompileShader(hVs);
        GLES20.glGetShaderiv(hVs, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            Log.e("Shader", "Could not compile vshader");
            Log.v("Shader", "Could not compile vshader:" + GLES20.glGetShaderInfoLog(hVs));
            GLES20.glDeleteShader(hVs);
            hVs = 0;
        }

        hFs = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(hFs, fsh);
        GLES20.glCompileShader(hFs);
        GLES20.glGetShaderiv(hFs, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            Log.e("Shader", "Could not compile fshader");
            Log.v("Shader", "Could not compile fshader:" + GLES20.glGetShaderInfoLog(hFs));
            GLES20.glDeleteShader(hFs);
            hFs = 0;
        }

        hPh = GLES20.glCreateProgram();
        GLES20.glAttachShader(hPh, hVs);
        GLES20.glAttachShader(hPh, hFs);
        GLES20.glLinkProgram(hPh);

        hProgram = hPh;
        hVshader = hVs;
        hFshader = hFs;
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Until native code supplies a texture, the frame stays cleared to transparent.
        if (mHandle == -1) {
            return ;
        }

        GLES20.glUseProgram(hProgram);

        // Locations are looked up every frame, so they remain valid after onSurfaceCreated
        // rebuilds the program.
        int hPosition = GLES20.glGetAttribLocation(hProgram, "vPosition");
        int hTexCoord = GLES20.glGetAttribLocation(hProgram, "vTexCoord");
        int hTexture = GLES20.glGetUniformLocation(hProgram, "sTexture");
        int hRadius = GLES20.glGetUniformLocation(hProgram, "radius");
        int hSize = GLES20.glGetUniformLocation(hProgram, "size");

        // bind texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mHandle);
        GLES20.glUniform1i(hTexture, 0);

        // mRadius already includes the factor of 2 applied by the layout, which matches the
        // shader's scaled coordinates.
        GLES20.glUniform1f(hRadius, mRadius);
        GLES20.glUniform2f(hSize, mWidth, mHeight);

        // The stride is 2 floats, so 2 × 32 >> 3 = 8 bytes per vertex.
        GLES20.glVertexAttribPointer(hPosition, 2, GLES20.GL_FLOAT, false, 2 * Float.SIZE >> 3, pVertex);
        GLES20.glVertexAttribPointer(hTexCoord, 2, GLES20.GL_FLOAT, false, 2 * Float.SIZE >> 3, pTexCoord);
        GLES20.glEnableVertexAttribArray(hPosition);
        GLES20.glEnableVertexAttribArray(hTexCoord);

        // 第二个参数0给的是顶点数组的下标
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glFlush();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        Log.d(TAG, "onSurfaceChanged: " + width + "x" + height);
        // The viewport covers the whole surface. The shader assumes that the surface matches the
        // width and height given to the constructor.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        Log.d(TAG, "onSurfaceCreated");
        // A new context needs its shaders rebuilt, so this runs on every surface creation.
        loadShader();

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Color blends as premultiplied alpha (ONE, ONE_MINUS_SRC_ALPHA), which matches the
        // shader's output. Alpha blends with ONE_MINUS_DST_ALPHA and ONE.
        GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE_MINUS_DST_ALPHA, GLES20.GL_ONE);
    }

    /**
     * Receives width, height and the usage value. Its return value becomes mHandle and is bound as
     * a 2D texture.
     */
    public static native int setViewProxyParams(int width, int height, int visible);
    /**
     * Touch entry points: begin and end carry one pointer, while move and cancel carry parallel
     * arrays indexed by pointer.
     */
    public static native void nativeTouchesBegin(final int id, final float x, final float y, final float pressure,
                                                 final float touchMajor, final float axesH, final float axesV);
    public static native void nativeTouchesEnd(final int id, final float x, final float y, final float pressure,
                                               final float touchMajor, final float axesH, final float axesV);
    public static native void nativeTouchesMove(final int ids[], final float xs[], final float ys[], final float pressures[],
                                                final float touchMajors[], final float axesH[], final float axesV[]);
    public static native void nativeTouchesCancel(final int ids[], final float xs[], final float ys[], final float pressures[],
                                                  final float touchMajors[], final float axesH[], final float axesV[]);
}
