/*
 * Declares the typed handle for the local suggestion layout, with three bindable values: a text,
 * an image given as an int resource id, and a click callback that takes no argument and returns
 * Unit. The setters are abstract and the getters return the stored fields, so a subclass must
 * record each value and schedule the view update. The static inflate and bind overloads pass on
 * the default binding component, or one the caller supplies, to ViewDataBinding, which creates the
 * view tree and returns the binding for this layout.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binding for item_local_suggestion.
 */
public abstract class ItemLocalSuggestionBinding extends ViewDataBinding {
  @Bindable
  protected String mText;

  @Bindable
  protected int mImage;

  /**
   * A Kotlin no-argument function, so a Kotlin lambda can be passed straight in.
   */
  @Bindable
  protected Function0<Unit> mOnClick;

  protected ItemLocalSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setImage(int image);

  public int getImage() {
    return mImage;
  }

  public abstract void setOnClick(@Nullable Function0<Unit> onClick);

  @Nullable
  public Function0<Unit> getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemLocalSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, LayoutInflater uses root only for layout
    // parameters and does not add the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLocalSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLocalSuggestionBinding>inflateInternal(inflater, R.layout.item_local_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocalSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLocalSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new view is returned unattached and takes no layout
    // parameters from a parent.
    return ViewDataBinding.<ItemLocalSuggestionBinding>inflateInternal(inflater, R.layout.item_local_suggestion, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ItemLocalSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLocalSuggestionBinding)bind(component, view, R.layout.item_local_suggestion);
  }
}
