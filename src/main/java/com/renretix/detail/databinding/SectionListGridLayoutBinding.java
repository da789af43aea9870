/*
 * Base type for the section list grid layout's binding: it holds the shop status, shop capacity
 * and banners frames, the shimmer and the grid, and offers static ways to get one. inflate creates
 * the view tree from the layout and returns its binding, and bind wraps a view already inflated
 * from that layout. Overloads without a component pass DataBindingUtil's default component down to
 * the deprecated overloads that do the work.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.baseui.components.views.ShimmerFrameLayout;
import com.renretix.detail.R;

/**
 * Binding for section_list_grid_layout.
 */
public abstract class SectionListGridLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout shopStatusComponent;

  @NonNull
  public final FrameLayout shopCapacityContainer;

  @NonNull
  public final FrameLayout bannersComponent;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final RecyclerView grid;

  /**
   * Called by the implementation after it has found each view in the tree; the fields are final
   * and set only here.
   */
  protected SectionListGridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout shopStatusComponent, FrameLayout shopCapacityContainer, FrameLayout bannersComponent, ShimmerFrameLayout shimmer, RecyclerView grid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopStatusComponent = shopStatusComponent;
    this.shopCapacityContainer = shopCapacityContainer;
    this.bannersComponent = bannersComponent;
    this.shimmer = shimmer;
    this.grid = grid;
  }

  @NonNull
  public static SectionListGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionListGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionListGridLayoutBinding>inflateInternal(inflater, R.layout.section_list_grid_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SectionListGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionListGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is inflated detached and without parent layout parameters.
    return ViewDataBinding.<SectionListGridLayoutBinding>inflateInternal(inflater, R.layout.section_list_grid_layout, null, false, component);
  }

  public static SectionListGridLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionListGridLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created; the cast expects view to come from
    // section_list_grid_layout.
    return (SectionListGridLayoutBinding)bind(component, view, R.layout.section_list_grid_layout);
  }
}
