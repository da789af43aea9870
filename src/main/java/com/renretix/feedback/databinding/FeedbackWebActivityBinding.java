/*
 * Abstract data binding for the feedback_web_activity layout. Its constructor takes the loader
 * splash and the web fragment container, so both are already set when the binding is built. The
 * static inflate and bind overloads either pass the default DataBindingUtil component or take one,
 * then hand the layout id to ViewDataBinding. The generated subclass supplies the views it found
 * in the layout.
 */
package com.renretix.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.baseui.views.PeyaLoaderSplash;
import com.renretix.feedback.R;

/**
 * Binding for R.layout.feedback_web_activity: one final field for each view of the layout that has an id.
 */
public abstract class FeedbackWebActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so it is non-null for the binding's whole
   * life.
   */
  @NonNull
  public final PeyaLoaderSplash feedbackLoader;

  /**
   * Typed as a plain View, so callers get no fragment-specific API from it.
   */
  @NonNull
  public final View feedbackWebFragment;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected FeedbackWebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PeyaLoaderSplash feedbackLoader,
      View feedbackWebFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackLoader = feedbackLoader;
    this.feedbackWebFragment = feedbackWebFragment;
  }

  @NonNull
  public static FeedbackWebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackWebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this overload can only produce this binding. root gives
    // layout parameters, and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<FeedbackWebActivityBinding>inflateInternal(inflater, R.layout.feedback_web_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackWebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, LayoutInflater ignores the layout_* attributes of the layout's root
    // element, and the result is not attached anywhere.
    return ViewDataBinding.<FeedbackWebActivityBinding>inflateInternal(inflater, R.layout.feedback_web_activity, null, false, component);
  }

  /**
   * For a view that is already inflated; it uses the default component like the other overloads
   * without one.
   */
  public static FeedbackWebActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from feedback_web_activity and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static FeedbackWebActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackWebActivityBinding)bind(component, view, R.layout.feedback_web_activity);
  }
}
