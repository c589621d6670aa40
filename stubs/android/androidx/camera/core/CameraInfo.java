// Stand-in for CameraX (androidx.camera:camera-core): a plain device stand-in; binding works and no frames are delivered.
package androidx.camera.core;

public interface CameraInfo {
    int getSensorRotationDegrees();
}
