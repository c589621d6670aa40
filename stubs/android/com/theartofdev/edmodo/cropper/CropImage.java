// Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper): builds the camera, gallery and
// crop intents; the crop screen (CropImageActivity) crops to the given rectangle without UI and passes the result back.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OUTPUT = "CROP_IMAGE_EXTRA_OUTPUT";
    public static final String CROP_IMAGE_EXTRA_RECT = "CROP_IMAGE_EXTRA_RECT";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** True when the manifest asks for CAMERA and it is not granted yet (the camera app would then refuse). */
    public static boolean isExplicitCameraPermissionRequired(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && hasPermissionInManifest(context, Manifest.permission.CAMERA)
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissionInManifest(Context context, String permissionName) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    if (p.equalsIgnoreCase(permissionName)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // not installed: no permissions
        }
        return false;
    }

    public static Intent getCameraIntent(Context context, Uri outputFileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (outputFileUri == null) {
            outputFileUri = getCaptureImageOutputUri(context);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        return intent;
    }

    /** One intent per app that handles the action for images; without documents the documents UI is left out. */
    public static List<Intent> getGalleryIntents(PackageManager packageManager, String action,
                                                 boolean includeDocuments) {
        List<Intent> intents = new ArrayList<>();
        Intent galleryIntent = action.equals(Intent.ACTION_GET_CONTENT)
                ? new Intent(action)
                : new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        for (ResolveInfo res : packageManager.queryIntentActivities(galleryIntent, 0)) {
            if (!includeDocuments
                    && "com.android.documentsui.DocumentsActivity".equals(res.activityInfo.name)) {
                continue;
            }
            Intent intent = new Intent(galleryIntent);
            intent.setClassName(res.activityInfo.packageName, res.activityInfo.name);
            intent.setPackage(res.activityInfo.packageName);
            intents.add(intent);
        }
        return intents;
    }

    public static Uri getCaptureImageOutputUri(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return Uri.fromFile(new File(dir, "pickImageResult.jpeg"));
    }

    /** The picked image: the data URI for a gallery pick, the capture file for a camera shot (no data). */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera || data.getData() == null ? getCaptureImageOutputUri(context) : data.getData();
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private Uri outputUri;
        private Rect initialCropWindowRectangle;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setInitialCropWindowRectangle(Rect rect) {
            initialCropWindowRectangle = rect;
            return this;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            this.outputUri = outputUri;
            return this;
        }

        /**
         * Carries only the source, output and initial rectangle, while the library's builder also
         * passes its many crop options, such as aspect ratio, shape and guidelines, to an
         * interactive crop screen.
         */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            intent.putExtra(CROP_IMAGE_EXTRA_OUTPUT, outputUri);
            intent.putExtra(CROP_IMAGE_EXTRA_RECT, initialCropWindowRectangle);
            return intent;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** Result of the crop screen: original and cropped image URIs, the crop rectangle, or the error. */
    public static final class ActivityResult implements Parcelable {
        private final Uri originalUri;
        private final Uri uri;
        private final Rect cropRect;
        private final Exception error;

        /**
         * Holds only these four values, while the library's result also reports the cropped
         * bitmap, crop points, rotation and sample size.
         */
        public ActivityResult(Uri originalUri, Uri uri, Rect cropRect, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.cropRect = cropRect;
            this.error = error;
        }

        private ActivityResult(Parcel in) {
            originalUri = in.readParcelable(Uri.class.getClassLoader());
            uri = in.readParcelable(Uri.class.getClassLoader());
            cropRect = in.readParcelable(Rect.class.getClassLoader());
            error = (Exception) in.readSerializable();
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(originalUri, flags);
            dest.writeParcelable(uri, flags);
            dest.writeParcelable(cropRect, flags);
            dest.writeSerializable(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
