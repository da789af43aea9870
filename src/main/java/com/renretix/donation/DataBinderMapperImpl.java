/*
 * Lets the data binding library build bindings for the donation module's five layouts.
 * getDataBinder turns a layout resource id into a local number from 1 to 5 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to match that layout's tag
 * string, such as layout/donation_action_0, and constructs the matching binding class. getLayoutId
 * works the other way, from tag string to resource id, and collectDependencies hands the library
 * eight further mappers, including di's.
 */
package com.renretix.donation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.donation.databinding.ConfirmDonationBindingImpl;
import com.renretix.donation.databinding.DonationActionBindingImpl;
import com.renretix.donation.databinding.MakeDonationActivityBindingImpl;
import com.renretix.donation.databinding.MakeDonationBodyBindingImpl;
import com.renretix.donation.databinding.MakeDonationHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this module does not handle.
   */
  private static final int LAYOUT_CONFIRMDONATION = 1;

  private static final int LAYOUT_DONATIONACTION = 2;

  private static final int LAYOUT_MAKEDONATIONACTIVITY = 3;

  private static final int LAYOUT_MAKEDONATIONBODY = 4;

  private static final int LAYOUT_MAKEDONATIONHEADER = 5;

  /**
   * Filled once when the class loads. Its five entries are the only layout ids getDataBinder
   * builds a binding for.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_donation, LAYOUT_CONFIRMDONATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.donation_action, LAYOUT_DONATIONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.make_donation_activity, LAYOUT_MAKEDONATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.make_donation_body, LAYOUT_MAKEDONATIONBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.make_donation_header, LAYOUT_MAKEDONATIONHEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is built anew on each call, and its capacity of 8 equals the number of mappers
    // added.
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
  public String convertBrIdToString(int localId) {
    // Keys run from 0 to 12: localId 11 returns "viewModel", while 13 or above returns null from
    // the SparseArray.
    return InnerBrLookup.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id from another module maps to 0, skips the tag check and ends at the null return
    // below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root view for any of the five layouts fails here with a RuntimeException
      // instead of getting a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONFIRMDONATION: {
          // The constant is on the left of equals, so a tag that is not a String just fails the
          // comparison. Any mismatch, such as a donation_action tag under the confirm_donation id,
          // throws IllegalArgumentException instead of returning null.
          if ("layout/confirm_donation_0".equals(tag)) {
            return new ConfirmDonationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for confirm_donation is invalid. Received: " + tag);
        }
        case  LAYOUT_DONATIONACTION: {
          if ("layout/donation_action_0".equals(tag)) {
            return new DonationActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for donation_action is invalid. Received: " + tag);
        }
        case  LAYOUT_MAKEDONATIONACTIVITY: {
          if ("layout/make_donation_activity_0".equals(tag)) {
            return new MakeDonationActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for make_donation_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAKEDONATIONBODY: {
          if ("layout/make_donation_body_0".equals(tag)) {
            return new MakeDonationBodyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for make_donation_body is invalid. Received: " + tag);
        }
        case  LAYOUT_MAKEDONATIONHEADER: {
          if ("layout/make_donation_header_0".equals(tag)) {
            return new MakeDonationHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for make_donation_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not one of the five layouts; null tells the caller that this
    // mapper has no binding for it.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags come back null from the HashMap and are reported as 0. For example,
    // "layout/make_donation_body_0" yields R.layout.make_donation_body.
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No switch follows the tag check, so every path returns null. None of the five layouts is
    // bound from a view array, though a tagless first view still throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> brIdNames = new SparseArray<String>(13);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "model");
      brIdNames.put(2, "onClick");
      brIdNames.put(3, "onItemClick");
      brIdNames.put(4, "onNegativeClick");
      brIdNames.put(5, "onPositiveClick");
      brIdNames.put(6, "onTextClick");
      brIdNames.put(7, "option");
      brIdNames.put(8, "subTitleCarousel");
      brIdNames.put(9, "textButtonCarousel");
      brIdNames.put(10, "titleCarousel");
      brIdNames.put(11, "viewModel");
      brIdNames.put(12, "withButtonCarousel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder compares against. A new layout needs an
     * entry here, in INTERNAL_LAYOUT_ID_LOOKUP and in the switch, or getLayoutId and getDataBinder
     * will disagree.
     */
    static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(5);

    static {
      layoutIdByName.put("layout/confirm_donation_0", R.layout.confirm_donation);
      layoutIdByName.put("layout/donation_action_0", R.layout.donation_action);
      layoutIdByName.put("layout/make_donation_activity_0", R.layout.make_donation_activity);
      layoutIdByName.put("layout/make_donation_body_0", R.layout.make_donation_body);
      layoutIdByName.put("layout/make_donation_header_0", R.layout.make_donation_header);
    }
  }
}
