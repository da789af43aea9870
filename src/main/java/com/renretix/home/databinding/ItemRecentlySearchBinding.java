/*
 * Gives typed access to the item_recently_search layout: a close icon, a title text and two
 * bindable variables, the close click listener and the title. The static inflate and bind methods
 * either inflate the layout or wrap a view already inflated from it, and return the binding the
 * data binding library makes for that layout. The setters are abstract: a subclass stores the
 * value and schedules the views to update. Each getter only returns the last value set, and is
 * null until its setter runs.
 */
package com.renretix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.home.R;

/**
 * Holds the views with an id in the item_recently_search layout and its variables.
 */
public abstract class ItemRecentlySearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageRecentlySearchClose;

  @NonNull
  public final android.widget.TextView textRecentlySearchTitle;

  /**
   * The last listener passed to setOnCloseClick. The subclass puts it on the close icon on its
   * next bindings pass, not at once.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnCloseClick;

  /**
   * The last title passed to setTitle. It reaches the title text only on the next bindings pass.
   */
  @Bindable
  protected java.lang.String mTitle;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount is how many observable
   * fields the subclass watches.
   */
  protected ItemRecentlySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageRecentlySearchClose, android.widget.TextView textRecentlySearchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRecentlySearchClose = imageRecentlySearchClose;
    this.textRecentlySearchTitle = textRecentlySearchTitle;
  }

  public abstract void setOnCloseClick(@Nullable android.view.View.OnClickListener onCloseClick);

  @Nullable
  public android.view.View.OnClickListener getOnCloseClick() {
    return mOnCloseClick;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemRecentlySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecentlySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecentlySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step. With attachToRoot true, the new view is also
    // added to root.
    return ViewDataBinding.<ItemRecentlySearchBinding>inflateInternal(inflater, R.layout.item_recently_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRecentlySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is inflated detached, and the caller must add it to a view group
    // itself.
    return ViewDataBinding.<ItemRecentlySearchBinding>inflateInternal(inflater, R.layout.item_recently_search, null, false, component);
  }

  public static ItemRecentlySearchBinding bind(@NonNull View view) {
    // The view must be the root of an item_recently_search layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecentlySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates this view's binding through ViewDataBinding. The cast holds only because
    // the layout id matches this class.
    return (ItemRecentlySearchBinding)bind(component, view, R.layout.item_recently_search);
  }
}
