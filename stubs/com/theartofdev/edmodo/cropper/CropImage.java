// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper, jcenter only): starts CropImageActivity with
// the chosen options and reads its result.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * Only the source uri and the option Bundle reach the crop activity, and it reads just the aspect
 * ratio, its fix flag, the size limits and the title. The shape, scale type, flip, rotation,
 * border colour and button title setters store values that the library's screen would use, but
 * nothing here uses them.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : (ActivityResult) data.getParcelableExtra(EXTRA_RESULT);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final Bundle options = new Bundle();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            options.putString("cropShape", cropShape.name());
            return this;
        }

        public ActivityBuilder setScaleType(CropImageView.ScaleType scaleType) {
            options.putString("scaleType", scaleType.name());
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            options.putBoolean("allowFlipping", allowFlipping);
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            options.putBoolean("allowRotation", allowRotation);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.putBoolean("fixAspectRatio", fixAspectRatio);
            return this;
        }

        /**
         * The library also fixes the aspect ratio here, but this stub applies the ratio only when
         * setFixAspectRatio(true) is called as well.
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.putInt("aspectRatioX", aspectRatioX);
            options.putInt("aspectRatioY", aspectRatioY);
            return this;
        }

        public ActivityBuilder setMaxCropResultSize(int maxWidth, int maxHeight) {
            options.putInt("maxWidth", maxWidth);
            options.putInt("maxHeight", maxHeight);
            return this;
        }

        public ActivityBuilder setMinCropResultSize(int minWidth, int minHeight) {
            options.putInt("minWidth", minWidth);
            options.putInt("minHeight", minHeight);
            return this;
        }

        public ActivityBuilder setBorderLineColor(int borderLineColor) {
            options.putInt("borderLineColor", borderLineColor);
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence activityTitle) {
            options.putCharSequence("activityTitle", activityTitle);
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            options.putCharSequence("cropMenuCropButtonTitle", title);
            return this;
        }

        public void start(Context context, Fragment fragment) {
            Intent intent = new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_OPTIONS, options);
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The cropped image's uri. */
    public static final class ActivityResult implements Parcelable {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult((Uri) in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
