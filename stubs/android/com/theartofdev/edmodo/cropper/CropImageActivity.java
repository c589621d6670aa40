// Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper): the crop screen without UI.
// It crops the source image to the initial crop rectangle (the whole image when there is none), writes a JPEG to
// the output URI (a cache file when none is given) and finishes with CropImage.ActivityResult.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crops at once and finishes without showing anything, whereas the library's crop screen
        // lets the user move the window and confirm; a rectangle that is empty or not inside the
        // image falls back to the whole image.
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Uri output = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_OUTPUT);
        Rect rect = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RECT);
        if (output == null) {
            output = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
        }
        CropImage.ActivityResult result;
        int code;
        try {
            Rect cropRect = crop(source, output, rect);
            result = new CropImage.ActivityResult(source, output, cropRect, null);
            code = RESULT_OK;
        } catch (Exception e) {
            result = new CropImage.ActivityResult(source, null, rect, e);
            code = CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
        }
        setResult(code, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        finish();
    }

    private Rect crop(Uri source, Uri output, Rect rect) throws IOException {
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        Rect bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect cropRect = rect != null && !rect.isEmpty() && bounds.contains(rect) ? new Rect(rect) : bounds;
        Bitmap cropped = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top,
                cropRect.width(), cropRect.height());
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + output);
            }
        }
        return cropRect;
    }

    private InputStream open(Uri uri) throws IOException {
        return "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }
}
