/*
 * Turns layout resource ids and view tags of this module into binding objects, and turns numeric
 * ids back into names for the data binding framework. The only layout it knows is
 * branded_banners_carousel_component_layout. INTERNAL_LAYOUT_ID_LOOKUP maps that layout's resource
 * id to local case 1, and getDataBinder checks the view's tag before it builds the binding.
 * getLayoutId goes the other way, from tag to resource id. collectDependencies returns ten mappers
 * from other modules.
 */
package com.renretix.ncr_banners;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.ncr_banners.databinding.BrandedBannersCarouselComponentLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BRANDEDBANNERSCAROUSELCOMPONENTLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Any other resource id reads back as the SparseIntArray default 0, which getDataBinder treats
    // as not handled here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.branded_banners_carousel_component_layout, LAYOUT_BRANDEDBANNERSCAROUSELCOMPONENTLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.groceries_and_shops_commons.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 12 are in the table; any other id yields null.
    String tmpBrId = InnerBrLookup.brNameById.get(localId);
    if (tmpBrId == null) {
      return null;
    }
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not this module's, so the method returns null without
    // reading the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root view of a known layout must carry a tag; an untagged view throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BRANDEDBANNERSCAROUSELCOMPONENTLAYOUT: {
          // The tag must match exactly, including the _0 suffix; any other tag for this layout
          // throws IllegalArgumentException.
          if ("layout/branded_banners_carousel_component_layout_0".equals(tag)) {
            return new BrandedBannersCarouselComponentLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for branded_banners_carousel_component_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByName.get(tag);
    // Checking for null before returning avoids unboxing a missing entry, so unknown tags give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For the known layout, an untagged first view still throws, but a tagged array also ends in
    // null, because no binding is built from several views here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 13 matches the entries 0 to 12 put below.
     */
    static final SparseArray<String> brNameById = new SparseArray<String>(13);

    static {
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
      brNameById.put(11, "viewModel");
      brNameById.put(12, "withButtonCarousel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(1);

    static {
      // This is the same tag string getDataBinder compares against, so the two have to change
      // together.
      layoutIdByName.put("layout/branded_banners_carousel_component_layout_0", R.layout.branded_banners_carousel_component_layout);
    }
  }
}
