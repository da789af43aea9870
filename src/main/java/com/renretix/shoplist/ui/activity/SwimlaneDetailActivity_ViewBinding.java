/*
 * Holds the activity's toolbar field bound to its view through ButterKnife and clears it again on
 * unbind. The one-argument constructor looks the view up under the window's decor view. Unbind may
 * run only once per binding; a second call throws.
 */
package com.renretix.shoplist.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;

public class SwimlaneDetailActivity_ViewBinding implements Unbinder {
  private SwimlaneDetailActivity target;

  @UiThread
  public SwimlaneDetailActivity_ViewBinding(SwimlaneDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwimlaneDetailActivity_ViewBinding(SwimlaneDetailActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the layout has no such view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.swimalane_custom_toolbar, "field 'toolbar'", CustomPrimaryToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwimlaneDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
