/*
 * Abstract binding for account_alliance_item, holding its one view with an id, the alliance image,
 * and two bindable variables. The setters are abstract, so how position and viewModel reach the
 * layout is left to a subclass. The getters only read mPosition and mViewModel and return null
 * while nothing has assigned them. All inflate and bind overloads end at this layout id, and the
 * overloads without a component argument use DataBindingUtil's default one.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel;

/**
 * Binding for R.layout.account_alliance_item: one final field for each view of the layout that has an id, and the position and viewModel variables.
 */
public abstract class AccountAllianceItemBinding extends ViewDataBinding {
  /**
   * Final and non-null: assigned once by the constructor and never replaced.
   */
  @NonNull
  public final ImageView accountAllianceImage;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected AccountAlliancesViewModel mViewModel;

  protected AccountAllianceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accountAllianceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAllianceImage = accountAllianceImage;
  }

  /**
   * Abstract, so writing mPosition and refreshing the layout is up to the subclass; getPosition
   * only reads the field.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setViewModel(@Nullable AccountAlliancesViewModel viewModel);

  @Nullable
  public AccountAlliancesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountAllianceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountAllianceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountAllianceItemBinding>inflateInternal(inflater, R.layout.account_alliance_item, root, attachToRoot, component);
  }

  @NonNull
  public static AccountAllianceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountAllianceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the item is inflated detached and returned for the caller
    // to add.
    return ViewDataBinding.<AccountAllianceItemBinding>inflateInternal(inflater, R.layout.account_alliance_item, null, false, component);
  }

  public static AccountAllianceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from account_alliance_item and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static AccountAllianceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the data-binding mapper entry for account_alliance_item; the cast relies on
    // that entry building a subclass of this type.
    return (AccountAllianceItemBinding)bind(component, view, R.layout.account_alliance_item);
  }
}
