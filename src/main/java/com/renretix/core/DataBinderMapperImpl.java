/*
 * Turns layout resource ids into binding objects for eight layouts and answers the reverse lookups
 * the data binding library asks for. getDataBinder maps an R.layout id to a local number 1 to 8
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the single string
 * accepted for that layout before constructing the matching BindingImpl. getLayoutId goes the
 * other way, from tag string to R.layout id, and convertBrIdToString turns a small local id into a
 * property name. Every table is static and filled once in a static initializer;
 * collectDependencies lists nine mappers from other packages.
 */
package com.renretix.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.core.databinding.ItemSampleComponentBindingImpl;
import com.renretix.core.databinding.LayoutBannerItemBindingImpl;
import com.renretix.core.databinding.LayoutCarouselViewBindingImpl;
import com.renretix.core.databinding.LayoutDividerViewBindingImpl;
import com.renretix.core.databinding.LayoutFreeCarouselViewBindingImpl;
import com.renretix.core.databinding.LayoutSectionTitleBindingImpl;
import com.renretix.core.databinding.LayoutTextViewComponentBindingImpl;
import com.renretix.core.databinding.LayoutWarningComponentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key. That
   * lets 0 mean the layout is not one of the eight handled here.
   */
  private static final int LAYOUT_ITEMSAMPLECOMPONENT = 1;

  private static final int LAYOUT_LAYOUTBANNERITEM = 2;

  private static final int LAYOUT_LAYOUTCAROUSELVIEW = 3;

  private static final int LAYOUT_LAYOUTDIVIDERVIEW = 4;

  private static final int LAYOUT_LAYOUTFREECAROUSELVIEW = 5;

  private static final int LAYOUT_LAYOUTSECTIONTITLE = 6;

  private static final int LAYOUT_LAYOUTTEXTVIEWCOMPONENT = 7;

  private static final int LAYOUT_LAYOUTWARNINGCOMPONENT = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Each of the eight layouts gets one entry. A layout handled in the switch of getDataBinder
    // also needs an entry here; without it the lookup yields 0 and getDataBinder returns null for
    // that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sample_component, LAYOUT_ITEMSAMPLECOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_item, LAYOUT_LAYOUTBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_carousel_view, LAYOUT_LAYOUTCAROUSELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_divider_view, LAYOUT_LAYOUTDIVIDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_free_carousel_view, LAYOUT_LAYOUTFREECAROUSELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_section_title, LAYOUT_LAYOUTSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_view_component, LAYOUT_LAYOUTTEXTVIEWCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_warning_component, LAYOUT_LAYOUTWARNINGCOMPONENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added, and each call builds a new list of new
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: R.layout.layout_banner_item looks up to 2. A view tagged
   * "layout/layout_banner_item_0" yields a LayoutBannerItemBindingImpl, and any other non-null tag
   * throws IllegalArgumentException. A null tag throws RuntimeException, and a layout id missing
   * from the table skips every check and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default, but every value stored in INTERNAL_LAYOUT_ID_LOOKUP is 1 to 8
      // and has a case. Each positive localizedLayoutId therefore ends in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSAMPLECOMPONENT: {
          // The string literal is the receiver of equals, so a tag that is not a String, such as
          // an Integer, compares false and reaches the throw. A String tag must match exactly,
          // case and suffix included.
          if ("layout/item_sample_component_0".equals(tag)) {
            return new ItemSampleComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sample_component is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANNERITEM: {
          if ("layout/layout_banner_item_0".equals(tag)) {
            return new LayoutBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAROUSELVIEW: {
          if ("layout/layout_carousel_view_0".equals(tag)) {
            return new LayoutCarouselViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_carousel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIVIDERVIEW: {
          if ("layout/layout_divider_view_0".equals(tag)) {
            return new LayoutDividerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_divider_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFREECAROUSELVIEW: {
          if ("layout/layout_free_carousel_view_0".equals(tag)) {
            return new LayoutFreeCarouselViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_free_carousel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSECTIONTITLE: {
          if ("layout/layout_section_title_0".equals(tag)) {
            return new LayoutSectionTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_section_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTVIEWCOMPONENT: {
          if ("layout/layout_text_view_component_0".equals(tag)) {
            return new LayoutTextViewComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_view_component is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWARNINGCOMPONENT: {
          if ("layout/layout_warning_component_0".equals(tag)) {
            return new LayoutWarningComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_warning_component is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id absent from the lookup, including 0.
    return null;
  }

  /**
   * A null or empty array returns null before any lookup. For one of the eight layouts the first
   * view must carry a tag, or RuntimeException is thrown. No binding is constructed here for any
   * layout id, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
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

  /**
   * Reverses the tag check in getDataBinder: "layout/layout_section_title_0" returns
   * R.layout.layout_section_title, and an unknown tag returns 0. A null tag returns 0 before
   * InnerLayoutIdLookup is touched, so that call does not build its table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0 to 12 return a name, for example 7 gives "option". Any other id returns null, as
   * SparseArray.get does for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The JVM initialises this nested holder, running its static block, on first access from
   * getLayoutId rather than when DataBinderMapperImpl loads. Its capacity of 8 matches the eight
   * tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/item_sample_component_0", R.layout.item_sample_component);
      sKeys.put("layout/layout_banner_item_0", R.layout.layout_banner_item);
      sKeys.put("layout/layout_carousel_view_0", R.layout.layout_carousel_view);
      sKeys.put("layout/layout_divider_view_0", R.layout.layout_divider_view);
      sKeys.put("layout/layout_free_carousel_view_0", R.layout.layout_free_carousel_view);
      sKeys.put("layout/layout_section_title_0", R.layout.layout_section_title);
      sKeys.put("layout/layout_text_view_component_0", R.layout.layout_text_view_component);
      sKeys.put("layout/layout_warning_component_0", R.layout.layout_warning_component);
    }
  }

  /**
   * Uses the same lazy holder approach for convertBrIdToString; its 13 entries cover keys 0
   * through 12 with no gaps.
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
}
