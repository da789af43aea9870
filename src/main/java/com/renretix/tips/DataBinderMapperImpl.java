/*
 * Turns a layout id plus a root view into the matching binding object for six layouts, and answers
 * reverse lookups from tag strings to layout ids and from local ids to property names. A layout id
 * is first mapped through a sparse table to a small internal number from 1 to 6. A switch then
 * picks the binding class, but only after the view's tag is checked against the exact string
 * expected for that layout. Layouts not in the table yield null, and collectDependencies returns
 * eight further mappers from other packages.
 */
package com.renretix.tips;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.tips.databinding.ActivityCheckoutSampleBindingImpl;
import com.renretix.tips.databinding.ActivityCustomTipBindingImpl;
import com.renretix.tips.databinding.ActivityReviewSampleBindingImpl;
import com.renretix.tips.databinding.TipsCheckoutTotalAmountCellBindingImpl;
import com.renretix.tips.databinding.TipsCheckoutWidgetBindingImpl;
import com.renretix.tips.databinding.TipsReviewWidgetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps resource layout ids to the internal numbers below; the capacity of 6 matches the six
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCHECKOUTSAMPLE = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMTIP = 2;

  private static final int LAYOUT_ACTIVITYREVIEWSAMPLE = 3;

  private static final int LAYOUT_TIPSCHECKOUTTOTALAMOUNTCELL = 4;

  private static final int LAYOUT_TIPSCHECKOUTWIDGET = 5;

  private static final int LAYOUT_TIPSREVIEWWIDGET = 6;

  static {
    // Runs once when the class is initialised, so the table is filled before any method here can
    // read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout_sample, LAYOUT_ACTIVITYCHECKOUTSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_tip, LAYOUT_ACTIVITYCUSTOMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_sample, LAYOUT_ACTIVITYREVIEWSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tips_checkout_total_amount_cell, LAYOUT_TIPSCHECKOUTTOTALAMOUNTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tips_checkout_widget, LAYOUT_TIPSCHECKOUTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tips_review_widget, LAYOUT_TIPSREVIEWWIDGET);
  }

  /**
   * Builds a new list with a fresh instance of each of the eight mappers on every call; the
   * initial capacity of 8 equals the number added, so the list never has to grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout outside this table gives 0, the guard fails and control falls through to return
    // null. For example, R.layout.tips_review_widget gives 6 and reaches the last case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Every known layout needs a tag, so a missing one fails here with a RuntimeException before
      // any case compares strings.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case (LAYOUT_ACTIVITYCHECKOUTSAMPLE): {
          // The string literal is the receiver of equals, so a tag that is not a String just fails
          // the match and reaches the IllegalArgumentException, which reports the tag received.
          if ("layout/activity_checkout_sample_0".equals(tag)) {
            return new ActivityCheckoutSampleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkout_sample is invalid. Received: " + tag);
        }
        case (LAYOUT_ACTIVITYCUSTOMTIP): {
          if ("layout/activity_custom_tip_0".equals(tag)) {
            return new ActivityCustomTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_tip is invalid. Received: " + tag);
        }
        case (LAYOUT_ACTIVITYREVIEWSAMPLE): {
          if ("layout/activity_review_sample_0".equals(tag)) {
            return new ActivityReviewSampleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_sample is invalid. Received: " + tag);
        }
        case (LAYOUT_TIPSCHECKOUTTOTALAMOUNTCELL): {
          if ("layout/tips_checkout_total_amount_cell_0".equals(tag)) {
            return new TipsCheckoutTotalAmountCellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tips_checkout_total_amount_cell is invalid. Received: " + tag);
        }
        case (LAYOUT_TIPSCHECKOUTWIDGET): {
          if ("layout/tips_checkout_widget_0".equals(tag)) {
            return new TipsCheckoutWidgetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tips_checkout_widget is invalid. Received: " + tag);
        }
        case (LAYOUT_TIPSREVIEWWIDGET): {
          if ("layout/tips_review_widget_0".equals(tag)) {
            return new TipsReviewWidgetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tips_review_widget is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, since every case either returns or
    // throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reaching the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map; the ternary turns that into 0 before unboxing, which
    // would otherwise throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so ids from 13 upward and negative ids yield
    // null. For example, 11 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null at once, so views[0] below is read only when it exists.
    if (views == null || views.length == 0) {
      return null;
    }
    // Known layouts get the tag check only on the first view. Whether or not the tag is present,
    // no binding is built and the method ends with null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The JVM initialises this holder class on first access, and only convertBrIdToString makes that
   * access. Its 13 entries are keyed 0 to 12 and are read by key, not by position.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "onClick");
      sKeys.put(3, "onItemClick");
      sKeys.put(4, "onNegativeClick");
      sKeys.put(5, "onPositiveClick");
      sKeys.put(6, "onTextClick");
      sKeys.put(7, "option");
      sKeys.put(8, "subTitleCarousel");
      sKeys.put(9, "textButtonCarousel");
      sKeys.put(10, "titleCarousel");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "withButtonCarousel");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder compares against, so getLayoutId and
   * getDataBinder accept the same six tags. The map is filled when getLayoutId first touches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_checkout_sample_0", R.layout.activity_checkout_sample);
      sKeys.put("layout/activity_custom_tip_0", R.layout.activity_custom_tip);
      sKeys.put("layout/activity_review_sample_0", R.layout.activity_review_sample);
      sKeys.put("layout/tips_checkout_total_amount_cell_0", R.layout.tips_checkout_total_amount_cell);
      sKeys.put("layout/tips_checkout_widget_0", R.layout.tips_checkout_widget);
      sKeys.put("layout/tips_review_widget_0", R.layout.tips_review_widget);
    }
  }
}
