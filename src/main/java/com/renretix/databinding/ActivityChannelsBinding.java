/*
 * Gives typed access to the views of the activity_channels layout: a FrameLayout container, an
 * AppBarLayout with a CollapsingToolbarLayout and Toolbar, image and text views, a RecyclerView, a
 * SearchFiltersBarView, a CustomEmptyView and a PeyaLoaderSplash. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * that is already inflated. Both return a concrete subclass whose constructor fills every final
 * field once. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renretix.R;
import com.renretix.activities.customviews.CustomEmptyView;
import com.renretix.baseui.views.PeyaLoaderSplash;
import com.renretix.shoplist.view.customviews.SearchFiltersBarView;

/**
 * Binding for R.layout.activity_channels: one final field for each view of the layout that has an id.
 */
public abstract class ActivityChannelsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityChannelsContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView campaignDetailCta;

  @NonNull
  public final ImageView ivHeaderBackground;

  @NonNull
  public final ConstraintLayout ivHeaderContainer;

  @NonNull
  public final ImageView ivIcChannel;

  @NonNull
  public final CollapsingToolbarLayout launcherCollapsingToolbar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SearchFiltersBarView searchBarWithFilter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomEmptyView viewEmptyResult;

  @NonNull
  public final PeyaLoaderSplash viewLoader;

  /**
   * Only subclasses call this. Each view argument is stored as it arrives in the field of the same
   * name. The first three arguments go to ViewDataBinding, where _localFieldCount sizes the table
   * of observed fields; ActivityChannelsBindingImpl passes zero.
   */
  protected ActivityChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityChannelsContainer,
      AppBarLayout appBarLayout,
      TextView campaignDetailCta,
      ImageView ivHeaderBackground,
      ConstraintLayout ivHeaderContainer,
      ImageView ivIcChannel,
      CollapsingToolbarLayout launcherCollapsingToolbar,
      RecyclerView rvItems,
      SearchFiltersBarView searchBarWithFilter,
      Toolbar toolbar,
      TextView tvTitle,
      CustomEmptyView viewEmptyResult,
      PeyaLoaderSplash viewLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChannelsContainer = activityChannelsContainer;
    this.appBarLayout = appBarLayout;
    this.campaignDetailCta = campaignDetailCta;
    this.ivHeaderBackground = ivHeaderBackground;
    this.ivHeaderContainer = ivHeaderContainer;
    this.ivIcChannel = ivIcChannel;
    this.launcherCollapsingToolbar = launcherCollapsingToolbar;
    this.rvItems = rvItems;
    this.searchBarWithFilter = searchBarWithFilter;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewEmptyResult = viewEmptyResult;
    this.viewLoader = viewLoader;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static ActivityChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_channels through DataBindingUtil, which builds
    // the binding that matches the root's layout tag. This method then casts that binding to this
    // type.
    return ViewDataBinding.<ActivityChannelsBinding>inflateInternal(inflater, R.layout.activity_channels, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent. The result suits setContentView or a later addView.
   */
  @NonNull
  public static ActivityChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChannelsBinding>inflateInternal(inflater, R.layout.activity_channels, null, false, component);
  }

  /**
   * Uses the default component. Unlike inflate, it creates no views; it only maps the ones already
   * under view.
   */
  public static ActivityChannelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_channels and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static ActivityChannelsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChannelsBinding)bind(component, view, R.layout.activity_channels);
  }
}
