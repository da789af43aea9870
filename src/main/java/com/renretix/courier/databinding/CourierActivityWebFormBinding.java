/*
 * Abstract binding type for courier_activity_web_form, holding no view fields and no variables.
 * The four inflate overloads converge on inflateInternal with this layout id. Overloads without a
 * component argument pass DataBindingUtil's default one, and overloads without a parent inflate
 * with a null parent and attachToRoot false. Both bind overloads resolve the view through the
 * mapper entry for the same layout id and cast the result to this type.
 */
package com.renretix.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.courier.R;

/**
 * Binding for R.layout.courier_activity_web_form: one final field for each view of the layout that has an id.
 */
public abstract class CourierActivityWebFormBinding extends ViewDataBinding {
  /**
   * The subclass passes the count of observable fields it watches;
   * CourierActivityWebFormBindingImpl passes 0.
   */
  protected CourierActivityWebFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CourierActivityWebFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourierActivityWebFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourierActivityWebFormBinding>inflateInternal(inflater, R.layout.courier_activity_web_form, root, attachToRoot, component);
  }

  @NonNull
  public static CourierActivityWebFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourierActivityWebFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and its layout params are not taken
    // from any container.
    return ViewDataBinding.<CourierActivityWebFormBinding>inflateInternal(inflater, R.layout.courier_activity_web_form, null, false, component);
  }

  public static CourierActivityWebFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from courier_activity_web_form and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static CourierActivityWebFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the mapper's entry for courier_activity_web_form builds a
    // subclass of this type.
    return (CourierActivityWebFormBinding)bind(component, view, R.layout.courier_activity_web_form);
  }
}
