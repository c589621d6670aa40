// Stand-in for CameraX (androidx.camera:camera-core): a plain device stand-in; binding works and no frames are delivered.
package androidx.camera.core;

/** Configuration handed to CameraX; here it only names the backend. */
public final class CameraXConfig {
    private final String backend;

    CameraXConfig(String backend) {
        this.backend = backend;
    }

    public String getBackend() {
        return backend;
    }

    /** Implemented by the Application to configure CameraX. */
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }

    public static final class Builder {
        private String backend = "default";

        public Builder setBackend(String backend) {
            this.backend = backend;
            return this;
        }

        public CameraXConfig build() {
            return new CameraXConfig(backend);
        }
    }
}
