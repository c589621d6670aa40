// Stand-in for CameraX (androidx.camera:camera-view, alpha API with createSurfaceProvider): a plain view that
// accepts the preview's surface request and draws nothing.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

public class PreviewView extends FrameLayout {
    private SurfaceRequest surfaceRequest;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The last surface request the preview made, or null. */
    public SurfaceRequest getSurfaceRequest() {
        return surfaceRequest;
    }

    public Preview.SurfaceProvider createSurfaceProvider(CameraInfo cameraInfo) {
        return new Preview.SurfaceProvider() {
            @Override
            public void onSurfaceRequested(SurfaceRequest request) {
                // The request is only stored: no surface is ever provided, whereas the real view
                // supplies one and shows the frames.
                surfaceRequest = request;
            }
        };
    }

    public Preview.SurfaceProvider createSurfaceProvider() {
        return createSurfaceProvider(null);
    }
}
