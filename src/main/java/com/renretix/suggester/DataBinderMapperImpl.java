/*
 * Data binding mapper for the suggester package, which registers no layouts of its own. Its
 * layout-id table and tag map stay empty, so both getDataBinder overloads return null and
 * getLayoutId returns 0 for any tag. Its working parts are collectDependencies and
 * convertBrIdToString. collectDependencies lists six other mappers, the library's base adapters
 * plus five modules, for the framework to consult. convertBrIdToString resolves ids 0 to 11
 * through a static name table.
 */
package com.renretix.suggester;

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
   * This is created with capacity 0 and is not filled in this class, so get returns
   * SparseIntArray's default of 0 for any layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Since lookups always yield 0, this branch does not run, so no tag is read and the method
    // falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is indexed.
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
    // A null tag returns 0, the same result as a tag missing from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdLookup.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids outside 0 to 11 give null, which is what SparseArray.get returns for a missing key.
    String tmpVal = InnerBrLookup.brIdNames.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is a nested holder, so the map is created when the class is first used, on the first
     * getLayoutId call with a non-null tag.
     */
    static final HashMap<String, Integer> layoutIdLookup = new HashMap<String, Integer>(0);
  }

  private static class InnerBrLookup {
    /**
     * This uses the same holder pattern: the static block fills its 12 entries on the first
     * convertBrIdToString call.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(12);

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
      brIdNames.put(11, "withButtonCarousel");
    }
  }
}
