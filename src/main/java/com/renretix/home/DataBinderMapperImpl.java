/*
 * Resolves this module's five bound layouts to their binding classes for the data binding library.
 * A layout id is first turned into a local number from 1 to 5, then the root view's tag must match
 * that layout's "layout/<name>_0" form before the binding is built. Layouts it doesn't know yield
 * null or 0, leaving them to other mappers such as those from collectDependencies. Two holder
 * classes keep the tag-to-layout and BR-id-to-name tables, built on first use.
 */
package com.renretix.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.home.databinding.FilterChannelButtonBindingImpl;
import com.renretix.home.databinding.ItemBannerLauncherBindingImpl;
import com.renretix.home.databinding.ItemFeatureProductBindingImpl;
import com.renretix.home.databinding.ItemRecentlySearchBindingImpl;
import com.renretix.home.databinding.ShopperCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the home module's bound layouts to their binding classes, a tag to its layout id and a BR id to its
 * property name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_FILTERCHANNELBUTTON = 1;

  private static final int LAYOUT_ITEMBANNERLAUNCHER = 2;

  private static final int LAYOUT_ITEMFEATUREPRODUCT = 3;

  private static final int LAYOUT_ITEMRECENTLYSEARCH = 4;

  private static final int LAYOUT_SHOPPERCARD = 5;

  /**
   * Capacity 5 matches the five layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_channel_button, LAYOUT_FILTERCHANNELBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_launcher, LAYOUT_ITEMBANNERLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_product, LAYOUT_ITEMFEATUREPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_search, LAYOUT_ITEMRECENTLYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopper_card, LAYOUT_SHOPPERCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.shopper_card gives 5, while a layout of another module gives 0 and
    // falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag tells which layout file the view came from, so an untagged view of a known
        // layout is an error, not a null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FILTERCHANNELBUTTON: {
          if ("layout/filter_channel_button_0".equals(tag)) {
            return new FilterChannelButtonBindingImpl(component, view);
          }
          // A known layout with the wrong tag throws rather than build a binding over views that
          // may not match.
          throw new IllegalArgumentException("The tag for filter_channel_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERLAUNCHER: {
          if ("layout/item_banner_launcher_0".equals(tag)) {
            return new ItemBannerLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREPRODUCT: {
          if ("layout/item_feature_product_0".equals(tag)) {
            return new ItemFeatureProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTLYSEARCH: {
          if ("layout/item_recently_search_0".equals(tag)) {
            return new ItemRecentlySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recently_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPERCARD: {
          if ("layout/shopper_card_0".equals(tag)) {
            return new ShopperCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopper_card is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; no multi-view binding is built here, so even a
      // tagged known layout ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, the same not-found value the layout lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not in the table.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the seven mappers of the other modules, so their layouts and BR ids resolve
    // too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised on their first use, so these tables are built only when
   * a lookup first needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.onClick, "onClick");
      sKeys.put(BR.onCloseClick, "onCloseClick");
      sKeys.put(BR.title, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so the two tables must change
     * together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/filter_channel_button_0", R.layout.filter_channel_button);
      sKeys.put("layout/item_banner_launcher_0", R.layout.item_banner_launcher);
      sKeys.put("layout/item_feature_product_0", R.layout.item_feature_product);
      sKeys.put("layout/item_recently_search_0", R.layout.item_recently_search);
      sKeys.put("layout/shopper_card_0", R.layout.shopper_card);
    }
  }
}
