/*
 * Maps Android layout resource ids and view tags to the data binding classes of this module's 35
 * layouts, and turns binding variable ids into their names. getDataBinder first translates a
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 35. It then switches
 * on that number and checks the root view's tag string before it constructs the matching
 * BindingImpl. getLayoutId runs the reverse path, from a tag string to a resource id, through a
 * HashMap held in a lazily initialized holder class, and convertBrIdToString reads names from a
 * second holder. All lookup tables are filled once in static initializers and only read
 * afterwards, while collectDependencies hands back mappers from ten other packages.
 */
package com.renretix.shoplist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.databinding.ActivityPickUpMapBindingImpl;
import com.renretix.shoplist.databinding.ActivityShopListBindingImpl;
import com.renretix.shoplist.databinding.ActivityShopListCategoriesBindingImpl;
import com.renretix.shoplist.databinding.ActivityTabbedSearchBindingImpl;
import com.renretix.shoplist.databinding.AlchemistCardViewBindingImpl;
import com.renretix.shoplist.databinding.AlchemistCarouselViewBindingImpl;
import com.renretix.shoplist.databinding.AlchemistDividerViewBindingImpl;
import com.renretix.shoplist.databinding.AlchemistEmptyViewBindingImpl;
import com.renretix.shoplist.databinding.AlchemistImageAvatarViewBindingImpl;
import com.renretix.shoplist.databinding.AlchemistImageButtonBindingImpl;
import com.renretix.shoplist.databinding.AlchemistImageViewBindingImpl;
import com.renretix.shoplist.databinding.AlchemistLargeImageButtonBindingImpl;
import com.renretix.shoplist.databinding.AlchemistMessageboxBindingImpl;
import com.renretix.shoplist.databinding.AlchemistPagingComponentBindingImpl;
import com.renretix.shoplist.databinding.AlchemistSectionTitleBindingImpl;
import com.renretix.shoplist.databinding.AlchemistStackViewBindingImpl;
import com.renretix.shoplist.databinding.AlchemistTagViewBindingImpl;
import com.renretix.shoplist.databinding.AlchemistTextViewBindingImpl;
import com.renretix.shoplist.databinding.AlchemistUnknownBindingImpl;
import com.renretix.shoplist.databinding.FragmentShopListBindingImpl;
import com.renretix.shoplist.databinding.FragmentShopListVerticalSearchBindingImpl;
import com.renretix.shoplist.databinding.ItemPickupMarkerBindingImpl;
import com.renretix.shoplist.databinding.ItemViewAllCardCuisineBindingImpl;
import com.renretix.shoplist.databinding.LayoutAppBarBindingImpl;
import com.renretix.shoplist.databinding.LayoutFilterButtonShoplistBindingImpl;
import com.renretix.shoplist.databinding.LayoutInfoTagsBindingImpl;
import com.renretix.shoplist.databinding.LayoutPickupCardBindingImpl;
import com.renretix.shoplist.databinding.LayoutPickupInfoCardBindingImpl;
import com.renretix.shoplist.databinding.LayoutSearchFiltersBarShoplistBindingImpl;
import com.renretix.shoplist.databinding.LayoutShippingInfoBindingImpl;
import com.renretix.shoplist.databinding.LayoutShopPaymentmethodsViewBindingImpl;
import com.renretix.shoplist.databinding.LayoutShoplistCollapsableHeaderBindingImpl;
import com.renretix.shoplist.databinding.LayoutTextCusinesBindingImpl;
import com.renretix.shoplist.databinding.PickUpMapFragmentBindingImpl;
import com.renretix.shoplist.databinding.ShoplistStateAlertDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout means changing five places that must agree: an import, a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder and a layoutIdLookup entry. If
 * one is left out, that layout's lookups fall through to null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 35. The value 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout this
   * mapper does not own. The numbers only need to be distinct and positive, and they are private
   * to this class.
   */
  private static final int LAYOUT_ACTIVITYPICKUPMAP = 1;

  private static final int LAYOUT_ACTIVITYSHOPLIST = 2;

  private static final int LAYOUT_ACTIVITYSHOPLISTCATEGORIES = 3;

  private static final int LAYOUT_ACTIVITYTABBEDSEARCH = 4;

  private static final int LAYOUT_ALCHEMISTCARDVIEW = 5;

  private static final int LAYOUT_ALCHEMISTCAROUSELVIEW = 6;

  private static final int LAYOUT_ALCHEMISTDIVIDERVIEW = 7;

  private static final int LAYOUT_ALCHEMISTEMPTYVIEW = 8;

  private static final int LAYOUT_ALCHEMISTIMAGEAVATARVIEW = 9;

  private static final int LAYOUT_ALCHEMISTIMAGEBUTTON = 10;

  private static final int LAYOUT_ALCHEMISTIMAGEVIEW = 11;

  private static final int LAYOUT_ALCHEMISTLARGEIMAGEBUTTON = 12;

  private static final int LAYOUT_ALCHEMISTMESSAGEBOX = 13;

  private static final int LAYOUT_ALCHEMISTPAGINGCOMPONENT = 14;

  private static final int LAYOUT_ALCHEMISTSECTIONTITLE = 15;

  private static final int LAYOUT_ALCHEMISTSTACKVIEW = 16;

  private static final int LAYOUT_ALCHEMISTTAGVIEW = 17;

  private static final int LAYOUT_ALCHEMISTTEXTVIEW = 18;

  private static final int LAYOUT_ALCHEMISTUNKNOWN = 19;

  private static final int LAYOUT_FRAGMENTSHOPLIST = 20;

  private static final int LAYOUT_FRAGMENTSHOPLISTVERTICALSEARCH = 21;

  private static final int LAYOUT_ITEMPICKUPMARKER = 22;

  private static final int LAYOUT_ITEMVIEWALLCARDCUISINE = 23;

  private static final int LAYOUT_LAYOUTAPPBAR = 24;

  private static final int LAYOUT_LAYOUTFILTERBUTTONSHOPLIST = 25;

  private static final int LAYOUT_LAYOUTINFOTAGS = 26;

  private static final int LAYOUT_LAYOUTPICKUPCARD = 27;

  private static final int LAYOUT_LAYOUTPICKUPINFOCARD = 28;

  private static final int LAYOUT_LAYOUTSEARCHFILTERSBARSHOPLIST = 29;

  private static final int LAYOUT_LAYOUTSHIPPINGINFO = 30;

  private static final int LAYOUT_LAYOUTSHOPPAYMENTMETHODSVIEW = 31;

  private static final int LAYOUT_LAYOUTSHOPLISTCOLLAPSABLEHEADER = 32;

  private static final int LAYOUT_LAYOUTTEXTCUSINES = 33;

  private static final int LAYOUT_PICKUPMAPFRAGMENT = 34;

  private static final int LAYOUT_SHOPLISTSTATEALERTDIALOG = 35;

  /**
   * Translates R.layout resource ids into the small local numbers above, so that getDataBinder can
   * switch on the constants declared in this class. The capacity of 35 matches the number of
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Runs once when the class is initialized, before any method here can read the table. Each put
    // pairs one resource id with one distinct local number, so a repeated resource id would
    // overwrite its earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.activity_pick_up_map, LAYOUT_ACTIVITYPICKUPMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.activity_shop_list, LAYOUT_ACTIVITYSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.activity_shop_list_categories, LAYOUT_ACTIVITYSHOPLISTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.activity_tabbed_search, LAYOUT_ACTIVITYTABBEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_card_view, LAYOUT_ALCHEMISTCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_carousel_view, LAYOUT_ALCHEMISTCAROUSELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_divider_view, LAYOUT_ALCHEMISTDIVIDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_empty_view, LAYOUT_ALCHEMISTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_image_avatar_view, LAYOUT_ALCHEMISTIMAGEAVATARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_image_button, LAYOUT_ALCHEMISTIMAGEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_image_view, LAYOUT_ALCHEMISTIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_large_image_button, LAYOUT_ALCHEMISTLARGEIMAGEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_messagebox, LAYOUT_ALCHEMISTMESSAGEBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_paging_component, LAYOUT_ALCHEMISTPAGINGCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_section_title, LAYOUT_ALCHEMISTSECTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_stack_view, LAYOUT_ALCHEMISTSTACKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_tag_view, LAYOUT_ALCHEMISTTAGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_text_view, LAYOUT_ALCHEMISTTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.alchemist_unknown, LAYOUT_ALCHEMISTUNKNOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.fragment_shop_list, LAYOUT_FRAGMENTSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.fragment_shop_list_vertical_search, LAYOUT_FRAGMENTSHOPLISTVERTICALSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.item_pickup_marker, LAYOUT_ITEMPICKUPMARKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.item_view_all_card_cuisine, LAYOUT_ITEMVIEWALLCARDCUISINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.layout_app_bar, LAYOUT_LAYOUTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.layout_filter_button_shoplist, LAYOUT_LAYOUTFILTERBUTTONSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.layout_info_tags, LAYOUT_LAYOUTINFOTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.layout_pickup_card, LAYOUT_LAYOUTPICKUPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.layout_pickup_info_card, LAYOUT_LAYOUTPICKUPINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.layout_search_filters_bar_shoplist, LAYOUT_LAYOUTSEARCHFILTERSBARSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.layout_shipping_info, LAYOUT_LAYOUTSHIPPINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.layout_shop_paymentmethods_view, LAYOUT_LAYOUTSHOPPAYMENTMETHODSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.layout_shoplist_collapsable_header, LAYOUT_LAYOUTSHOPLISTCOLLAPSABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.layout_text_cusines, LAYOUT_LAYOUTTEXTCUSINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.pick_up_map_fragment, LAYOUT_PICKUPMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.shoplist.R.layout.shoplist_state_alert_dialog, LAYOUT_SHOPLISTSTATEALERTDIALOG);
  }

  /**
   * Builds a new list and new mapper instances on every call, one mapper from each of ten
   * packages, in a fixed order. Nothing here caches the list or removes duplicates.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 10 equals the number of add calls below; one more dependency would
    // only make the list grow, not fail.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The androidx baseAdapters mapper comes first, followed by nine mappers from com.renretix
    // packages, and the caller receives them in this order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.performance.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding variable id to its name through InnerBrLookup, and the first call triggers
   * that holder's static initializer. For example, id 3 gives "model" and id 16 gives "viewModel".
   * Any id outside 0 to 17 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.brNames.get(id);
  }

  /**
   * Creates the binding for one root view: the layout id picks the case, and the view's tag must
   * then match that layout's expected tag string. For example, R.layout.activity_shop_list maps to
   * local number 2 and runs case LAYOUT_ACTIVITYSHOPLIST. A view tagged
   * "layout/activity_shop_list_0" then yields a new ActivityShopListBindingImpl, while any other
   * tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that was never put, so unknown layouts fail
    // the guard below and reach return null without their tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored local number is at least 1, so this test holds exactly for the 35 resource ids
    // registered in the static block.
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns. A null tag fails with RuntimeException
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws. A positive value from
      // INTERNAL_LAYOUT_ID_LOOKUP always has a case, so for those values control never leaves the
      // switch by falling through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPICKUPMAP: {
          // The expected tag is the layout name with a "layout/" prefix and a "_0" suffix. The
          // same string is this layout's key in InnerLayoutIdLookup, so getLayoutId on this tag
          // returns the resource id that selected this case. Because equals is called on the
          // literal, a tag that is not an equal String simply fails to match.
          if ("layout/activity_pick_up_map_0".equals(tag)) {
            return new ActivityPickUpMapBindingImpl(bindingComponent, view);
          }
          // Reached when the layout id is known but the view's tag names another layout or differs
          // in any character. The message includes the received tag.
          throw new IllegalArgumentException("The tag for activity_pick_up_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPLIST: {
          if ("layout/activity_shop_list_0".equals(tag)) {
            return new ActivityShopListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPLISTCATEGORIES: {
          if ("layout/activity_shop_list_categories_0".equals(tag)) {
            return new ActivityShopListCategoriesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_list_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABBEDSEARCH: {
          if ("layout/activity_tabbed_search_0".equals(tag)) {
            return new ActivityTabbedSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tabbed_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTCARDVIEW: {
          if ("layout/alchemist_card_view_0".equals(tag)) {
            return new AlchemistCardViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTCAROUSELVIEW: {
          if ("layout/alchemist_carousel_view_0".equals(tag)) {
            return new AlchemistCarouselViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_carousel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTDIVIDERVIEW: {
          if ("layout/alchemist_divider_view_0".equals(tag)) {
            return new AlchemistDividerViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_divider_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTEMPTYVIEW: {
          if ("layout/alchemist_empty_view_0".equals(tag)) {
            return new AlchemistEmptyViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTIMAGEAVATARVIEW: {
          if ("layout/alchemist_image_avatar_view_0".equals(tag)) {
            return new AlchemistImageAvatarViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_image_avatar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTIMAGEBUTTON: {
          if ("layout/alchemist_image_button_0".equals(tag)) {
            return new AlchemistImageButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_image_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTIMAGEVIEW: {
          if ("layout/alchemist_image_view_0".equals(tag)) {
            return new AlchemistImageViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTLARGEIMAGEBUTTON: {
          if ("layout/alchemist_large_image_button_0".equals(tag)) {
            return new AlchemistLargeImageButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_large_image_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTMESSAGEBOX: {
          if ("layout/alchemist_messagebox_0".equals(tag)) {
            return new AlchemistMessageboxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_messagebox is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTPAGINGCOMPONENT: {
          if ("layout/alchemist_paging_component_0".equals(tag)) {
            return new AlchemistPagingComponentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_paging_component is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTSECTIONTITLE: {
          if ("layout/alchemist_section_title_0".equals(tag)) {
            return new AlchemistSectionTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_section_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTSTACKVIEW: {
          if ("layout/alchemist_stack_view_0".equals(tag)) {
            return new AlchemistStackViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_stack_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTTAGVIEW: {
          if ("layout/alchemist_tag_view_0".equals(tag)) {
            return new AlchemistTagViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_tag_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTTEXTVIEW: {
          if ("layout/alchemist_text_view_0".equals(tag)) {
            return new AlchemistTextViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ALCHEMISTUNKNOWN: {
          if ("layout/alchemist_unknown_0".equals(tag)) {
            return new AlchemistUnknownBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alchemist_unknown is invalid. Received: " + tag);
        }
        // Cases follow the order of the constants, which has no effect on matching, since each
        // local number appears in exactly one case label.
        case  LAYOUT_FRAGMENTSHOPLIST: {
          if ("layout/fragment_shop_list_0".equals(tag)) {
            return new FragmentShopListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPLISTVERTICALSEARCH: {
          if ("layout/fragment_shop_list_vertical_search_0".equals(tag)) {
            return new FragmentShopListVerticalSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_list_vertical_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICKUPMARKER: {
          if ("layout/item_pickup_marker_0".equals(tag)) {
            return new ItemPickupMarkerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pickup_marker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWALLCARDCUISINE: {
          if ("layout/item_view_all_card_cuisine_0".equals(tag)) {
            return new ItemViewAllCardCuisineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_all_card_cuisine is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPBAR: {
          if ("layout/layout_app_bar_0".equals(tag)) {
            return new LayoutAppBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERBUTTONSHOPLIST: {
          if ("layout/layout_filter_button_shoplist_0".equals(tag)) {
            return new LayoutFilterButtonShoplistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_button_shoplist is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINFOTAGS: {
          if ("layout/layout_info_tags_0".equals(tag)) {
            return new LayoutInfoTagsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_info_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICKUPCARD: {
          if ("layout/layout_pickup_card_0".equals(tag)) {
            return new LayoutPickupCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pickup_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICKUPINFOCARD: {
          if ("layout/layout_pickup_info_card_0".equals(tag)) {
            return new LayoutPickupInfoCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pickup_info_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHFILTERSBARSHOPLIST: {
          if ("layout/layout_search_filters_bar_shoplist_0".equals(tag)) {
            return new LayoutSearchFiltersBarShoplistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_filters_bar_shoplist is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHIPPINGINFO: {
          if ("layout/layout_shipping_info_0".equals(tag)) {
            return new LayoutShippingInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_shipping_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHOPPAYMENTMETHODSVIEW: {
          if ("layout/layout_shop_paymentmethods_view_0".equals(tag)) {
            return new LayoutShopPaymentmethodsViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_shop_paymentmethods_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHOPLISTCOLLAPSABLEHEADER: {
          if ("layout/layout_shoplist_collapsable_header_0".equals(tag)) {
            return new LayoutShoplistCollapsableHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_shoplist_collapsable_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTCUSINES: {
          if ("layout/layout_text_cusines_0".equals(tag)) {
            return new LayoutTextCusinesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_cusines is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUPMAPFRAGMENT: {
          if ("layout/pick_up_map_fragment_0".equals(tag)) {
            return new PickUpMapFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pick_up_map_fragment is invalid. Received: " + tag);
        }
        // Last case, for local number 35; a new layout's case would use the next free number, with
        // the same tag check and exception shape.
        case  LAYOUT_SHOPLISTSTATEALERTDIALOG: {
          if ("layout/shoplist_state_alert_dialog_0".equals(tag)) {
            return new ShoplistStateAlertDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shoplist_state_alert_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a resource id missing from INTERNAL_LAYOUT_ID_LOOKUP. That caller gets null
    // rather than an exception, unlike a known id with a mismatched tag.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to a layout resource id, with 0 meaning no match. For
   * example, "layout/fragment_shop_list_0" returns R.layout.fragment_shop_list, which
   * getDataBinder then maps to case LAYOUT_FRAGMENTSHOPLIST. "layout/fragment_shop_list_1" is not
   * a key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before InnerLayoutIdLookup is touched, so it neither triggers that
    // holder's initialization nor reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, so the boxed result is checked first. Unboxing
    // null straight to int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.layoutIdLookup.get(tag);
    // A tag found in the map unboxes to its resource id. Any absent tag yields 0, the same answer
    // a null tag gets.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout built from several root views, keyed by the tag of views[0]. It returns
   * null for every input, except that it throws when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read; reading it would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation and the same test for a positive local number as the single-view
    // method. There is no switch here, so a known layout with a tagged first view still reaches
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and it must itself be non-null or getTag throws
      // NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holder class: under Java's class initialization rules its static block runs on the first
   * access to brNames, which here is the first convertBrIdToString call, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 18 matches the ids 0 to 17 put below; an id put beyond that would only make
     * the array grow.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(18);

    static {
      // Id 0 maps to "_all". Ids 1 to 17 follow the names in alphabetical order, rising by one
      // each, so the id for a name can be read straight off this block.
      brNames.put(0, "_all");
      brNames.put(1, "deliveryIcon");
      brNames.put(2, "hint");
      brNames.put(3, "model");
      brNames.put(4, "onClick");
      brNames.put(5, "onFilterAction");
      brNames.put(6, "onItemClick");
      brNames.put(7, "onNegativeClick");
      brNames.put(8, "onPositiveClick");
      brNames.put(9, "onSearchAction");
      brNames.put(10, "onTextClick");
      brNames.put(11, "option");
      brNames.put(12, "showFilter");
      brNames.put(13, "subTitleCarousel");
      brNames.put(14, "textButtonCarousel");
      brNames.put(15, "titleCarousel");
      brNames.put(16, "viewModel");
      brNames.put(17, "withButtonCarousel");
    }
  }

  /**
   * Second holder, initialized on the first getLayoutId call with a non-null tag. Its keys must
   * equal, character for character, the literals that getDataBinder compares against for the same
   * layouts, or the two directions of lookup disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The requested capacity of 35 rounds up to a 64-slot table. With the default load factor of
     * 0.75, that gives a resize threshold of 48, so the 35 entries fit without a resize.
     */
    static final HashMap<String, Integer> layoutIdLookup = new HashMap<String, Integer>(35);

    static {
      // Keys are exact, case-sensitive strings, so a tag that differs in any character, such as a
      // different numeric suffix, is not found, and getLayoutId returns 0.
      layoutIdLookup.put("layout/activity_pick_up_map_0", com.renretix.shoplist.R.layout.activity_pick_up_map);
      layoutIdLookup.put("layout/activity_shop_list_0", com.renretix.shoplist.R.layout.activity_shop_list);
      layoutIdLookup.put("layout/activity_shop_list_categories_0", com.renretix.shoplist.R.layout.activity_shop_list_categories);
      layoutIdLookup.put("layout/activity_tabbed_search_0", com.renretix.shoplist.R.layout.activity_tabbed_search);
      layoutIdLookup.put("layout/alchemist_card_view_0", com.renretix.shoplist.R.layout.alchemist_card_view);
      layoutIdLookup.put("layout/alchemist_carousel_view_0", com.renretix.shoplist.R.layout.alchemist_carousel_view);
      layoutIdLookup.put("layout/alchemist_divider_view_0", com.renretix.shoplist.R.layout.alchemist_divider_view);
      layoutIdLookup.put("layout/alchemist_empty_view_0", com.renretix.shoplist.R.layout.alchemist_empty_view);
      layoutIdLookup.put("layout/alchemist_image_avatar_view_0", com.renretix.shoplist.R.layout.alchemist_image_avatar_view);
      layoutIdLookup.put("layout/alchemist_image_button_0", com.renretix.shoplist.R.layout.alchemist_image_button);
      layoutIdLookup.put("layout/alchemist_image_view_0", com.renretix.shoplist.R.layout.alchemist_image_view);
      layoutIdLookup.put("layout/alchemist_large_image_button_0", com.renretix.shoplist.R.layout.alchemist_large_image_button);
      layoutIdLookup.put("layout/alchemist_messagebox_0", com.renretix.shoplist.R.layout.alchemist_messagebox);
      layoutIdLookup.put("layout/alchemist_paging_component_0", com.renretix.shoplist.R.layout.alchemist_paging_component);
      layoutIdLookup.put("layout/alchemist_section_title_0", com.renretix.shoplist.R.layout.alchemist_section_title);
      layoutIdLookup.put("layout/alchemist_stack_view_0", com.renretix.shoplist.R.layout.alchemist_stack_view);
      layoutIdLookup.put("layout/alchemist_tag_view_0", com.renretix.shoplist.R.layout.alchemist_tag_view);
      layoutIdLookup.put("layout/alchemist_text_view_0", com.renretix.shoplist.R.layout.alchemist_text_view);
      layoutIdLookup.put("layout/alchemist_unknown_0", com.renretix.shoplist.R.layout.alchemist_unknown);
      layoutIdLookup.put("layout/fragment_shop_list_0", com.renretix.shoplist.R.layout.fragment_shop_list);
      layoutIdLookup.put("layout/fragment_shop_list_vertical_search_0", com.renretix.shoplist.R.layout.fragment_shop_list_vertical_search);
      layoutIdLookup.put("layout/item_pickup_marker_0", com.renretix.shoplist.R.layout.item_pickup_marker);
      layoutIdLookup.put("layout/item_view_all_card_cuisine_0", com.renretix.shoplist.R.layout.item_view_all_card_cuisine);
      layoutIdLookup.put("layout/layout_app_bar_0", com.renretix.shoplist.R.layout.layout_app_bar);
      layoutIdLookup.put("layout/layout_filter_button_shoplist_0", com.renretix.shoplist.R.layout.layout_filter_button_shoplist);
      layoutIdLookup.put("layout/layout_info_tags_0", com.renretix.shoplist.R.layout.layout_info_tags);
      layoutIdLookup.put("layout/layout_pickup_card_0", com.renretix.shoplist.R.layout.layout_pickup_card);
      layoutIdLookup.put("layout/layout_pickup_info_card_0", com.renretix.shoplist.R.layout.layout_pickup_info_card);
      layoutIdLookup.put("layout/layout_search_filters_bar_shoplist_0", com.renretix.shoplist.R.layout.layout_search_filters_bar_shoplist);
      layoutIdLookup.put("layout/layout_shipping_info_0", com.renretix.shoplist.R.layout.layout_shipping_info);
      layoutIdLookup.put("layout/layout_shop_paymentmethods_view_0", com.renretix.shoplist.R.layout.layout_shop_paymentmethods_view);
      layoutIdLookup.put("layout/layout_shoplist_collapsable_header_0", com.renretix.shoplist.R.layout.layout_shoplist_collapsable_header);
      layoutIdLookup.put("layout/layout_text_cusines_0", com.renretix.shoplist.R.layout.layout_text_cusines);
      layoutIdLookup.put("layout/pick_up_map_fragment_0", com.renretix.shoplist.R.layout.pick_up_map_fragment);
      // Last of 35 entries, one for each LAYOUT_ constant. A layout present in
      // INTERNAL_LAYOUT_ID_LOOKUP but left out here could still be bound by getDataBinder, yet
      // getLayoutId would return 0 for its tag.
      layoutIdLookup.put("layout/shoplist_state_alert_dialog_0", com.renretix.shoplist.R.layout.shoplist_state_alert_dialog);
    }
  }
}
