/*
 * Connects MyAccountFragment's annotated view fields to views in the inflated layout and clears
 * them again. The constructor looks up each view by id, casts it to the field's type, and wires
 * only the add-subscription click; the fragment sets its other listeners itself in onViewCreated.
 * unbind reverses this work and may run only once per binding.
 */
package com.renretix.loyalties.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.activities.customviews.note.CustomViewNote;
import com.renretix.baseui.components.views.edittext.LabeledEditText;
import com.renretix.baseui.components.views.imageview.RoundedImageView;
import com.renretix.baseui.views.PeyaButton;

public class MyAccountFragment_ViewBinding implements Unbinder {
  private MyAccountFragment target;

  /**
   * Kept so unbind can remove the click listener attached in the constructor.
   */
  private View viewAddSubscription;

  @UiThread
  public MyAccountFragment_ViewBinding(MyAccountFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type, so layout ids and field types must stay in step.
    target.headerPhoto = Utils.findRequiredViewAsType(source, R.id.my_account_photo_header_ImageView, "field 'headerPhoto'", RoundedImageView.class);
    target.headerFullName = Utils.findRequiredViewAsType(source, R.id.my_account_name_header_text_view, "field 'headerFullName'", TextView.class);
    target.headerEmail = Utils.findRequiredViewAsType(source, R.id.my_account_email_header_text_view, "field 'headerEmail'", TextView.class);
    target.loyaltiesSection = Utils.findRequiredViewAsType(source, R.id.my_account_loyalties_section, "field 'loyaltiesSection'", ConstraintLayout.class);
    target.userDataName = Utils.findRequiredViewAsType(source, R.id.my_account_name_text_view, "field 'userDataName'", LabeledEditText.class);
    target.userDataLastName = Utils.findRequiredViewAsType(source, R.id.my_account_lastname_text_view, "field 'userDataLastName'", LabeledEditText.class);
    target.userDataNickName = Utils.findRequiredViewAsType(source, R.id.my_account_nickname_text_view, "field 'userDataNickName'", LabeledEditText.class);
    target.configurations = Utils.findRequiredViewAsType(source, R.id.my_account_configuration_button, "field 'configurations'", TextView.class);
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.my_account_change_password_button, "field 'changePassword'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", ConstraintLayout.class);
    target.logoutAllDevices = Utils.findRequiredViewAsType(source, R.id.logout_all_devices, "field 'logoutAllDevices'", ConstraintLayout.class);
    target.saveChanges = Utils.findRequiredViewAsType(source, R.id.my_account_save_changes_button, "field 'saveChanges'", PeyaButton.class);
    target.saveChangesContainer = Utils.findRequiredViewAsType(source, R.id.saveChangesButtonContainer, "field 'saveChangesContainer'", FrameLayout.class);
    target.customViewNote = Utils.findRequiredViewAsType(source, R.id.my_account_customVieNote, "field 'customViewNote'", CustomViewNote.class);
    target.alliancesBanner = Utils.findRequiredViewAsType(source, R.id.loyalty_banner_image, "field 'alliancesBanner'", ImageView.class);
    target.myAccountContainer = Utils.findRequiredViewAsType(source, R.id.my_account_container, "field 'myAccountContainer'", ConstraintLayout.class);

    View view = Utils.findRequiredView(source, R.id.my_account_add_subscription, "method 'onAddSubscriptionClick'");
    viewAddSubscription = view;
    // The debouncing listener drops clicks that follow another too quickly, so a double tap opens
    // the subscriptions screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSubscriptionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment methods that touch these fields would hit null until the views are
    // bound again.
    target.headerPhoto = null;
    target.headerFullName = null;
    target.headerEmail = null;
    target.loyaltiesSection = null;
    target.userDataName = null;
    target.userDataLastName = null;
    target.userDataNickName = null;
    target.configurations = null;
    target.changePassword = null;
    target.logout = null;
    target.logoutAllDevices = null;
    target.saveChanges = null;
    target.saveChangesContainer = null;
    target.customViewNote = null;
    target.alliancesBanner = null;
    target.myAccountContainer = null;

    viewAddSubscription.setOnClickListener(null);
    viewAddSubscription = null;
  }
}
