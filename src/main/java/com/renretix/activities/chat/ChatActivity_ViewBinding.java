/*
 * Binds the ChatActivity toolbar field to its view by id and clears it again on unbind. The
 * one-argument constructor searches the activity's decor view. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.renretix.activities.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clickdelivery.android.domiciliosbogota.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if that view is not a CustomPrimaryToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_primary_toolbar, "field 'toolbar'", CustomPrimaryToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
