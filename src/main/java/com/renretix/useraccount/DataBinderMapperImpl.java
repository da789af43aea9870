/*
 * Turns inflated layout roots into this module's binding classes and answers the data binding
 * runtime's lookups by layout id, tag and variable id. getDataBinder first maps a layout resource
 * id to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's
 * tag to equal "layout/<name>_0" before it builds the matching BindingImpl. getLayoutId goes the
 * other way, from such a tag to the resource id. collectDependencies lists the mappers of the
 * other modules so their layouts can be resolved too, and the two nested holder classes build
 * their tables only when first used.
 */
package com.renretix.useraccount;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.useraccount.databinding.ActivityAuthLandingV1BindingImpl;
import com.renretix.useraccount.databinding.ActivityCountrySelectionV1BindingImpl;
import com.renretix.useraccount.databinding.ActivityCountrySelectionV2BindingImpl;
import com.renretix.useraccount.databinding.ComponentButtonsSmsOnlyV1BindingImpl;
import com.renretix.useraccount.databinding.ComponentButtonsSmsOnlyV2BindingImpl;
import com.renretix.useraccount.databinding.ComponentButtonsWhatsappV1BindingImpl;
import com.renretix.useraccount.databinding.ComponentFourDigitCodeV1BindingImpl;
import com.renretix.useraccount.databinding.ComponentPhoneNumberV1BindingImpl;
import com.renretix.useraccount.databinding.EnterNumberFragmentV1BindingImpl;
import com.renretix.useraccount.databinding.ValidateNumberFragmentV1BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state. Every table is static and filled once at class initialization, so all
 * instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYAUTHLANDINGV1 = 1;

  private static final int LAYOUT_ACTIVITYCOUNTRYSELECTIONV1 = 2;

  private static final int LAYOUT_ACTIVITYCOUNTRYSELECTIONV2 = 3;

  private static final int LAYOUT_COMPONENTBUTTONSSMSONLYV1 = 4;

  private static final int LAYOUT_COMPONENTBUTTONSSMSONLYV2 = 5;

  private static final int LAYOUT_COMPONENTBUTTONSWHATSAPPV1 = 6;

  private static final int LAYOUT_COMPONENTFOURDIGITCODEV1 = 7;

  private static final int LAYOUT_COMPONENTPHONENUMBERV1 = 8;

  private static final int LAYOUT_ENTERNUMBERFRAGMENTV1 = 9;

  private static final int LAYOUT_VALIDATENUMBERFRAGMENTV1 = 10;

  /**
   * Maps each R.layout id of this module to its local number. The capacity of 10 fits the ten
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Each put pairs a layout with the constant of the same name. A new layout needs a constant, a
    // put here, a case in getDataBinder and a tag in InnerLayoutIdLookup, or it ends in the null
    // return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_landing_v1, LAYOUT_ACTIVITYAUTHLANDINGV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_selection_v1, LAYOUT_ACTIVITYCOUNTRYSELECTIONV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_selection_v2, LAYOUT_ACTIVITYCOUNTRYSELECTIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_buttons_sms_only_v1, LAYOUT_COMPONENTBUTTONSSMSONLYV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_buttons_sms_only_v2, LAYOUT_COMPONENTBUTTONSSMSONLYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_buttons_whatsapp_v1, LAYOUT_COMPONENTBUTTONSWHATSAPPV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_four_digit_code_v1, LAYOUT_COMPONENTFOURDIGITCODEV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_phone_number_v1, LAYOUT_COMPONENTPHONENUMBERV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_number_fragment_v1, LAYOUT_ENTERNUMBERFRAGMENTV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.validate_number_fragment_v1, LAYOUT_VALIDATENUMBERFRAGMENTV1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added, and a fresh instance of each mapper is
    // created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives a name only for ids 0 to 12 held in InnerBrLookup. SparseArray.get returns null for
    // any other id.
    return InnerBrLookup.brNameById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id gives 0 here, skips the whole block and reaches the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a recognized layout, a missing tag fails with a RuntimeException before any tag
      // comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTHLANDINGV1: {
          // The tag must match the exact string with its _0 suffix. For example, layoutId
          // R.layout.activity_auth_landing_v1 becomes local number 1, and a root tagged
          // "layout/activity_auth_landing_v1_0" gets an ActivityAuthLandingV1BindingImpl. Any
          // other tag throws IllegalArgumentException and reports the tag it received.
          if ("layout/activity_auth_landing_v1_0".equals(tag)) {
            return new ActivityAuthLandingV1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_landing_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYSELECTIONV1: {
          if ("layout/activity_country_selection_v1_0".equals(tag)) {
            return new ActivityCountrySelectionV1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_selection_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYSELECTIONV2: {
          if ("layout/activity_country_selection_v2_0".equals(tag)) {
            return new ActivityCountrySelectionV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_selection_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBUTTONSSMSONLYV1: {
          if ("layout/component_buttons_sms_only_v1_0".equals(tag)) {
            return new ComponentButtonsSmsOnlyV1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_buttons_sms_only_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBUTTONSSMSONLYV2: {
          if ("layout/component_buttons_sms_only_v2_0".equals(tag)) {
            return new ComponentButtonsSmsOnlyV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_buttons_sms_only_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBUTTONSWHATSAPPV1: {
          if ("layout/component_buttons_whatsapp_v1_0".equals(tag)) {
            return new ComponentButtonsWhatsappV1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_buttons_whatsapp_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFOURDIGITCODEV1: {
          if ("layout/component_four_digit_code_v1_0".equals(tag)) {
            return new ComponentFourDigitCodeV1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_four_digit_code_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPHONENUMBERV1: {
          if ("layout/component_phone_number_v1_0".equals(tag)) {
            return new ComponentPhoneNumberV1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_phone_number_v1 is invalid. Received: " + tag);
        }
        // Traced path: getLayoutId("layout/enter_number_fragment_v1_0") yields
        // R.layout.enter_number_fragment_v1, the lookup turns that into 9, and this case returns
        // EnterNumberFragmentV1BindingImpl for a view with that same tag.
        case  LAYOUT_ENTERNUMBERFRAGMENTV1: {
          if ("layout/enter_number_fragment_v1_0".equals(tag)) {
            return new EnterNumberFragmentV1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for enter_number_fragment_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_VALIDATENUMBERFRAGMENTV1: {
          if ("layout/validate_number_fragment_v1_0".equals(tag)) {
            return new ValidateNumberFragmentV1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for validate_number_fragment_v1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside this module's ten. Each of the ten local numbers either
    // returns or throws inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0, the same value the other lookups treat as no
    // layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
    // Unboxing happens only after the null check, so a missing key returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so that index is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // For one of this module's layouts, a first view without a tag throws. In every case that
      // does not throw, this method returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This is a holder class, so its table is built the first time brNameById is touched, not when
   * the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> brNameById = new SparseArray<String>(13);

    static {
      // Id 0 names _all, and ids 1 to 12 follow with one name each, thirteen entries that fit the
      // capacity of 13.
      brNameById.put(0, "_all");
      brNameById.put(1, "model");
      brNameById.put(2, "onClick");
      brNameById.put(3, "onItemClick");
      brNameById.put(4, "onNegativeClick");
      brNameById.put(5, "onPositiveClick");
      brNameById.put(6, "onTextClick");
      brNameById.put(7, "option");
      brNameById.put(8, "subTitleCarousel");
      brNameById.put(9, "textButtonCarousel");
      brNameById.put(10, "titleCarousel");
      brNameById.put(11, "vm");
      brNameById.put(12, "withButtonCarousel");
    }
  }

  /**
   * Uses the same lazy holder pattern for the tag-to-layout table that getLayoutId reads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the tag strings that getDataBinder compares against, so both must change
     * together. HashMap rounds the hint of 10 to 16 buckets with a resize threshold of 12, so ten
     * entries never trigger a resize.
     */
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(10);

    static {
      layoutIdByTag.put("layout/activity_auth_landing_v1_0", R.layout.activity_auth_landing_v1);
      layoutIdByTag.put("layout/activity_country_selection_v1_0", R.layout.activity_country_selection_v1);
      layoutIdByTag.put("layout/activity_country_selection_v2_0", R.layout.activity_country_selection_v2);
      layoutIdByTag.put("layout/component_buttons_sms_only_v1_0", R.layout.component_buttons_sms_only_v1);
      layoutIdByTag.put("layout/component_buttons_sms_only_v2_0", R.layout.component_buttons_sms_only_v2);
      layoutIdByTag.put("layout/component_buttons_whatsapp_v1_0", R.layout.component_buttons_whatsapp_v1);
      layoutIdByTag.put("layout/component_four_digit_code_v1_0", R.layout.component_four_digit_code_v1);
      layoutIdByTag.put("layout/component_phone_number_v1_0", R.layout.component_phone_number_v1);
      layoutIdByTag.put("layout/enter_number_fragment_v1_0", R.layout.enter_number_fragment_v1);
      // This is the last of the ten entries. Each value is also a key in
      // INTERNAL_LAYOUT_ID_LOOKUP, so every tag resolved here reaches a case in getDataBinder.
      layoutIdByTag.put("layout/validate_number_fragment_v1_0", R.layout.validate_number_fragment_v1);
    }
  }
}
