// Stand-in for CameraX (androidx.camera:camera-camera2): a plain device stand-in.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {
    private Camera2Config() {
    }

    /** The Camera2 backend with default settings. */
    public static CameraXConfig defaultConfig() {
        return new CameraXConfig.Builder().setBackend("camera2").build();
    }
}
