/*
 * Wraps the entry point widget layout: a ConstraintLayout root with a TextView counter and an
 * ImageView icon. inflate builds the view and passes it to bind. bind looks up both children by id
 * and either returns the holder or throws naming the first missing id.
 */
package com.renretix.notification_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renretix.notification_center.R;

public final class EntryPointWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final ImageView widgetIcon;

  private EntryPointWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationCounter, @NonNull ImageView widgetIcon) {
    this.rootView = rootView;
    this.notificationCounter = notificationCounter;
    this.widgetIcon = widgetIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryPointWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryPointWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_point_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryPointWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // notification_counter is checked before widget_icon, so its name is the one reported if
      // both are missing.
      id = R.id.notification_counter;
      TextView notificationCounter = rootView.findViewById(id);
      if (notificationCounter == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = rootView.findViewById(id);
      if (widgetIcon == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type fails with ClassCastException
      // after both lookups.
      return new EntryPointWidgetBinding((ConstraintLayout) rootView, notificationCounter,
          widgetIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
