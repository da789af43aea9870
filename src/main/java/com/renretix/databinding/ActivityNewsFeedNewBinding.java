/*
 * Provides typed creation of bindings for activity_news_feed_new through inflate and bind, with no
 * view fields or variables. The overloads without a component delegate to the deprecated
 * overloads, passing DataBindingUtil.getDefaultComponent(). Those overloads call inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_news_feed_new and cast the result.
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
 * Binding for R.layout.activity_news_feed_new: the layout has no views with ids and no variables.
 */
public abstract class ActivityNewsFeedNewBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. With no views to store, it just forwards the component, root and
   * local field count.
   */
  protected ActivityNewsFeedNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNewsFeedNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsFeedNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsFeedNewBinding>inflateInternal(inflater, R.layout.activity_news_feed_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsFeedNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsFeedNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and returns the root detached.
    return ViewDataBinding.<ActivityNewsFeedNewBinding>inflateInternal(inflater, R.layout.activity_news_feed_new, null, false, component);
  }

  public static ActivityNewsFeedNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsFeedNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding from the layout id and the view's tag, so a view from another
    // layout does not yield this type.
    return (ActivityNewsFeedNewBinding)bind(component, view, R.layout.activity_news_feed_new);
  }
}
