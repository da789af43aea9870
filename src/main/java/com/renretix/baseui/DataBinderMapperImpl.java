/*
 * Turns a layout resource id plus the tag on its root view into the matching binding object for
 * eleven layouts, and turns small property ids back into names. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to get a local case number. The switch then checks the root view's tag
 * against the single string allowed for that layout before it builds the binding class.
 * getLayoutId works in the other direction, from a tag string to a layout id, through
 * InnerLayoutIdLookup. All tables are filled once in static initializers and are only read after
 * that.
 */
package com.renretix.baseui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.databinding.BaseDialogCustomBindingImpl;
import com.renretix.baseui.databinding.DialogGenericWithTitleAndDescriptionBindingImpl;
import com.renretix.baseui.databinding.DialogTwoButtonsBindingImpl;
import com.renretix.baseui.databinding.ItemDefaultLoadingBindingImpl;
import com.renretix.baseui.databinding.ItemOptionBindingImpl;
import com.renretix.baseui.databinding.ItemOptionClickableTextBindingImpl;
import com.renretix.baseui.databinding.ItemOptionOnlyTitleBindingImpl;
import com.renretix.baseui.databinding.LayoutCarouselBindingImpl;
import com.renretix.baseui.databinding.LayoutCollapsableHeaderBindingImpl;
import com.renretix.baseui.databinding.LayoutPeyaRatingViewBindingImpl;
import com.renretix.baseui.databinding.RatingViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has
   * to mean "not a layout of this mapper".
   */
  private static final int LAYOUT_BASEDIALOGCUSTOM = 1;

  private static final int LAYOUT_DIALOGGENERICWITHTITLEANDDESCRIPTION = 2;

  private static final int LAYOUT_DIALOGTWOBUTTONS = 3;

  private static final int LAYOUT_ITEMDEFAULTLOADING = 4;

  private static final int LAYOUT_ITEMOPTION = 5;

  private static final int LAYOUT_ITEMOPTIONCLICKABLETEXT = 6;

  private static final int LAYOUT_ITEMOPTIONONLYTITLE = 7;

  private static final int LAYOUT_LAYOUTCAROUSEL = 8;

  private static final int LAYOUT_LAYOUTCOLLAPSABLEHEADER = 9;

  private static final int LAYOUT_LAYOUTPEYARATINGVIEW = 10;

  private static final int LAYOUT_RATINGVIEW = 11;

  /**
   * The capacity of 11 matches the eleven entries put below; it only sizes the initial storage and
   * does not cap how many entries the table can hold.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Keys are R.layout resource ids; values are the local numbers that the switch in
    // getDataBinder matches on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_dialog_custom, LAYOUT_BASEDIALOGCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_generic_with_title_and_description, LAYOUT_DIALOGGENERICWITHTITLEANDDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_two_buttons, LAYOUT_DIALOGTWOBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_default_loading, LAYOUT_ITEMDEFAULTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option, LAYOUT_ITEMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option_clickable_text, LAYOUT_ITEMOPTIONCLICKABLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option_only_title, LAYOUT_ITEMOPTIONONLYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_carousel, LAYOUT_LAYOUTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collapsable_header, LAYOUT_LAYOUTCOLLAPSABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_peya_rating_view, LAYOUT_LAYOUTPEYARATINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_view, LAYOUT_RATINGVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call; the capacity of 8 matches the eight mappers added, and
    // they are added in the order they appear below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id without an entry, so only 0 to 12 give a name; for
    // example, 7 returns "option".
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id gives 0, which fails the test below and falls through to return null
    // without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag throws instead of returning null, so a missing tag is reported
      // rather than silently skipped.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASEDIALOGCUSTOM: {
          // Each case accepts exactly one tag: the layout name with "layout/" in front and "_0"
          // after it. Calling equals on the literal means a tag that is not a String simply fails
          // the match and reaches the throw; for example, "layout/item_option_1" on item_option
          // throws with that tag in the message.
          if ("layout/base_dialog_custom_0".equals(tag)) {
            return new BaseDialogCustomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for base_dialog_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENERICWITHTITLEANDDESCRIPTION: {
          if ("layout/dialog_generic_with_title_and_description_0".equals(tag)) {
            return new DialogGenericWithTitleAndDescriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_generic_with_title_and_description is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTWOBUTTONS: {
          if ("layout/dialog_two_buttons_0".equals(tag)) {
            return new DialogTwoButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_two_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEFAULTLOADING: {
          if ("layout/item_default_loading_0".equals(tag)) {
            return new ItemDefaultLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_default_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTION: {
          if ("layout/item_option_0".equals(tag)) {
            return new ItemOptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIONCLICKABLETEXT: {
          if ("layout/item_option_clickable_text_0".equals(tag)) {
            return new ItemOptionClickableTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_option_clickable_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIONONLYTITLE: {
          if ("layout/item_option_only_title_0".equals(tag)) {
            return new ItemOptionOnlyTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_option_only_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAROUSEL: {
          if ("layout/layout_carousel_0".equals(tag)) {
            return new LayoutCarouselBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOLLAPSABLEHEADER: {
          if ("layout/layout_collapsable_header_0".equals(tag)) {
            return new LayoutCollapsableHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_collapsable_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPEYARATINGVIEW: {
          if ("layout/layout_peya_rating_view_0".equals(tag)) {
            return new LayoutPeyaRatingViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_peya_rating_view is invalid. Received: " + tag);
        }
        // The last case; the table only ever yields 1 to 11, and each of those values has a case
        // that either returns or throws.
        case  LAYOUT_RATINGVIEW: {
          if ("layout/rating_view_0".equals(tag)) {
            return new RatingViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rating_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing entry directly would throw
    // NullPointerException; a miss becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, so an untagged first view of a known layout throws.
      // A tagged one still ends at return null, because no branch here builds a binding from
      // several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Keeping the table in its own nested class means it is filled the first time
   * convertBrIdToString reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 12 are dense, so a capacity of 13 holds every entry without growing.
     */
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

  /**
   * Uses the same lazy holder pattern; this table is filled on the first getLayoutId call that has
   * a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // These keys must match the tag literals in the getDataBinder switch, or getLayoutId and
      // getDataBinder disagree. For example, "layout/rating_view_0" gives R.layout.rating_view
      // here, and INTERNAL_LAYOUT_ID_LOOKUP then turns that id into case 11.
      sKeys.put("layout/base_dialog_custom_0", R.layout.base_dialog_custom);
      sKeys.put("layout/dialog_generic_with_title_and_description_0", R.layout.dialog_generic_with_title_and_description);
      sKeys.put("layout/dialog_two_buttons_0", R.layout.dialog_two_buttons);
      sKeys.put("layout/item_default_loading_0", R.layout.item_default_loading);
      sKeys.put("layout/item_option_0", R.layout.item_option);
      sKeys.put("layout/item_option_clickable_text_0", R.layout.item_option_clickable_text);
      sKeys.put("layout/item_option_only_title_0", R.layout.item_option_only_title);
      sKeys.put("layout/layout_carousel_0", R.layout.layout_carousel);
      sKeys.put("layout/layout_collapsable_header_0", R.layout.layout_collapsable_header);
      sKeys.put("layout/layout_peya_rating_view_0", R.layout.layout_peya_rating_view);
      sKeys.put("layout/rating_view_0", R.layout.rating_view);
    }
  }
}
