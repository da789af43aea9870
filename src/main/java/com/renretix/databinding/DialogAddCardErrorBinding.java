/*
 * Offers static factories that inflate dialog_add_card_error or wrap a tree inflated from it; the
 * binding has no views or variables of its own. Overloads missing a component forward to their
 * twins with DataBindingUtil.getDefaultComponent(), so every route reaches inflateInternal or bind
 * with this layout id.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.dialog_add_card_error: the layout has no views with ids and no variables.
 */
public abstract class DialogAddCardErrorBinding extends ViewDataBinding {
  /**
   * Subclasses call this, passing how many observable fields the base class should track.
   */
  protected DialogAddCardErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAddCardErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddCardErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<DialogAddCardErrorBinding>inflateInternal(inflater, R.layout.dialog_add_card_error, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddCardErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddCardErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the top view is returned unattached and without parent layout
    // parameters.
    return ViewDataBinding.<DialogAddCardErrorBinding>inflateInternal(inflater, R.layout.dialog_add_card_error, null, false, component);
  }

  public static DialogAddCardErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddCardErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the top of a dialog_add_card_error tree for its binding to be found.
    return (DialogAddCardErrorBinding)bind(component, view, R.layout.dialog_add_card_error);
  }
}
