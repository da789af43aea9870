/*
 * Turns a layout resource id and an inflated root view into the matching generated binding for two
 * layouts, recent_search_item and search_vendor_fragment. getDataBinder first maps the resource id
 * to a small local number. It then checks the view's tag against the expected tag string before
 * building the binding, so a view whose tag does not match is rejected rather than bound.
 * getLayoutId runs the reverse path, from tag string to resource id. convertBrIdToString names
 * this module's variable numbers.
 */
package com.renretix.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.search.databinding.RecentSearchItemBindingImpl;
import com.renretix.search.databinding.SearchVendorFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean an unregistered layout.
   */
  private static final int LAYOUT_RECENTSEARCHITEM = 1;

  private static final int LAYOUT_SEARCHVENDORFRAGMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_search_item, LAYOUT_RECENTSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_vendor_fragment, LAYOUT_SEARCHVENDORFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_RECENTSEARCHITEM: {
          // Example: R.layout.recent_search_item maps to 1. A root tagged
          // layout/recent_search_item_0 gets a RecentSearchItemBindingImpl, while a tag such as
          // layout/search_vendor_fragment_0 falls through to the exception below.
          if ("layout/recent_search_item_0".equals(tag)) {
            return new RecentSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHVENDORFRAGMENT: {
          if ("layout/search_vendor_fragment_0".equals(tag)) {
            return new SearchVendorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_vendor_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in the lookup; a registered id either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and even when it is present this overload returns
      // null, because neither layout is built from an array of views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Inverse of the switch above: layout/search_vendor_fragment_0 gives
    // R.layout.search_vendor_fragment, and any unlisted string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Numbers 0 to 11 name variables in sorted order, independent of BR, where model is 48 rather
    // than 1; any number outside 0 to 11 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Eight mappers, including the routing module's, are created afresh on every call, in this
    // fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    result.add(new com.renretix.suggester.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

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
      sKeys.put(11, "withButtonCarousel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/recent_search_item_0", com.renretix.search.R.layout.recent_search_item);
      sKeys.put("layout/search_vendor_fragment_0", com.renretix.search.R.layout.search_vendor_fragment);
    }
  }
}
