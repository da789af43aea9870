/*
 * Declares the typed handle for the parent category layout. It exposes the children RecyclerView
 * and the title TextView as final fields and holds two bindable values, an expand click listener
 * and a title string. The setters are abstract, so the subclass decides how a new value reaches
 * the views, and the getters return the stored fields. The static inflate and bind overloads pass
 * a binding component, the default one unless the caller gives another, to ViewDataBinding, which
 * builds or wraps the view tree.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.detail.R;

/**
 * Binding for item_second_layer_parent_category, with the variables OnExpand, title.
 */
public abstract class ItemSecondLayerParentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewChildren;

  @NonNull
  public final TextView textTitle;

  @Bindable
  protected View.OnClickListener mOnExpand;

  @Bindable
  protected String mTitle;

  /**
   * The two views are passed in by the subclass, which takes them from the slots mapBindings
   * filled.
   */
  protected ItemSecondLayerParentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerViewChildren, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewChildren = recyclerViewChildren;
    this.textTitle = textTitle;
  }

  public abstract void setOnExpand(@Nullable View.OnClickListener OnExpand);

  @Nullable
  public View.OnClickListener getOnExpand() {
    return mOnExpand;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemSecondLayerParentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSecondLayerParentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only provides layout
    // parameters.
    return ViewDataBinding.<ItemSecondLayerParentCategoryBinding>inflateInternal(inflater, R.layout.item_second_layer_parent_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSecondLayerParentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSecondLayerParentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is not attached anywhere.
    return ViewDataBinding.<ItemSecondLayerParentCategoryBinding>inflateInternal(inflater, R.layout.item_second_layer_parent_category, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating one.
   */
  public static ItemSecondLayerParentCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSecondLayerParentCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSecondLayerParentCategoryBinding)bind(component, view, R.layout.item_second_layer_parent_category);
  }
}
