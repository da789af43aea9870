/*
 * Maps this package's eight layouts to their binding classes for the data binding library.
 * getDataBinder turns a layout resource id into a local number from 1 to 8 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the tag string expected
 * for that layout and constructs the matching binding. getLayoutId works in the reverse direction,
 * from tag string to resource id. collectDependencies names eleven other mappers, and
 * convertBrIdToString reads a table of property names; every lookup table is static and is filled
 * once during class initialisation.
 */
package com.renretix.home_bdui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.home_bdui.databinding.FragmentHomeBindingImpl;
import com.renretix.home_bdui.databinding.GenericBottomSheetBindingImpl;
import com.renretix.home_bdui.databinding.ItemVerticalViewBindingImpl;
import com.renretix.home_bdui.databinding.LayoutVerticalGridBindingImpl;
import com.renretix.home_bdui.databinding.RatingLayoutItemBindingImpl;
import com.renretix.home_bdui.databinding.SearchBarLayoutBindingImpl;
import com.renretix.home_bdui.databinding.SwimlaneCardBindingImpl;
import com.renretix.home_bdui.databinding.SwimlaneTextItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key. So 0
   * can only mean that a resource id is not one of this package's layouts.
   */
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final int LAYOUT_GENERICBOTTOMSHEET = 2;

  private static final int LAYOUT_ITEMVERTICALVIEW = 3;

  private static final int LAYOUT_LAYOUTVERTICALGRID = 4;

  private static final int LAYOUT_RATINGLAYOUTITEM = 5;

  private static final int LAYOUT_SEARCHBARLAYOUT = 6;

  private static final int LAYOUT_SWIMLANECARD = 7;

  private static final int LAYOUT_SWIMLANETEXTITEM = 8;

  /**
   * Sized for exactly the eight entries put in below, one per layout constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_bottom_sheet, LAYOUT_GENERICBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_view, LAYOUT_ITEMVERTICALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vertical_grid, LAYOUT_LAYOUTVERTICALGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_layout_item, LAYOUT_RATINGLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_bar_layout, LAYOUT_SEARCHBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swimlane_card, LAYOUT_SWIMLANECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swimlane_text_item, LAYOUT_SWIMLANETEXTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of new instances on every call. The capacity of 11 equals the number of
    // mappers added, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.core.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.performance.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 12 have names in InnerBrLookup; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.swimlane_card maps to 7, so the view's tag must equal
    // layout/swimlane_card_0. A resource id that is not in the table yields 0 and goes straight to
    // returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch, so it fails with a RuntimeException of its
      // own rather than with the invalid-tag message, which would report null as the received tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          // The string literal is the receiver of equals, so a tag of any type is compared without
          // a cast; a tag that is not a String simply fails the match.
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          // A known layout whose root carries a different tag throws rather than falling through
          // to another case, and the message includes the tag that was received.
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICBOTTOMSHEET: {
          if ("layout/generic_bottom_sheet_0".equals(tag)) {
            return new GenericBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for generic_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERTICALVIEW: {
          if ("layout/item_vertical_view_0".equals(tag)) {
            return new ItemVerticalViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVERTICALGRID: {
          if ("layout/layout_vertical_grid_0".equals(tag)) {
            return new LayoutVerticalGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_vertical_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_RATINGLAYOUTITEM: {
          if ("layout/rating_layout_item_0".equals(tag)) {
            return new RatingLayoutItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rating_layout_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHBARLAYOUT: {
          if ("layout/search_bar_layout_0".equals(tag)) {
            return new SearchBarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SWIMLANECARD: {
          if ("layout/swimlane_card_0".equals(tag)) {
            return new SwimlaneCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for swimlane_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SWIMLANETEXTITEM: {
          if ("layout/swimlane_text_item_0".equals(tag)) {
            return new SwimlaneTextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for swimlane_text_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not one of the eight layouts, since each case above
    // either returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, the same result an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; without it, an unknown tag would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout without a tag this throws, and
      // every other path ends by returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Because this is a nested holder class, sKeys is filled when convertBrIdToString first reads
   * it, not when the mapper class itself is initialised.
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

  private static class InnerLayoutIdLookup {
    /**
     * Holds the tag strings that getDataBinder compares against, each keyed to one of the same
     * eight resource ids. Like InnerBrLookup, this table is initialised on first use, here by
     * getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/generic_bottom_sheet_0", R.layout.generic_bottom_sheet);
      sKeys.put("layout/item_vertical_view_0", R.layout.item_vertical_view);
      sKeys.put("layout/layout_vertical_grid_0", R.layout.layout_vertical_grid);
      sKeys.put("layout/rating_layout_item_0", R.layout.rating_layout_item);
      sKeys.put("layout/search_bar_layout_0", R.layout.search_bar_layout);
      sKeys.put("layout/swimlane_card_0", R.layout.swimlane_card);
      sKeys.put("layout/swimlane_text_item_0", R.layout.swimlane_text_item);
    }
  }
}
