/*
 * Exposes the views of activity_drop_off_notes: a toolbar, an accept button, a text input and its
 * input layout. It also holds one bindable variable, the DropOffNotesViewModel. The view model is
 * set through the abstract setViewModel, which the concrete subclass implements to schedule a
 * rebind, and read back through getViewModel. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, which inflate or map the
 * layout.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Typed access to the views of activity_drop_off_notes and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ActivityDropOffNotesBinding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.components.views.CustomPrimaryToolbar customPrimaryToolbar;

  @NonNull
  public final com.renretix.baseui.views.PeyaButton dropOffNotesAccept;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText dropOffNotesInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout dropOffNotesInputLayout;

  @Bindable
  protected com.renretix.location.checkout.DropOffNotesViewModel mViewModel;

  /**
   * Receives the four views in field order and stores them unchanged.
   * ActivityDropOffNotesBindingImpl passes 2 as _localFieldCount for its two observed LiveData.
   */
  protected ActivityDropOffNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.components.views.CustomPrimaryToolbar customPrimaryToolbar,
      com.renretix.baseui.views.PeyaButton dropOffNotesAccept,
      com.google.android.material.textfield.TextInputEditText dropOffNotesInput,
      com.google.android.material.textfield.TextInputLayout dropOffNotesInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customPrimaryToolbar = customPrimaryToolbar;
    this.dropOffNotesAccept = dropOffNotesAccept;
    this.dropOffNotesInput = dropOffNotesInput;
    this.dropOffNotesInputLayout = dropOffNotesInputLayout;
  }

  /**
   * In ActivityDropOffNotesBindingImpl, a null argument removes the text watcher and the click
   * listener on the next pass, and it clears the text and the error.
   */
  public abstract void setViewModel(@Nullable com.renretix.location.checkout.DropOffNotesViewModel viewModel);

  @Nullable
  public com.renretix.location.checkout.DropOffNotesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDropOffNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDropOffNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The mapper builds the binding for this layout, and this method casts it to this type. The
    // view model stays null until setViewModel is called.
    return ViewDataBinding.<ActivityDropOffNotesBinding>inflateInternal(inflater, R.layout.activity_drop_off_notes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDropOffNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDropOffNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns the root detached: there is no parent and attachToRoot is false.
    return ViewDataBinding.<ActivityDropOffNotesBinding>inflateInternal(inflater, R.layout.activity_drop_off_notes, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_drop_off_notes, tagged layout/activity_drop_off_notes_0.
   */
  public static ActivityDropOffNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDropOffNotesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDropOffNotesBinding)bind(component, view, R.layout.activity_drop_off_notes);
  }
}
