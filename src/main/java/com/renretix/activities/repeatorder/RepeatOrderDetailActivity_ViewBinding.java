/*
 * Binds the activity's toolbar field and releases it. The constructors look up
 * custom_primary_toolbar under a given view, by default the window's decor view, and assign it.
 * unbind nulls the field and may run only once per binding.
 */
package com.renretix.activities.repeatorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clickdelivery.android.domiciliosbogota.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;

public class RepeatOrderDetailActivity_ViewBinding implements Unbinder {
  private RepeatOrderDetailActivity target;

  @UiThread
  public RepeatOrderDetailActivity_ViewBinding(RepeatOrderDetailActivity target) {
    // Using the decor view searches the whole window hierarchy, so the binding works once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatOrderDetailActivity_ViewBinding(RepeatOrderDetailActivity target, View source) {
    this.target = target;

    target.customPrimaryToolbar = Utils.findRequiredViewAsType(source, R.id.custom_primary_toolbar, "field 'customPrimaryToolbar'", CustomPrimaryToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatOrderDetailActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customPrimaryToolbar = null;
  }
}
