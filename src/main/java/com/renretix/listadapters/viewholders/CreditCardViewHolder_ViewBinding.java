/*
 * Binds the annotated view fields of CreditCardViewHolder, as used by ButterKnife.bind in that
 * holder's constructor. The constructor looks up each view by id in the row and writes it into the
 * holder's package-visible field. unbind nulls those same fields and drops the target, and may run
 * only once per binding.
 */
package com.renretix.listadapters.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;

public class CreditCardViewHolder_ViewBinding implements Unbinder {
  private CreditCardViewHolder target;

  @UiThread
  public CreditCardViewHolder_ViewBinding(CreditCardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // class, naming the field in the message, so a layout change fails at bind time rather than as
    // a later null.
    target.creditCardItemRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayoutCreditCardItem, "field 'creditCardItemRelativeLayout'", RelativeLayout.class);
    target.creditCardImageView = Utils.findRequiredViewAsType(source, R.id.ivCreditCard, "field 'creditCardImageView'", ImageView.class);
    target.creditCardSecretTextView = Utils.findRequiredViewAsType(source, R.id.tvCreditCardItemSecret, "field 'creditCardSecretTextView'", TextView.class);
    target.creditCardLastNumbersTextView = Utils.findRequiredViewAsType(source, R.id.tvCreditCardItemLastNumbers, "field 'creditCardLastNumbersTextView'", TextView.class);
    target.deleteCreditCardImageView = Utils.findRequiredViewAsType(source, R.id.btnDeleteCreditCard, "field 'deleteCreditCardImageView'", PeyaButton.class);
    target.creditCardExpirationTextView = Utils.findRequiredViewAsType(source, R.id.textViewCreditCardItemExpirationLabel, "field 'creditCardExpirationTextView'", TextView.class);
    target.creditCardExpirationDateTextView = Utils.findRequiredViewAsType(source, R.id.tvCreditCardItemExpiration, "field 'creditCardExpirationDateTextView'", TextView.class);
    target.creditCardImageProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarCreditCardItem, "field 'creditCardImageProgressBar'", ProgressBar.class);
    target.creditCardSecurityCodeEditText = Utils.findRequiredViewAsType(source, R.id.etCvv, "field 'creditCardSecurityCodeEditText'", EditText.class);
    target.creditCardSecurityCodeImageView = Utils.findRequiredViewAsType(source, R.id.ivCVVHint, "field 'creditCardSecurityCodeImageView'", ImageView.class);
    target.expirationAndSecurityCodeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rlExpirationAndSecurity, "field 'expirationAndSecurityCodeRelativeLayout'", RelativeLayout.class);
    // This id comes from the checkout module's R, matching the unqualified R in the holder. The
    // other ids use com.renretix.R.
    target.cardRadioButton = Utils.findRequiredViewAsType(source, com.renretix.checkout.R.id.rbDeliverySelected, "field 'cardRadioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second call fails the null check and throws.
    CreditCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there must be added here
    // too, or the holder keeps a reference to that view.
    target.creditCardItemRelativeLayout = null;
    target.creditCardImageView = null;
    target.creditCardSecretTextView = null;
    target.creditCardLastNumbersTextView = null;
    target.deleteCreditCardImageView = null;
    target.creditCardExpirationTextView = null;
    target.creditCardExpirationDateTextView = null;
    target.creditCardImageProgressBar = null;
    target.creditCardSecurityCodeEditText = null;
    target.creditCardSecurityCodeImageView = null;
    target.expirationAndSecurityCodeRelativeLayout = null;
    target.cardRadioButton = null;
  }
}
