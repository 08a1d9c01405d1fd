// Plain stand-in for the Android Image Cropper library (com.theartofdev.edmodo:android-image-cropper):
// no cropping at all. Written from the app's caller (profile/EditProfileActivity).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * start(activity) opens the system image picker with CROP_IMAGE_ACTIVITY_REQUEST_CODE, and
 * getActivityResult(data) hands back the picked image's uri as it is.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        // data is null when the picker was cancelled.
        return new ActivityResult(data != null ? data.getData() : null, null);
    }

    public static final class ActivityBuilder {

        private ActivityBuilder() {
        }

        // Nothing is cropped, so the guidelines change nothing.
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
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
