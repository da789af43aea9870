/*
 * Gives typed access to the campaign tag text inside the campaign_tag_layout layout. The inflate
 * overloads lead to inflateInternal, which inflates the layout and builds its binding, and bind
 * wraps a view that is already inflated. The forms without a component use DataBindingUtil's
 * default component. The text view arrives through the constructor from the concrete subclass and
 * is never reassigned.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for campaign_tag_layout.
 */
public abstract class CampaignTagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView campaignTagText;

  protected CampaignTagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView campaignTagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignTagText = campaignTagText;
  }

  @NonNull
  public static CampaignTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CampaignTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent lends layout parameters even when attachToRoot is false, in which case the caller
    // must add the returned root itself.
    return ViewDataBinding.<CampaignTagLayoutBinding>inflateInternal(inflater, R.layout.campaign_tag_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CampaignTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CampaignTagLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root gets no layout parameters from any container and is not attached.
    return ViewDataBinding.<CampaignTagLayoutBinding>inflateInternal(inflater, R.layout.campaign_tag_layout, null, false, component);
  }

  public static CampaignTagLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CampaignTagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CampaignTagLayoutBinding)bind(component, view, R.layout.campaign_tag_layout);
  }
}
