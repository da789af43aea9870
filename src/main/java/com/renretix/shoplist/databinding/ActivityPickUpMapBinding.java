/*
 * Gives typed access to the three views with ids in activity_pick_up_map, the message box, the
 * points list and the toolbar, and provides the static ways to create it. Every inflate and bind
 * overload ends in ViewDataBinding with this layout's id and a binding component, which is
 * DataBindingUtil's default when the caller gives none.
 */
package com.renretix.shoplist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

/**
 * Holds the views with an id in the activity_pick_up_map layout.
 */
public abstract class ActivityPickUpMapBinding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.views.PeyaMessageBox pickupMessage;

  @NonNull
  public final android.widget.LinearLayout pickupPoints;

  @NonNull
  public final androidx.appcompat.widget.Toolbar pickupToolbar;

  /**
   * The subclass passes in the views it found; the fields are final, so each is set once here.
   */
  protected ActivityPickUpMapBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renretix.baseui.views.PeyaMessageBox pickupMessage, android.widget.LinearLayout pickupPoints, androidx.appcompat.widget.Toolbar pickupToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickupMessage = pickupMessage;
    this.pickupPoints = pickupPoints;
    this.pickupToolbar = pickupToolbar;
  }

  @NonNull
  public static ActivityPickUpMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPickUpMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that passes no parent and does not attach, so the caller adds the
    // returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPickUpMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPickUpMapBinding>inflateInternal(inflater, R.layout.activity_pick_up_map, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPickUpMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPickUpMapBinding>inflateInternal(inflater, R.layout.activity_pick_up_map, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityPickUpMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPickUpMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_pick_up_map.
    return (ActivityPickUpMapBinding)bind(component, view, R.layout.activity_pick_up_map);
  }
}
