/*
 * Fills the four view fields of a LogoutDialogFragment from its inflated layout when the binding
 * is constructed, and nulls them again on unbind so the fragment no longer holds the views. The
 * binding keeps its target until unbind, which may run only once.
 */
package com.renretix.loyalties.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;

/**
 * Binds the logout confirmation's buttons and texts to views found in its inflated layout.
 */
public class LogoutDialogFragment_ViewBinding implements Unbinder {
  private LogoutDialogFragment target;

  @UiThread
  public LogoutDialogFragment_ViewBinding(LogoutDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or its view has another type. The
    // layout must therefore hold all four ids with matching view classes.
    target.accept = Utils.findRequiredViewAsType(source, R.id.buttonAceptarCartDeleting, "field 'accept'", PeyaButton.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.textViewCartDeletingWarning, "field 'body'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.buttonCancelarCartDeleting, "field 'cancel'", PeyaButton.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.textView_CartDeleting_Header, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutDialogFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accept = null;
    target.body = null;
    target.cancel = null;
    target.header = null;
  }
}
