/*
 * Resolves the two courier form layouts to their binding classes and answers tag-to-layout and
 * id-to-name lookups for this module. getDataBinder converts the core R layout id into a local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, checks that the view's tag names the expected
 * layout, and constructs the matching binding; ids it does not know yield null.
 * collectDependencies lists the mappers of eight other modules so that the library can also
 * consult them.
 */
package com.renretix.courier;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.courier.databinding.CourierActivityFormBindingImpl;
import com.renretix.courier.databinding.CourierActivityWebFormBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COURIERACTIVITYFORM = 1;

  private static final int LAYOUT_COURIERACTIVITYWEBFORM = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and a result
   * of 0 means the layout is not one of these two.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.core.R.layout.courier_activity_form, LAYOUT_COURIERACTIVITYFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.core.R.layout.courier_activity_web_form, LAYOUT_COURIERACTIVITYWEBFORM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout cannot be checked, so a null tag fails at once instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COURIERACTIVITYFORM: {
          // Only the exact tag layout/courier_activity_form_0 is accepted; any other tag value
          // throws IllegalArgumentException.
          if ("layout/courier_activity_form_0".equals(tag)) {
            return new CourierActivityFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for courier_activity_form is invalid. Received: " + tag);
        }
        case  LAYOUT_COURIERACTIVITYWEBFORM: {
          if ("layout/courier_activity_web_form_0".equals(tag)) {
            return new CourierActivityWebFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for courier_activity_web_form is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout is handled as a multi-root view here: after the tag check this overload
    // returns null for every input, and a null or empty array returns null at once.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null tag, or one not in the table, gives 0, the same no-match value that getDataBinder
    // uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 12, so callers receive null for unknown
    // ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/courier_activity_form_0", com.renretix.core.R.layout.courier_activity_form);
      sKeys.put("layout/courier_activity_web_form_0", com.renretix.core.R.layout.courier_activity_web_form);
    }
  }
}
