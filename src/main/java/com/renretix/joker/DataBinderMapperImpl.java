/*
 * Answers androidx data-binding lookups for this module: which mappers of other modules to
 * consult, which binding goes with a layout, and the name of a property id. Its layout tables are
 * empty, so the layout methods return null or 0 for every input. Entries live only in the
 * id-to-name table and in the mappers listed by collectDependencies.
 */
package com.renretix.joker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This is private, created empty and never given a put in the class. get(layoutId) therefore
   * returns the default 0 for every id, and the > 0 tests below never pass.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 equals the nine mappers added below, and the list keeps the order of the adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.cart.service.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With the lookup empty this branch is skipped and null is returned, so the tag check is
    // reached for no layout id.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read. Any other tag also gives 0, because
    // layoutIdsByName is created with capacity 0 and never filled.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an absent key, so only ids 0 to 12 resolve. For example, 11
    // gives "viewModel" and 13 gives null.
    String tmpVal = InnerBrLookup.brNames.get(id);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * The table lives in a nested holder class, so the static block runs on the first
     * convertBrIdToString call rather than when DataBinderMapperImpl loads. Capacity 13 equals the
     * entries put.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(13);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "model");
      brNames.put(2, "onClick");
      brNames.put(3, "onItemClick");
      brNames.put(4, "onNegativeClick");
      brNames.put(5, "onPositiveClick");
      brNames.put(6, "onTextClick");
      brNames.put(7, "option");
      brNames.put(8, "subTitleCarousel");
      brNames.put(9, "textButtonCarousel");
      brNames.put(10, "titleCarousel");
      brNames.put(11, "viewModel");
      brNames.put(12, "withButtonCarousel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(0);
  }
}
