/*
 * Declares the typed handle for fragment_auto_complete and the static ways to obtain one. Each
 * inflate overload ends in inflateInternal with that layout id, and each bind overload ends in the
 * base bind with the same id. The layout's concrete subclass then reaches the protected
 * constructor with the recycler and search box it found.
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
 * Typed access to the views of fragment_auto_complete. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class FragmentAutoCompleteBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultRecycler;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText searchBox;

  /**
   * _localFieldCount is how many observable slots the subclass watches;
   * FragmentAutoCompleteBindingImpl passes 0.
   */
  protected FragmentAutoCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView resultRecycler,
      com.google.android.material.textfield.TextInputEditText searchBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultRecycler = resultRecycler;
    this.searchBox = searchBox;
  }

  @NonNull
  public static FragmentAutoCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is true, the layout is added to root; a null root
    // attaches nothing.
    return ViewDataBinding.<FragmentAutoCompleteBinding>inflateInternal(inflater, R.layout.fragment_auto_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place binding.getRoot() into a
    // container itself.
    return ViewDataBinding.<FragmentAutoCompleteBinding>inflateInternal(inflater, R.layout.fragment_auto_complete, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_auto_complete, tagged layout/fragment_auto_complete_0.
   */
  public static FragmentAutoCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAutoCompleteBinding)bind(component, view, R.layout.fragment_auto_complete);
  }
}
