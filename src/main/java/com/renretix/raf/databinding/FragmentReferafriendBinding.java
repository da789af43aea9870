/*
 * Data-binding class for fragment_referafriend that exposes the layout's views as non-null final
 * fields. The constructor is protected, so instances come from the inflate and bind factories.
 * Each inflate goes through ViewDataBinding.inflateInternal with this layout id. The overloads
 * without a component use DataBindingUtil's default component. bind hands an existing view and the
 * layout id to ViewDataBinding's bind, then casts the result to this class.
 */
package com.renretix.raf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.raf.R;

/**
 * Binding for R.layout.fragment_referafriend: one final field for each view of the layout that has an id.
 */
public abstract class FragmentReferafriendBinding extends ViewDataBinding {
  @NonNull
  public final PeyaButton buttonShare;

  @NonNull
  public final View noTermsConditionsAndNoRulesSpace;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ConstraintLayout viewCodeContainer;

  @NonNull
  public final LinearLayout viewRules;

  @NonNull
  public final LinearLayout viewTermsConditions;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, and each view argument is stored in the
   * field of the same name.
   */
  protected FragmentReferafriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PeyaButton buttonShare,
      View noTermsConditionsAndNoRulesSpace,
      TextView textCode,
      TextView textDescription,
      TextView textTitle,
      ConstraintLayout viewCodeContainer,
      LinearLayout viewRules,
      LinearLayout viewTermsConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShare = buttonShare;
    this.noTermsConditionsAndNoRulesSpace = noTermsConditionsAndNoRulesSpace;
    this.textCode = textCode;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.viewCodeContainer = viewCodeContainer;
    this.viewRules = viewRules;
    this.viewTermsConditions = viewTermsConditions;
  }

  @NonNull
  public static FragmentReferafriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Without a component, DataBindingUtil's default is used, and root and attachToRoot are passed
    // on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferafriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReferafriendBinding>inflateInternal(inflater, R.layout.fragment_referafriend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReferafriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root has no parent layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferafriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves attaching the returned root view to the caller.
    return ViewDataBinding.<FragmentReferafriendBinding>inflateInternal(inflater, R.layout.fragment_referafriend, null, false, component);
  }

  public static FragmentReferafriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_referafriend and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static FragmentReferafriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup uses this class's own layout id.
    return (FragmentReferafriendBinding)bind(component, view, R.layout.fragment_referafriend);
  }
}
