/*
 * Data binding base class for the PSP flow screen's layout, exposing its pspList RecyclerView. The
 * static inflate and bind methods are the entry points. The forms without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated forms. Those forms inflate or
 * bind R.layout.activity_psp_flow and return the result typed as this class.
 */
package com.renretix.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.payment.R;

/**
 * Typed access to the views of activity_psp_flow. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ActivityPspFlowBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pspList;

  /**
   * Called by the generated implementation with the RecyclerView it located; the field is final,
   * so it is set once here.
   */
  protected ActivityPspFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView pspList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pspList = pspList;
  }

  @NonNull
  public static ActivityPspFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed on unchanged; when true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPspFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPspFlowBinding>inflateInternal(inflater, R.layout.activity_psp_flow, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPspFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPspFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout is inflated with a null root and left unattached, so
    // LayoutInflater applies no parent layout params to it.
    return ViewDataBinding.<ActivityPspFlowBinding>inflateInternal(inflater, R.layout.activity_psp_flow, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_psp_flow, tagged layout/activity_psp_flow_0.
   */
  public static ActivityPspFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPspFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from activity_psp_flow, which the bind contract above
    // requires.
    return (ActivityPspFlowBinding)bind(component, view, R.layout.activity_psp_flow);
  }
}
