// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper, jcenter only): its crop screen, without the
// interactive frame. It crops the source image around its centre to the requested aspect ratio, scales it into the
// requested min/max size, writes it to the cache folder and returns its uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * All the work happens in onCreate and the activity finishes at once, so the user never sees or
 * moves a crop frame.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        Bundle options = getIntent().getBundleExtra(CropImage.EXTRA_OPTIONS);
        if (options == null) options = new Bundle();
        CharSequence title = options.getCharSequence("activityTitle");
        if (title != null) setTitle(title);
        try {
            Bitmap cropped = crop(load(source), options);
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            Intent result = new Intent().putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(out)));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            // A failure comes back only as cancelled with no result, whereas the library returns
            // its error code with the exception in the result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap load(Uri source) throws Exception {
        try (InputStream stream = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) throw new IllegalArgumentException("Not an image: " + source);
            return bitmap;
        }
    }

    private static Bitmap crop(Bitmap bitmap, Bundle options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int ratioX = options.getInt("aspectRatioX", 0);
        int ratioY = options.getInt("aspectRatioY", 0);
        if (options.getBoolean("fixAspectRatio") && ratioX > 0 && ratioY > 0) {
            if ((long) width * ratioY > (long) height * ratioX) {
                width = (int) ((long) height * ratioX / ratioY);
            } else {
                height = (int) ((long) width * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
        int maxWidth = options.getInt("maxWidth", Integer.MAX_VALUE);
        int maxHeight = options.getInt("maxHeight", Integer.MAX_VALUE);
        int minWidth = options.getInt("minWidth", 0);
        int minHeight = options.getInt("minHeight", 0);
        double scale = 1;
        if (cropped.getWidth() > maxWidth || cropped.getHeight() > maxHeight) {
            scale = Math.min((double) maxWidth / cropped.getWidth(), (double) maxHeight / cropped.getHeight());
        } else if (cropped.getWidth() < minWidth || cropped.getHeight() < minHeight) {
            scale = Math.max((double) minWidth / cropped.getWidth(), (double) minHeight / cropped.getHeight());
        }
        if (scale == 1) return cropped;
        return Bitmap.createScaledBitmap(cropped, Math.max(1, (int) Math.round(cropped.getWidth() * scale)),
                Math.max(1, (int) Math.round(cropped.getHeight() * scale)), true);
    }
}
