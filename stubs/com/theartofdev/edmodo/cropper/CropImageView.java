// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper, jcenter only): the crop options' types.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum CropShape { RECTANGLE, OVAL }

    public enum ScaleType { FIT_CENTER, CENTER_CROP }
}
