/*
 * Exposes the cancel button, the single-choice list and the header text of the product
 * configuration choice dialog, together with the factory methods that build the binding. inflate
 * creates a tree from R.layout.product_config_choice_dialog, and bind attaches to a tree that
 * already exists. Overloads without a component pass DataBindingUtil's default component to their
 * deprecated counterparts, which reach the ViewDataBinding helpers.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for product_config_choice_dialog.
 */
public abstract class ProductConfigChoiceDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancelBottomSheet;

  @NonNull
  public final ListView listSingleChoice;

  @NonNull
  public final TextView tvHeaderBottomSheet;

  /**
   * Subclasses call this with views already found in the tree, in the order button, list, header;
   * each lands in a final field for the binding's lifetime.
   */
  protected ProductConfigChoiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btCancelBottomSheet, ListView listSingleChoice, TextView tvHeaderBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancelBottomSheet = btCancelBottomSheet;
    this.listSingleChoice = listSingleChoice;
    this.tvHeaderBottomSheet = tvHeaderBottomSheet;
  }

  @NonNull
  public static ProductConfigChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component last set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductConfigChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the dialog's root view its LayoutParams, and attachToRoot decides
    // whether the tree is also added to root.
    return ViewDataBinding.<ProductConfigChoiceDialogBinding>inflateInternal(inflater, R.layout.product_config_choice_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProductConfigChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductConfigChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns the tree unattached, so the root's layout_ attributes are not applied and the root
    // view has no LayoutParams until a parent gives it some.
    return ViewDataBinding.<ProductConfigChoiceDialogBinding>inflateInternal(inflater, R.layout.product_config_choice_dialog, null, false, component);
  }

  public static ProductConfigChoiceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductConfigChoiceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a product_config_choice_dialog tree, since the library finds
    // the binding by that layout id.
    return (ProductConfigChoiceDialogBinding)bind(component, view, R.layout.product_config_choice_dialog);
  }
}
