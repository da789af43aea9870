/*
 * Lets callers reach the note input, a Material TextInputEditText, of its layout without looking
 * it up by id. Inflation and binding each offer a short form that fills in DataBindingUtil's
 * default component and a component-taking form that passes the layout id to ViewDataBinding,
 * which creates the concrete subclass.
 */
package com.renretix.location_flows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.location_flows.R;

/**
 * Typed access to the views of location_flow_input_field_note. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowInputFieldNoteBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText notes;

  /**
   * The notes view is fixed at construction; subclasses supply it after locating it in the tree.
   */
  protected LocationFlowInputFieldNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText notes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notes = notes;
  }

  @NonNull
  public static LocationFlowInputFieldNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowInputFieldNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only borrows root's layout params, and a
    // null root gives none.
    return ViewDataBinding.<LocationFlowInputFieldNoteBinding>inflateInternal(inflater, R.layout.location_flow_input_field_note, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowInputFieldNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowInputFieldNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form called with a null parent and no attaching.
    return ViewDataBinding.<LocationFlowInputFieldNoteBinding>inflateInternal(inflater, R.layout.location_flow_input_field_note, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_input_field_note, tagged layout/location_flow_input_field_note_0.
   */
  public static LocationFlowInputFieldNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowInputFieldNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever binding the library creates for the root's layout tag; the cast holds only
    // for a view inflated from this layout.
    return (LocationFlowInputFieldNoteBinding)bind(component, view, R.layout.location_flow_input_field_note);
  }
}
