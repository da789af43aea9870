/*
 * Maps this module's layout resource ids to the generated binding classes that wrap inflated
 * views, and resolves layout tags and property ids to and from their names. getDataBinder turns a
 * layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's
 * tag. It only builds a binding when the tag names the expected layout file, and a tag that
 * matches none of them throws. getLayoutId runs the reverse lookup from tag to layout id, and
 * collectDependencies returns mappers from ten other packages.
 */
package com.renretix.fintech_checkout;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.fintech_checkout.databinding.ActivityCvvRequestBindingImpl;
import com.renretix.fintech_checkout.databinding.LayoutCheckoutActionRowBindingImpl;
import com.renretix.fintech_checkout.databinding.LayoutCheckoutDetailsBindingImpl;
import com.renretix.fintech_checkout.databinding.LayoutCheckoutDetailsHeaderBindingImpl;
import com.renretix.fintech_checkout.databinding.LayoutCheckoutDetailsHeaderBindingW320dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYCVVREQUEST = 1;

  private static final int LAYOUT_LAYOUTCHECKOUTACTIONROW = 2;

  private static final int LAYOUT_LAYOUTCHECKOUTDETAILS = 3;

  private static final int LAYOUT_LAYOUTCHECKOUTDETAILSHEADER = 4;

  /**
   * The table is filled once in the static block below with all four layouts, which matches the
   * initial capacity of 4.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cvv_request, LAYOUT_ACTIVITYCVVREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checkout_action_row, LAYOUT_LAYOUTCHECKOUTACTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checkout_details, LAYOUT_LAYOUTCHECKOUTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checkout_details_header, LAYOUT_LAYOUTCHECKOUTDETAILSHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module isn't a key here, so it yields 0 and falls through to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without a tag can't be matched to a variant, so this fails fast
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCVVREQUEST: {
          if ("layout/activity_cvv_request_0".equals(tag)) {
            return new ActivityCvvRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cvv_request is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHECKOUTACTIONROW: {
          if ("layout/layout_checkout_action_row_0".equals(tag)) {
            return new LayoutCheckoutActionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_checkout_action_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHECKOUTDETAILS: {
          if ("layout/layout_checkout_details_0".equals(tag)) {
            return new LayoutCheckoutDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_checkout_details is invalid. Received: " + tag);
        }
        // The header has two variants, and the w320dp tag is tested first. For example, a view
        // tagged layout-w320dp/layout_checkout_details_header_0 gets
        // LayoutCheckoutDetailsHeaderBindingW320dpImpl, while one tagged
        // layout/layout_checkout_details_header_0 gets LayoutCheckoutDetailsHeaderBindingImpl.
        case  LAYOUT_LAYOUTCHECKOUTDETAILSHEADER: {
          if ("layout-w320dp/layout_checkout_details_header_0".equals(tag)) {
            return new LayoutCheckoutDetailsHeaderBindingW320dpImpl(component, view);
          }
          if ("layout/layout_checkout_details_header_0".equals(tag)) {
            return new LayoutCheckoutDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_checkout_details_header is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty array and for any layout id not in the table. For a known
    // layout it checks only the first view's tag, throwing when that tag is missing, and then also
    // returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, layout/layout_checkout_details_0 gives R.layout.layout_checkout_details. A tag
    // absent from the map gives null, which is turned into 0 here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it doesn't hold, so any id outside 0 to 12 yields
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.cart.service.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    result.add(new com.renretix.wallet.DataBinderMapperImpl());
    return result;
  }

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
   * Both header tags map to the same layout id, so getLayoutId gives one id for either variant,
   * and getDataBinder later tells the variants apart by the tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_cvv_request_0", R.layout.activity_cvv_request);
      sKeys.put("layout/layout_checkout_action_row_0", R.layout.layout_checkout_action_row);
      sKeys.put("layout/layout_checkout_details_0", R.layout.layout_checkout_details);
      sKeys.put("layout-w320dp/layout_checkout_details_header_0", R.layout.layout_checkout_details_header);
      sKeys.put("layout/layout_checkout_details_header_0", R.layout.layout_checkout_details_header);
    }
  }
}
