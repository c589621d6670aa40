// Stand-in for CameraX (androidx.camera:camera-core): a plain device stand-in; binding works and no frames are delivered.
package androidx.camera.core;

import android.util.Size;

/** Preview use case: hands a surface request to its provider once it is bound. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        requestSurface();
    }

    @Override
    public void attachToCamera(Camera camera) {
        super.attachToCamera(camera);
        requestSurface();
    }

    private void requestSurface() {
        if (surfaceProvider != null && getCamera() != null) {
            // The resolution is fixed at 640x480 here, whereas CameraX picks it from the camera
            // and the use case settings.
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(new Size(640, 480)));
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
