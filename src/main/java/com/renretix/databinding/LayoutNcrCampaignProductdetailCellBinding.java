/*
 * Typed handle for layout_ncr_campaign_productdetail_cell that adds nothing to the ViewDataBinding
 * base. Each static entry point ends in ViewDataBinding.inflateInternal or the framework bind with
 * R.layout.layout_ncr_campaign_productdetail_cell. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.layout_ncr_campaign_productdetail_cell: the layout has no views with ids and no variables.
 */
public abstract class LayoutNcrCampaignProductdetailCellBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields the base class tracks.
   */
  protected LayoutNcrCampaignProductdetailCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the new view to root.
   */
  @NonNull
  public static LayoutNcrCampaignProductdetailCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the framework which layout to inflate, and the type argument sets the
   * returned binding type.
   */
  @NonNull
  @Deprecated
  public static LayoutNcrCampaignProductdetailCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNcrCampaignProductdetailCellBinding>inflateInternal(inflater, R.layout.layout_ncr_campaign_productdetail_cell, root, attachToRoot, component);
  }

  /**
   * No parent and not attached; delegates with the default component.
   */
  @NonNull
  public static LayoutNcrCampaignProductdetailCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static LayoutNcrCampaignProductdetailCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutNcrCampaignProductdetailCellBinding>inflateInternal(inflater, R.layout.layout_ncr_campaign_productdetail_cell, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutNcrCampaignProductdetailCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this layout.
   */
  @Deprecated
  public static LayoutNcrCampaignProductdetailCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNcrCampaignProductdetailCellBinding)bind(component, view, R.layout.layout_ncr_campaign_productdetail_cell);
  }
}
