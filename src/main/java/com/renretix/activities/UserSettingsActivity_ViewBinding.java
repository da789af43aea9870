/*
 * Binds UserSettingsActivity's annotated view fields to views found under a root view and clears
 * them again on unbind. The constructor looks up each id, checks the view's type and assigns the
 * matching package-visible field, and unbind nulls the same fields once, so the two lists must
 * stay in step.
 */
package com.renretix.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;

public class UserSettingsActivity_ViewBinding implements Unbinder {
  private UserSettingsActivity target;

  @UiThread
  public UserSettingsActivity_ViewBinding(UserSettingsActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingsActivity_ViewBinding(UserSettingsActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is absent or the view has a
    // different type.
    target.relativeSettingsChangeEmail = Utils.findRequiredViewAsType(source, R.id.relativeSettingsChangeEmail, "field 'relativeSettingsChangeEmail'", RelativeLayout.class);
    // This id comes from a different R class than the rest, so the layout must contain a view with
    // that package's id.
    target.phoneField = Utils.findRequiredViewAsType(source, com.clickdelivery.android.domiciliosbogota.R.id.phoneField, "field 'phoneField'", RelativeLayout.class);
    target.phoneLegacyOption = Utils.findRequiredViewAsType(source, R.id.phone_legacy, "field 'phoneLegacyOption'", RelativeLayout.class);
    target.phoneNewOption = Utils.findRequiredViewAsType(source, R.id.phone_new, "field 'phoneNewOption'", RelativeLayout.class);
    target.phoneInfoTextLegacy = Utils.findRequiredViewAsType(source, R.id.infoTextLegacy, "field 'phoneInfoTextLegacy'", TextView.class);
    target.phoneInfoTextNew = Utils.findRequiredViewAsType(source, R.id.infoTextNew, "field 'phoneInfoTextNew'", TextView.class);
    target.validatedIcon = Utils.findRequiredViewAsType(source, R.id.validatedIcon, "field 'validatedIcon'", ImageView.class);
    target.phoneCTA = Utils.findRequiredViewAsType(source, R.id.cta, "field 'phoneCTA'", PeyaButton.class);
    target.textViewSettingsNotificationsSelector = Utils.findRequiredViewAsType(source, R.id.textViewSettingsNotificationsSelector, "field 'textViewSettingsNotificationsSelector'", TextView.class);
    target.checkBoxSettingsNewsletter = Utils.findRequiredViewAsType(source, R.id.checkBoxSettingsNewsletter, "field 'checkBoxSettingsNewsletter'", SwitchCompat.class);
    target.checkBoxSettingsCommentReminder = Utils.findRequiredViewAsType(source, R.id.checkBoxSettingsCommentReminder, "field 'checkBoxSettingsCommentReminder'", SwitchCompat.class);
    target.checkBoxSettingsNewsAndPromo = Utils.findRequiredViewAsType(source, R.id.checkBoxSettingsNewsAndPromo, "field 'checkBoxSettingsNewsAndPromo'", SwitchCompat.class);
    target.checkBoxSettingsCommentReminderDevice = Utils.findRequiredViewAsType(source, R.id.checkBoxSettingsCommentReminderDevice, "field 'checkBoxSettingsCommentReminderDevice'", SwitchCompat.class);
    target.checkBoxSettingsAutomaticPublish = Utils.findRequiredViewAsType(source, R.id.checkBoxSettingsAutomaticPublish, "field 'checkBoxSettingsAutomaticPublish'", SwitchCompat.class);
    target.relativeSettingsAutomaticPublish = Utils.findRequiredViewAsType(source, R.id.relativeSettingsAutomaticPublish, "field 'relativeSettingsAutomaticPublish'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingsActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.relativeSettingsChangeEmail = null;
    target.phoneField = null;
    target.phoneLegacyOption = null;
    target.phoneNewOption = null;
    target.phoneInfoTextLegacy = null;
    target.phoneInfoTextNew = null;
    target.validatedIcon = null;
    target.phoneCTA = null;
    target.textViewSettingsNotificationsSelector = null;
    target.checkBoxSettingsNewsletter = null;
    target.checkBoxSettingsCommentReminder = null;
    target.checkBoxSettingsNewsAndPromo = null;
    target.checkBoxSettingsCommentReminderDevice = null;
    target.checkBoxSettingsAutomaticPublish = null;
    target.relativeSettingsAutomaticPublish = null;
  }
}
