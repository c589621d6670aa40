// Stand-in for CameraX (androidx.camera:camera-core): a plain device stand-in; binding works and no frames are delivered.
package androidx.camera.core;

import android.util.Size;

/** A request from Preview for a surface to draw into. */
public final class SurfaceRequest {
    private final Size resolution;
    private boolean willNotProvide;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public boolean willNotProvideSurface() {
        boolean first = !willNotProvide;
        willNotProvide = true;
        return first;
    }
}
