// Stand-in for CameraX (androidx.camera:camera-core): a plain device stand-in; binding works and no frames are delivered.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

/** Process-wide registry of bound use cases, used by ProcessCameraProvider. */
public final class CameraX {
    private static final List<UseCase> BOUND = new ArrayList<>();

    private CameraX() {
    }

    public static synchronized void bind(Camera camera, UseCase useCase) {
        if (!BOUND.contains(useCase)) {
            BOUND.add(useCase);
        }
        useCase.attachToCamera(camera);
    }

    public static synchronized void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (BOUND.remove(useCase)) {
                useCase.attachToCamera(null);
            }
        }
    }

    public static synchronized boolean isBound(UseCase useCase) {
        return BOUND.contains(useCase);
    }

    /** Unbinds every use case from every camera. */
    public static synchronized void unbindAll() {
        unbind(BOUND.toArray(new UseCase[0]));
    }
}
