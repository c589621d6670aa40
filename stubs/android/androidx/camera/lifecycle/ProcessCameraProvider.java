// Stand-in for CameraX (androidx.camera:camera-lifecycle): a plain device stand-in; binding follows the lifecycle
// and no frames are delivered.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        // The future is already complete here, whereas CameraX completes it only after its
        // initialization has finished.
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * Binds the use cases to a camera matching the selector for as long as the owner lives; a destroyed owner
     * binds nothing.
     */
    public Camera bindToLifecycle(@NonNull LifecycleOwner owner, @NonNull CameraSelector selector,
                                  UseCase... useCases) {
        Integer facing = selector.getLensFacing();
        final int lensFacing = facing == null ? CameraSelector.LENS_FACING_BACK : facing;
        Camera camera = new Camera() {
            @Override
            public CameraInfo getCameraInfo() {
                return new CameraInfo() {
                    @Override
                    public int getSensorRotationDegrees() {
                        // The rotation here is fixed by lens facing (front 270, back 90), whereas
                        // CameraX reports the device's actual sensor orientation.
                        return lensFacing == CameraSelector.LENS_FACING_FRONT ? 270 : 90;
                    }
                };
            }
        };
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return camera;
        }
        final List<UseCase> bound = new ArrayList<>();
        for (UseCase useCase : useCases) {
            // A use case that is already bound to another owner is rebound here without error,
            // whereas CameraX throws IllegalStateException in that case.
            CameraX.bind(camera, useCase);
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    CameraX.unbind(bound.toArray(new UseCase[0]));
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        return camera;
    }

    public boolean isBound(@NonNull UseCase useCase) {
        return CameraX.isBound(useCase);
    }

    public void unbind(UseCase... useCases) {
        CameraX.unbind(useCases);
    }

    public void unbindAll() {
        CameraX.unbindAll();
    }
}
