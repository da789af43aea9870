/*
 * Declares the typed handle for the search suggestions shimmer layout, which has no bindable
 * variables and no view fields. The class consists of a constructor and static factories. Each
 * inflate overload and bind hands the default binding component, or the one passed in, to
 * ViewDataBinding, which creates or wraps the view tree and returns the matching binding.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for item_search_suggestions_shimmer.
 */
public abstract class ItemSearchSuggestionsShimmerBinding extends ViewDataBinding {
  protected ItemSearchSuggestionsShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSearchSuggestionsShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchSuggestionsShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is the parent to attach to when attachToRoot is true. Otherwise it only supplies layout
    // parameters.
    return ViewDataBinding.<ItemSearchSuggestionsShimmerBinding>inflateInternal(inflater, R.layout.item_search_suggestions_shimmer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchSuggestionsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchSuggestionsShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated view is returned detached from any hierarchy.
    return ViewDataBinding.<ItemSearchSuggestionsShimmerBinding>inflateInternal(inflater, R.layout.item_search_suggestions_shimmer, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout, such as one from a recycled item.
   */
  public static ItemSearchSuggestionsShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchSuggestionsShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchSuggestionsShimmerBinding)bind(component, view, R.layout.item_search_suggestions_shimmer);
  }
}
