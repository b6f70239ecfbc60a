/* Stand-in for CameraX (androidx.camera, not served here): the analysis types QrCodeAnalyzer implements; no camera delivers frames here. */
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
