/*
 * Holds direct references to the four views of the CVV bottom sheet layout, found once by id in
 * bind. inflate creates the layout and hands its root to bind, which fails with a
 * NullPointerException naming the first view id it can't find.
 */
package com.renretix.fintech_checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renretix.baseui.views.PeyaButton;
import com.renretix.fintech_checkout.R;

public final class CvvBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PeyaButton btContinue;

  @NonNull
  public final ImageView ivCvvCards;

  @NonNull
  public final ImageView ivGrabber;

  @NonNull
  public final TextView labelMessage;

  private CvvBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PeyaButton btContinue, @NonNull ImageView ivCvvCards, @NonNull ImageView ivGrabber,
      @NonNull TextView labelMessage) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.ivCvvCards = ivCvvCards;
    this.ivGrabber = ivGrabber;
    this.labelMessage = labelMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvvBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvvBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand. A call with a null parent and
    // attachToParent true therefore throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cvv_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvvBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id still names the missing
    // view. The lookups run in the order bt_continue, iv_cvv_cards, iv_grabber, label_message.
    missingId: {
      id = R.id.bt_continue;
      PeyaButton btContinue = rootView.findViewById(id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.iv_cvv_cards;
      ImageView ivCvvCards = rootView.findViewById(id);
      if (ivCvvCards == null) {
        break missingId;
      }

      id = R.id.iv_grabber;
      ImageView ivGrabber = rootView.findViewById(id);
      if (ivGrabber == null) {
        break missingId;
      }

      id = R.id.label_message;
      TextView labelMessage = rootView.findViewById(id);
      if (labelMessage == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, and any other type makes this cast throw
      // ClassCastException.
      return new CvvBottomSheetDialogBinding((ConstraintLayout) rootView, btContinue, ivCvvCards,
          ivGrabber, labelMessage);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
