// Plain stand-in for the Android Image Cropper library (com.theartofdev.edmodo:android-image-cropper):
// no cropping at all. Written from the app's caller (profile/EditProfileActivity).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * start(activity) opens the system image picker with CROP_IMAGE_ACTIVITY_REQUEST_CODE, and
 * getActivityResult(data) copies the picked image, uncropped, into a file in the app's cache and
 * hands back that file's uri, as the library hands back its cropped file.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The app that started the picker: the picked content is read and copied with it. */
    private static Context app;

    public static ActivityResult getActivityResult(Intent data) {
        // data is null when the picker was cancelled.
        Uri picked = data != null ? data.getData() : null;
        // The library reads a result extra that its crop screen set, giving null for a null
        // intent; here the picker's plain uri is read, and a null intent still yields a result
        // with a null uri.
        if (picked == null || app == null) {
            return new ActivityResult(picked, null);
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(app.getContentResolver().getType(picked));
        if (ext == null || ext.isEmpty()) {
            ext = MimeTypeMap.getFileExtensionFromUrl(picked.toString());
        }
        File file = new File(app.getCacheDir(), "cropped." + (ext == null || ext.isEmpty() ? "jpg" : ext));
        try (InputStream in = app.getContentResolver().openInputStream(picked);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new ActivityResult(Uri.fromFile(file), null);
        } catch (Exception e) {
            return new ActivityResult(picked, e);
        }
    }

    public static final class ActivityBuilder {

        private ActivityBuilder() {
        }

        // Nothing is cropped, so the guidelines change nothing.
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            // The library shows its own crop screen after picking; here only the system picker
            // opens, and its result comes back uncropped for getActivityResult to copy.
            app = activity.getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "No app to pick an image with.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
