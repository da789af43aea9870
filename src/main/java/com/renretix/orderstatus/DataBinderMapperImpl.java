/*
 * Connects this module's data-binding layouts to their binding classes for the Android data
 * binding runtime. Each layout resource id is first turned into a local code from 1 to 16 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The getDataBinder overloads then check the root view's tag against
 * the expected "layout/<name>_0" string before building the matching binding. getLayoutId goes the
 * other way, from a tag string back to the resource id, and convertBrIdToString turns a BR id into
 * its property name. collectDependencies lists mapper instances from the libraries and sibling
 * modules that this module's layouts depend on.
 */
package com.renretix.orderstatus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderstatus.databinding.OrderStatusActivityOrderStatusSearchLayoutBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusCanceledFragmentBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusCardOrderCanceledBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusCardOrderInProgressBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusCardOrderReviewBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusCardRiderReviewBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusChallengesContentLayoutBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusDetailBottomSheetBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusFragmentErrorLayoutBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusFragmentFormLayoutBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusFragmentMapLayoutBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusFragmentSheetLayoutBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusOnlineHelpLayoutBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusOrderStatusActivityLayoutBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusOrderTrackingMapLayoutBindingImpl;
import com.renretix.orderstatus.databinding.OrderStatusOrdersCarouselLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup table is static and filled once in a static initializer,
 * so any number of instances share the same maps.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run from 1 to 16 with no gaps, and 0 is never used. getDataBinder relies on
   * this, because SparseIntArray.get returns 0 for a key it does not hold, and a result above zero
   * is read as "this module owns the layout".
   */
  private static final int LAYOUT_ORDERSTATUSACTIVITYORDERSTATUSSEARCHLAYOUT = 1;

  private static final int LAYOUT_ORDERSTATUSCANCELEDFRAGMENT = 2;

  private static final int LAYOUT_ORDERSTATUSCARDORDERCANCELED = 3;

  private static final int LAYOUT_ORDERSTATUSCARDORDERINPROGRESS = 4;

  private static final int LAYOUT_ORDERSTATUSCARDORDERREVIEW = 5;

  private static final int LAYOUT_ORDERSTATUSCARDRIDERREVIEW = 6;

  private static final int LAYOUT_ORDERSTATUSCHALLENGESCONTENTLAYOUT = 7;

  private static final int LAYOUT_ORDERSTATUSDETAILBOTTOMSHEET = 8;

  private static final int LAYOUT_ORDERSTATUSFRAGMENTERRORLAYOUT = 9;

  private static final int LAYOUT_ORDERSTATUSFRAGMENTFORMLAYOUT = 10;

  private static final int LAYOUT_ORDERSTATUSFRAGMENTMAPLAYOUT = 11;

  private static final int LAYOUT_ORDERSTATUSFRAGMENTSHEETLAYOUT = 12;

  private static final int LAYOUT_ORDERSTATUSONLINEHELPLAYOUT = 13;

  private static final int LAYOUT_ORDERSTATUSORDERSTATUSACTIVITYLAYOUT = 14;

  private static final int LAYOUT_ORDERSTATUSORDERTRACKINGMAPLAYOUT = 15;

  private static final int LAYOUT_ORDERSTATUSORDERSCAROUSELLAYOUT = 16;

  /**
   * Capacity 16 matches the sixteen put calls below, one for each local code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Keys are resource ids from R.layout, which are not small or contiguous, so a sparse array is
    // used instead of indexing by id. For example, R.layout.order_status_card_order_review maps to
    // 5, and that 5 later selects the case that builds OrderStatusCardOrderReviewBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_activity_order_status_search_layout, LAYOUT_ORDERSTATUSACTIVITYORDERSTATUSSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_canceled_fragment, LAYOUT_ORDERSTATUSCANCELEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_card_order_canceled, LAYOUT_ORDERSTATUSCARDORDERCANCELED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_card_order_in_progress, LAYOUT_ORDERSTATUSCARDORDERINPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_card_order_review, LAYOUT_ORDERSTATUSCARDORDERREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_card_rider_review, LAYOUT_ORDERSTATUSCARDRIDERREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_challenges_content_layout, LAYOUT_ORDERSTATUSCHALLENGESCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_detail_bottom_sheet, LAYOUT_ORDERSTATUSDETAILBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_fragment_error_layout, LAYOUT_ORDERSTATUSFRAGMENTERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_fragment_form_layout, LAYOUT_ORDERSTATUSFRAGMENTFORMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_fragment_map_layout, LAYOUT_ORDERSTATUSFRAGMENTMAPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_fragment_sheet_layout, LAYOUT_ORDERSTATUSFRAGMENTSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_online_help_layout, LAYOUT_ORDERSTATUSONLINEHELPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_order_status_activity_layout, LAYOUT_ORDERSTATUSORDERSTATUSACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_order_tracking_map_layout, LAYOUT_ORDERSTATUSORDERTRACKINGMAPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_orders_carousel_layout, LAYOUT_ORDERSTATUSORDERSCAROUSELLAYOUT);
  }

  /**
   * Returns a new list on each call, holding one fresh mapper per dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 12 equals the twelve add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.chat.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.core.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.notifications.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a BR property id to its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 12, so an unknown id gives null rather
    // than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single inflated root view. layoutId must be a resource id; it is
   * turned into a local code, the view's tag is checked, and only then is the binding constructed.
   * A layout this module does not own skips all of that and yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id outside the table this is 0, the SparseIntArray default, so the check below
    // fails.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so foreign layouts without
      // a tag still return null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, "layout/<layout name>_0". Any other non-null
      // tag, such as a tag meant for a different layout, throws IllegalArgumentException with the
      // received value. That means a view whose tag does not match its layout id fails loudly
      // instead of being bound to the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_ORDERSTATUSACTIVITYORDERSTATUSSEARCHLAYOUT: {
          if ("layout/order_status_activity_order_status_search_layout_0".equals(tag)) {
            return new OrderStatusActivityOrderStatusSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_activity_order_status_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSCANCELEDFRAGMENT: {
          if ("layout/order_status_canceled_fragment_0".equals(tag)) {
            return new OrderStatusCanceledFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_canceled_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSCARDORDERCANCELED: {
          if ("layout/order_status_card_order_canceled_0".equals(tag)) {
            return new OrderStatusCardOrderCanceledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_card_order_canceled is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSCARDORDERINPROGRESS: {
          if ("layout/order_status_card_order_in_progress_0".equals(tag)) {
            return new OrderStatusCardOrderInProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_card_order_in_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSCARDORDERREVIEW: {
          if ("layout/order_status_card_order_review_0".equals(tag)) {
            return new OrderStatusCardOrderReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_card_order_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSCARDRIDERREVIEW: {
          if ("layout/order_status_card_rider_review_0".equals(tag)) {
            return new OrderStatusCardRiderReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_card_rider_review is invalid. Received: " + tag);
        }
        // OrderStatusChallengesContentLayoutBindingImpl is the only binding here whose constructor
        // takes a View array, so the single view is wrapped in a one-element array.
        case  LAYOUT_ORDERSTATUSCHALLENGESCONTENTLAYOUT: {
          if ("layout/order_status_challenges_content_layout_0".equals(tag)) {
            return new OrderStatusChallengesContentLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for order_status_challenges_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSDETAILBOTTOMSHEET: {
          if ("layout/order_status_detail_bottom_sheet_0".equals(tag)) {
            return new OrderStatusDetailBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_detail_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSFRAGMENTERRORLAYOUT: {
          if ("layout/order_status_fragment_error_layout_0".equals(tag)) {
            return new OrderStatusFragmentErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_fragment_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSFRAGMENTFORMLAYOUT: {
          if ("layout/order_status_fragment_form_layout_0".equals(tag)) {
            return new OrderStatusFragmentFormLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_fragment_form_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSFRAGMENTMAPLAYOUT: {
          if ("layout/order_status_fragment_map_layout_0".equals(tag)) {
            return new OrderStatusFragmentMapLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_fragment_map_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSFRAGMENTSHEETLAYOUT: {
          if ("layout/order_status_fragment_sheet_layout_0".equals(tag)) {
            return new OrderStatusFragmentSheetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_fragment_sheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSONLINEHELPLAYOUT: {
          if ("layout/order_status_online_help_layout_0".equals(tag)) {
            return new OrderStatusOnlineHelpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_online_help_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSORDERSTATUSACTIVITYLAYOUT: {
          if ("layout/order_status_order_status_activity_layout_0".equals(tag)) {
            return new OrderStatusOrderStatusActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_order_status_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSORDERTRACKINGMAPLAYOUT: {
          if ("layout/order_status_order_tracking_map_layout_0".equals(tag)) {
            return new OrderStatusOrderTrackingMapLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_order_tracking_map_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSTATUSORDERSCAROUSELLAYOUT: {
          if ("layout/order_status_orders_carousel_layout_0".equals(tag)) {
            return new OrderStatusOrdersCarouselLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_status_orders_carousel_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local code is 0, since every numbered case either returns or throws.
    return null;
  }

  /**
   * Turns a root-view tag back into the R.layout id it came from, using InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so callers receive 0, not an exception, for
    // untagged views.
    if (tag == null) {
      return 0;
    }
    // Lookup is an exact string match. For example, "layout/order_status_fragment_map_layout_0"
    // gives R.layout.order_status_fragment_map_layout, while the same name without the "_0" suffix
    // is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is mapped to 0 here so the unboxing cannot throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a binding from several root views. Only views[0] is checked for a tag, so the first
   * element must be the tagged view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, which also keeps views[0] below from going out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and zero test as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the challenges content layout has a case here. Any other known layout, for example
      // code 9 for the fragment error layout, matches no case and falls through to return null. A
      // wrong tag on the challenges layout still throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ORDERSTATUSCHALLENGESCONTENTLAYOUT: {
          if ("layout/order_status_challenges_content_layout_0".equals(tag)) {
            // The whole array is passed on, unlike the single-view overload, which wraps one view.
            return new OrderStatusChallengesContentLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for order_status_challenges_content_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts that have no multi-view case.
    return null;
  }

  /**
   * Kept as a nested holder so its map is only built when the class is first used, on the first
   * getLayoutId call that gets past the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sixteen entries, one for each tag string accepted by getDataBinder, each pointing at the
     * same resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local code.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/order_status_activity_order_status_search_layout_0", R.layout.order_status_activity_order_status_search_layout);
      sKeys.put("layout/order_status_canceled_fragment_0", R.layout.order_status_canceled_fragment);
      sKeys.put("layout/order_status_card_order_canceled_0", R.layout.order_status_card_order_canceled);
      sKeys.put("layout/order_status_card_order_in_progress_0", R.layout.order_status_card_order_in_progress);
      sKeys.put("layout/order_status_card_order_review_0", R.layout.order_status_card_order_review);
      sKeys.put("layout/order_status_card_rider_review_0", R.layout.order_status_card_rider_review);
      sKeys.put("layout/order_status_challenges_content_layout_0", R.layout.order_status_challenges_content_layout);
      sKeys.put("layout/order_status_detail_bottom_sheet_0", R.layout.order_status_detail_bottom_sheet);
      sKeys.put("layout/order_status_fragment_error_layout_0", R.layout.order_status_fragment_error_layout);
      sKeys.put("layout/order_status_fragment_form_layout_0", R.layout.order_status_fragment_form_layout);
      sKeys.put("layout/order_status_fragment_map_layout_0", R.layout.order_status_fragment_map_layout);
      sKeys.put("layout/order_status_fragment_sheet_layout_0", R.layout.order_status_fragment_sheet_layout);
      sKeys.put("layout/order_status_online_help_layout_0", R.layout.order_status_online_help_layout);
      sKeys.put("layout/order_status_order_status_activity_layout_0", R.layout.order_status_order_status_activity_layout);
      sKeys.put("layout/order_status_order_tracking_map_layout_0", R.layout.order_status_order_tracking_map_layout);
      sKeys.put("layout/order_status_orders_carousel_layout_0", R.layout.order_status_orders_carousel_layout);
    }
  }

  /**
   * Lazily built map from BR ids to property names, read only by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 13 matches the ids 0 through 12 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 is the name "_all"; the remaining ids follow in alphabetical order of their names,
      // with 11 giving "viewModel".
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
}
