// Plain stand-in for the Android Image Cropper library (com.theartofdev.edmodo:android-image-cropper):
// no cropping at all. Written from the app's caller (profile/EditProfileActivity uses only
// CropImageView.Guidelines.ON).
package com.theartofdev.edmodo.cropper;

/**
 * Holds the guideline setting passed to CropImage.ActivityBuilder.setGuidelines.
 */
public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
