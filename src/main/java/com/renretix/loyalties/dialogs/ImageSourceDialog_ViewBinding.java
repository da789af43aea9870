/*
 * Attaches the dialog's three buttons to its fields when constructed and clears them on unbind.
 */
package com.renretix.loyalties.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;

/**
 * Binds the photo source dialog's buttons to views found in its inflated layout.
 */
public class ImageSourceDialog_ViewBinding implements Unbinder {
  private ImageSourceDialog target;

  @UiThread
  public ImageSourceDialog_ViewBinding(ImageSourceDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a PeyaButton; the
    // quoted text names the field in that error.
    target.cancelUploadPhoto = Utils.findRequiredViewAsType(source, R.id.buttonCancelarSelectUserPicture, "field 'cancelUploadPhoto'", PeyaButton.class);
    target.selectFromGallery = Utils.findRequiredViewAsType(source, R.id.buttonSelectUserPictureImage, "field 'selectFromGallery'", PeyaButton.class);
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.buttonSelectUserPictureCamera, "field 'takePhoto'", PeyaButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSourceDialog target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views.
    target.cancelUploadPhoto = null;
    target.selectFromGallery = null;
    target.takePhoto = null;
  }
}
