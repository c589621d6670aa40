// Stand-in for CameraX (androidx.camera:camera-core): a plain device stand-in; binding works and no frames are delivered.
package androidx.camera.core;

import java.util.concurrent.Executor;

/** Analysis use case: keeps the analyzer; this stand-in's camera produces no frames to hand it. */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    private Executor executor;
    private Analyzer analyzer;

    ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        executor = null;
        analyzer = null;
    }

    /** Hands a frame to the analyzer on its executor; a frame with no analyzer set is closed. */
    public void deliver(final ImageProxy image) {
        final Analyzer a = analyzer;
        Executor e = executor;
        if (a == null || e == null) {
            image.close();
            return;
        }
        e.execute(new Runnable() {
            @Override
            public void run() {
                a.analyze(image);
            }
        });
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
