// Stand-in for CameraX (androidx.camera:camera-core): a plain device stand-in; binding works and no frames are delivered.
package androidx.camera.core;

/** Base of Preview and ImageAnalysis; remembers the camera it is bound to. */
public abstract class UseCase {
    private Camera camera;

    public Camera getCamera() {
        return camera;
    }

    /** Called by the camera provider on bind (camera) and unbind (null). */
    public void attachToCamera(Camera camera) {
        this.camera = camera;
    }
}
