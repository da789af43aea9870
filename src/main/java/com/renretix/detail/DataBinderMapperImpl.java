/*
 * Maps this module's layout resources and binding-property ids to binding objects for Android's
 * data binding library. getDataBinder first turns a layout resource id into a dense local number
 * from 1 to 59 through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that number, checks the root
 * view's tag against the expected "layout/<name>_0" key and builds the matching binding class.
 * getLayoutId goes the other way, from such a tag string back to the resource id, via
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric property id into its name via
 * InnerBrLookup. collectDependencies returns eight further mappers so layouts outside this module
 * can also be resolved. All tables are static, filled once in static initializers, and only read
 * afterwards.
 */
package com.renretix.detail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.detail.databinding.ActivityShopDetailExtendedBindingImpl;
import com.renretix.detail.databinding.BestSellerCarouselItemBindingImpl;
import com.renretix.detail.databinding.CampaignTagLayoutBindingImpl;
import com.renretix.detail.databinding.ContentScrollingBindingImpl;
import com.renretix.detail.databinding.DialogSortOptionBindingImpl;
import com.renretix.detail.databinding.DniValidationComponentBindingImpl;
import com.renretix.detail.databinding.FragmentShopDetailBindingImpl;
import com.renretix.detail.databinding.ItemBrandedBannerBindingImpl;
import com.renretix.detail.databinding.ItemDefaultProductShelvesBindingImpl;
import com.renretix.detail.databinding.ItemLocalSuggestionBindingImpl;
import com.renretix.detail.databinding.ItemMenuPicturesRightBindingImpl;
import com.renretix.detail.databinding.ItemPairProductShimmerBindingImpl;
import com.renretix.detail.databinding.ItemSearchSuggestionsShimmerBindingImpl;
import com.renretix.detail.databinding.ItemSecondLayerParentCategoryBindingImpl;
import com.renretix.detail.databinding.ItemSecondLayerSimpleSectionBindingImpl;
import com.renretix.detail.databinding.ItemSmallProductShelvesBindingImpl;
import com.renretix.detail.databinding.ItemSortOptionBindingImpl;
import com.renretix.detail.databinding.ItemTabHeaderBindingImpl;
import com.renretix.detail.databinding.ItemThreeProductShimmerBindingImpl;
import com.renretix.detail.databinding.LayoutAddProductComponentBindingImpl;
import com.renretix.detail.databinding.LayoutBannerCarouselBindingImpl;
import com.renretix.detail.databinding.LayoutBaseInfoHeaderBindingImpl;
import com.renretix.detail.databinding.LayoutClickableViewBindingImpl;
import com.renretix.detail.databinding.LayoutCollapsableContainerBindingImpl;
import com.renretix.detail.databinding.LayoutCustomNumberPickerBindingImpl;
import com.renretix.detail.databinding.LayoutEmptyProductResultBindingImpl;
import com.renretix.detail.databinding.LayoutFreeDeliveryProgressBindingImpl;
import com.renretix.detail.databinding.LayoutGenericTagBindingImpl;
import com.renretix.detail.databinding.LayoutHeaderInfoBindingImpl;
import com.renretix.detail.databinding.LayoutNoProductSearchResultBindingImpl;
import com.renretix.detail.databinding.LayoutNumberPickerComponentBindingImpl;
import com.renretix.detail.databinding.LayoutSearchAtTiendaYaBindingImpl;
import com.renretix.detail.databinding.LayoutSearchHeaderBindingImpl;
import com.renretix.detail.databinding.LayoutSearchImageSuggestionBindingImpl;
import com.renretix.detail.databinding.LayoutSearchInputBindingImpl;
import com.renretix.detail.databinding.LayoutSearchSuggestionShimmerBindingImpl;
import com.renretix.detail.databinding.LayoutSecondLayerViewBindingImpl;
import com.renretix.detail.databinding.LayoutShopDemandBindingImpl;
import com.renretix.detail.databinding.LayoutShopTabedHeaderBindingImpl;
import com.renretix.detail.databinding.LayoutStampsBindingImpl;
import com.renretix.detail.databinding.LayoutSuggestionsBindingImpl;
import com.renretix.detail.databinding.LayoutSuggestionsProductsBindingImpl;
import com.renretix.detail.databinding.LayoutTabBindingImpl;
import com.renretix.detail.databinding.LayoutTagDeliveryByBindingImpl;
import com.renretix.detail.databinding.LayoutToolbarBindingImpl;
import com.renretix.detail.databinding.NutritionIconLayoutBindingImpl;
import com.renretix.detail.databinding.NutritionsFactsProductDetailBindingImpl;
import com.renretix.detail.databinding.OneClickLayoutBindingImpl;
import com.renretix.detail.databinding.PxLayoutCollapsableContainerBindingImpl;
import com.renretix.detail.databinding.PxLayoutHeaderInfoBindingImpl;
import com.renretix.detail.databinding.PxLayoutShopHeaderBindingImpl;
import com.renretix.detail.databinding.PxLayoutShopLocalsearchHeaderBindingImpl;
import com.renretix.detail.databinding.ScrollableContentBindingImpl;
import com.renretix.detail.databinding.SecondLayerShimmerBindingImpl;
import com.renretix.detail.databinding.SecondLayerShimmerRowBindingImpl;
import com.renretix.detail.databinding.SectionListGridItemLayoutBindingImpl;
import com.renretix.detail.databinding.SectionListGridLayoutBindingImpl;
import com.renretix.detail.databinding.SectionsGridRowShimmerBindingImpl;
import com.renretix.detail.databinding.ShopStatusHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override here implements a DataBinderMapper hook. Together they answer for the 59 layouts
 * listed in this class and give back null or 0 for anything else, which leaves room for a
 * different mapper to answer instead of this one failing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
     * hold, and getDataBinder reads 0 as "not one of ours"; no layout may be given 0. The numbers
     * run from 1 to 59 without gaps, one per layout, in alphabetical order of the layout file
     * names, matching the order of the imports and the static block.
     */
    private static final int LAYOUT_ACTIVITYSHOPDETAILEXTENDED = 1;
    private static final int LAYOUT_BESTSELLERCAROUSELITEM = 2;
    private static final int LAYOUT_CAMPAIGNTAGLAYOUT = 3;
    private static final int LAYOUT_CONTENTSCROLLING = 4;
    private static final int LAYOUT_DIALOGSORTOPTION = 5;
    private static final int LAYOUT_DNIVALIDATIONCOMPONENT = 6;
    private static final int LAYOUT_FRAGMENTSHOPDETAIL = 7;
    /**
     * Values 8 to 19 are the item_ layouts and 20 to 45 the layout_ ones; the grouping comes only
     * from sorting the file names.
     */
    private static final int LAYOUT_ITEMBRANDEDBANNER = 8;
    private static final int LAYOUT_ITEMDEFAULTPRODUCTSHELVES = 9;
    private static final int LAYOUT_ITEMLOCALSUGGESTION = 10;
    private static final int LAYOUT_ITEMMENUPICTURESRIGHT = 11;
    private static final int LAYOUT_ITEMPAIRPRODUCTSHIMMER = 12;
    private static final int LAYOUT_ITEMSEARCHSUGGESTIONSSHIMMER = 13;
    private static final int LAYOUT_ITEMSECONDLAYERPARENTCATEGORY = 14;
    private static final int LAYOUT_ITEMSECONDLAYERSIMPLESECTION = 15;
    private static final int LAYOUT_ITEMSMALLPRODUCTSHELVES = 16;
    private static final int LAYOUT_ITEMSORTOPTION = 17;
    private static final int LAYOUT_ITEMTABHEADER = 18;
    private static final int LAYOUT_ITEMTHREEPRODUCTSHIMMER = 19;
    /**
     * The constant is the file name upper-cased with underscores dropped, so
     * layout_add_product_component becomes LAYOUTADDPRODUCTCOMPONENT after the LAYOUT_ prefix,
     * which puts the word twice.
     */
    private static final int LAYOUT_LAYOUTADDPRODUCTCOMPONENT = 20;
    private static final int LAYOUT_LAYOUTBANNERCAROUSEL = 21;
    private static final int LAYOUT_LAYOUTBASEINFOHEADER = 22;
    private static final int LAYOUT_LAYOUTCLICKABLEVIEW = 23;
    private static final int LAYOUT_LAYOUTCOLLAPSABLECONTAINER = 24;
    private static final int LAYOUT_LAYOUTCUSTOMNUMBERPICKER = 25;
    private static final int LAYOUT_LAYOUTEMPTYPRODUCTRESULT = 26;
    private static final int LAYOUT_LAYOUTFREEDELIVERYPROGRESS = 27;
    private static final int LAYOUT_LAYOUTGENERICTAG = 28;
    private static final int LAYOUT_LAYOUTHEADERINFO = 29;
    private static final int LAYOUT_LAYOUTNOPRODUCTSEARCHRESULT = 30;
    private static final int LAYOUT_LAYOUTNUMBERPICKERCOMPONENT = 31;
    private static final int LAYOUT_LAYOUTSEARCHATTIENDAYA = 32;
    private static final int LAYOUT_LAYOUTSEARCHHEADER = 33;
    private static final int LAYOUT_LAYOUTSEARCHIMAGESUGGESTION = 34;
    private static final int LAYOUT_LAYOUTSEARCHINPUT = 35;
    private static final int LAYOUT_LAYOUTSEARCHSUGGESTIONSHIMMER = 36;
    private static final int LAYOUT_LAYOUTSECONDLAYERVIEW = 37;
    private static final int LAYOUT_LAYOUTSHOPDEMAND = 38;
    private static final int LAYOUT_LAYOUTSHOPTABEDHEADER = 39;
    private static final int LAYOUT_LAYOUTSTAMPS = 40;
    private static final int LAYOUT_LAYOUTSUGGESTIONS = 41;
    private static final int LAYOUT_LAYOUTSUGGESTIONSPRODUCTS = 42;
    private static final int LAYOUT_LAYOUTTAB = 43;
    private static final int LAYOUT_LAYOUTTAGDELIVERYBY = 44;
    private static final int LAYOUT_LAYOUTTOOLBAR = 45;
    private static final int LAYOUT_NUTRITIONICONLAYOUT = 46;
    private static final int LAYOUT_NUTRITIONSFACTSPRODUCTDETAIL = 47;
    private static final int LAYOUT_ONECLICKLAYOUT = 48;
    /**
     * The px_ layouts keep their prefix in the constant and are separate entries from the
     * unprefixed names they resemble. For example, layout_collapsable_container is 24 and
     * px_layout_collapsable_container is 49, and each has its own binding class and tag.
     */
    private static final int LAYOUT_PXLAYOUTCOLLAPSABLECONTAINER = 49;
    private static final int LAYOUT_PXLAYOUTHEADERINFO = 50;
    private static final int LAYOUT_PXLAYOUTSHOPHEADER = 51;
    private static final int LAYOUT_PXLAYOUTSHOPLOCALSEARCHHEADER = 52;
    private static final int LAYOUT_SCROLLABLECONTENT = 53;
    private static final int LAYOUT_SECONDLAYERSHIMMER = 54;
    private static final int LAYOUT_SECONDLAYERSHIMMERROW = 55;
    private static final int LAYOUT_SECTIONLISTGRIDITEMLAYOUT = 56;
    private static final int LAYOUT_SECTIONLISTGRIDLAYOUT = 57;
    private static final int LAYOUT_SECTIONSGRIDROWSHIMMER = 58;
    /**
     * 59 is both the highest local number and the entry count. A new layout would need 60, a put
     * in the static block, a case in getDataBinder and a key in InnerLayoutIdLookup, or one of the
     * lookups will miss it.
     */
    private static final int LAYOUT_SHOPSTATUSHEADER = 59;

    /**
     * Maps each R.layout resource id to its local number. Java case labels must be compile-time
     * constants, and the LAYOUT_ numbers are, so the switch in getDataBinder runs on them rather
     * than on the resource ids. The capacity of 59 equals the number of puts below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

    static {
        // Runs once when the class is initialized, before any method can read the table. Each put
        // pairs a resource id with the constant of the same name. A crossed pair would send a
        // correctly tagged view to the wrong case, where its tag would not match and
        // IllegalArgumentException would be thrown.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_detail_extended, LAYOUT_ACTIVITYSHOPDETAILEXTENDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.best_seller_carousel_item, LAYOUT_BESTSELLERCAROUSELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_tag_layout, LAYOUT_CAMPAIGNTAGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_scrolling, LAYOUT_CONTENTSCROLLING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sort_option, LAYOUT_DIALOGSORTOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dni_validation_component, LAYOUT_DNIVALIDATIONCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_detail, LAYOUT_FRAGMENTSHOPDETAIL);
        // Puts follow the constants' order, but order does not matter to SparseIntArray, which
        // keeps its keys sorted by resource id and finds them by binary search.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_branded_banner, LAYOUT_ITEMBRANDEDBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_default_product_shelves, LAYOUT_ITEMDEFAULTPRODUCTSHELVES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_suggestion, LAYOUT_ITEMLOCALSUGGESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_pictures_right, LAYOUT_ITEMMENUPICTURESRIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pair_product_shimmer, LAYOUT_ITEMPAIRPRODUCTSHIMMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_suggestions_shimmer, LAYOUT_ITEMSEARCHSUGGESTIONSSHIMMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_layer_parent_category, LAYOUT_ITEMSECONDLAYERPARENTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_layer_simple_section, LAYOUT_ITEMSECONDLAYERSIMPLESECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_product_shelves, LAYOUT_ITEMSMALLPRODUCTSHELVES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sort_option, LAYOUT_ITEMSORTOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_header, LAYOUT_ITEMTABHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_three_product_shimmer, LAYOUT_ITEMTHREEPRODUCTSHIMMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_product_component, LAYOUT_LAYOUTADDPRODUCTCOMPONENT);
        // For example, a view inflated from R.layout.layout_banner_carousel looks up to 21 through
        // this entry and reaches case LAYOUT_LAYOUTBANNERCAROUSEL.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_carousel, LAYOUT_LAYOUTBANNERCAROUSEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_info_header, LAYOUT_LAYOUTBASEINFOHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_clickable_view, LAYOUT_LAYOUTCLICKABLEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collapsable_container, LAYOUT_LAYOUTCOLLAPSABLECONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_number_picker, LAYOUT_LAYOUTCUSTOMNUMBERPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_product_result, LAYOUT_LAYOUTEMPTYPRODUCTRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_free_delivery_progress, LAYOUT_LAYOUTFREEDELIVERYPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_generic_tag, LAYOUT_LAYOUTGENERICTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_info, LAYOUT_LAYOUTHEADERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_product_search_result, LAYOUT_LAYOUTNOPRODUCTSEARCHRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_number_picker_component, LAYOUT_LAYOUTNUMBERPICKERCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_at_tienda_ya, LAYOUT_LAYOUTSEARCHATTIENDAYA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_header, LAYOUT_LAYOUTSEARCHHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_image_suggestion, LAYOUT_LAYOUTSEARCHIMAGESUGGESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_input, LAYOUT_LAYOUTSEARCHINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_suggestion_shimmer, LAYOUT_LAYOUTSEARCHSUGGESTIONSHIMMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_second_layer_view, LAYOUT_LAYOUTSECONDLAYERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shop_demand, LAYOUT_LAYOUTSHOPDEMAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shop_tabed_header, LAYOUT_LAYOUTSHOPTABEDHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stamps, LAYOUT_LAYOUTSTAMPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_suggestions, LAYOUT_LAYOUTSUGGESTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_suggestions_products, LAYOUT_LAYOUTSUGGESTIONSPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab, LAYOUT_LAYOUTTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tag_delivery_by, LAYOUT_LAYOUTTAGDELIVERYBY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
        // nutrition_icon_layout and nutritions_facts_product_detail are distinct keys despite
        // their shared start; they map to 46 and 47 respectively.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_icon_layout, LAYOUT_NUTRITIONICONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutritions_facts_product_detail, LAYOUT_NUTRITIONSFACTSPRODUCTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_click_layout, LAYOUT_ONECLICKLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.px_layout_collapsable_container, LAYOUT_PXLAYOUTCOLLAPSABLECONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.px_layout_header_info, LAYOUT_PXLAYOUTHEADERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.px_layout_shop_header, LAYOUT_PXLAYOUTSHOPHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.px_layout_shop_localsearch_header, LAYOUT_PXLAYOUTSHOPLOCALSEARCHHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scrollable_content, LAYOUT_SCROLLABLECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.second_layer_shimmer, LAYOUT_SECONDLAYERSHIMMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.second_layer_shimmer_row, LAYOUT_SECONDLAYERSHIMMERROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_list_grid_item_layout, LAYOUT_SECTIONLISTGRIDITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_list_grid_layout, LAYOUT_SECTIONLISTGRIDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_grid_row_shimmer, LAYOUT_SECTIONSGRIDROWSHIMMER);
        // This is the last of the 59 puts, the same count passed as the table's initial capacity.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_status_header, LAYOUT_SHOPSTATUSHEADER);
    }

    /**
     * Builds the binding for a view with a single root. The layout id becomes a local number, and
     * a result of 0 means the layout belongs elsewhere, so the method returns null without
     * touching the view. For one of this module's layouts, the root must carry a tag equal to that
     * layout's exact key. Otherwise an exception is thrown rather than null returned, since the
     * layout is known here but the view does not match it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get gives 0 for any id not in the table, such as a layout from a
        // dependency module or an unrelated int.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The table holds only values 1 to 59, so a positive result is the same as a hit.
        if(localizedLayoutId > 0) {
            // The tag is read once and shared by every case below. It is typed as Object, so a tag
            // that is not a String simply fails the equals test and reaches that case's
            // IllegalArgumentException.
            final Object tag = view.getTag();
            // A missing tag is caught before the switch. It gives the same RuntimeException for
            // any of the 59 layouts, and an untagged view never reaches a constructor.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every local number from 1 to 59 has a case, and each case either returns or throws.
            // For a positive local number control therefore never falls out of the switch, and the
            // final return null is reached only on a lookup miss.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSHOPDETAILEXTENDED: {
                    // The constant is the receiver of equals, so a tag of any type is tested
                    // without a cast. This key must be identical to the one InnerLayoutIdLookup
                    // stores for the same layout.
                    if ("layout/activity_shop_detail_extended_0".equals(tag)) {
                        // The view and component go straight to the binding constructor. Nothing
                        // is cached here, so each call creates a new binding object.
                        return new ActivityShopDetailExtendedBindingImpl(bindingComponent, view);
                    }
                    // The message includes the tag actually found. For example, it reads
                    // "Received: layout/fragment_shop_detail_0" when a fragment_shop_detail root
                    // is passed with the activity_shop_detail_extended resource id.
                    throw new IllegalArgumentException("The tag for activity_shop_detail_extended is invalid. Received: " + tag);
                }
                case  LAYOUT_BESTSELLERCAROUSELITEM: {
                    if ("layout/best_seller_carousel_item_0".equals(tag)) {
                        return new BestSellerCarouselItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for best_seller_carousel_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CAMPAIGNTAGLAYOUT: {
                    if ("layout/campaign_tag_layout_0".equals(tag)) {
                        return new CampaignTagLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for campaign_tag_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTSCROLLING: {
                    // The tag carries this layout's own file name, so a content_scrolling root
                    // never matches the scrollable_content case at 53, even though the two names
                    // share their words.
                    if ("layout/content_scrolling_0".equals(tag)) {
                        return new ContentScrollingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_scrolling is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSORTOPTION: {
                    if ("layout/dialog_sort_option_0".equals(tag)) {
                        return new DialogSortOptionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_sort_option is invalid. Received: " + tag);
                }
                case  LAYOUT_DNIVALIDATIONCOMPONENT: {
                    if ("layout/dni_validation_component_0".equals(tag)) {
                        return new DniValidationComponentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dni_validation_component is invalid. Received: " + tag);
                }
                // Same pattern as every case: one fixed tag string, one binding class, and an
                // exception naming the layout when the tag differs.
                case  LAYOUT_FRAGMENTSHOPDETAIL: {
                    if ("layout/fragment_shop_detail_0".equals(tag)) {
                        return new FragmentShopDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBRANDEDBANNER: {
                    if ("layout/item_branded_banner_0".equals(tag)) {
                        return new ItemBrandedBannerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_branded_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDEFAULTPRODUCTSHELVES: {
                    if ("layout/item_default_product_shelves_0".equals(tag)) {
                        return new ItemDefaultProductShelvesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_default_product_shelves is invalid. Received: " + tag);
                }
                // The check is exact string equality. Different letter case, extra spaces or any
                // suffix other than _0 all count as a mismatch and throw.
                case  LAYOUT_ITEMLOCALSUGGESTION: {
                    if ("layout/item_local_suggestion_0".equals(tag)) {
                        return new ItemLocalSuggestionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_local_suggestion is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMENUPICTURESRIGHT: {
                    if ("layout/item_menu_pictures_right_0".equals(tag)) {
                        return new ItemMenuPicturesRightBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_pictures_right is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAIRPRODUCTSHIMMER: {
                    if ("layout/item_pair_product_shimmer_0".equals(tag)) {
                        return new ItemPairProductShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pair_product_shimmer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHSUGGESTIONSSHIMMER: {
                    if ("layout/item_search_suggestions_shimmer_0".equals(tag)) {
                        return new ItemSearchSuggestionsShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_suggestions_shimmer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSECONDLAYERPARENTCATEGORY: {
                    if ("layout/item_second_layer_parent_category_0".equals(tag)) {
                        return new ItemSecondLayerParentCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_second_layer_parent_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSECONDLAYERSIMPLESECTION: {
                    if ("layout/item_second_layer_simple_section_0".equals(tag)) {
                        return new ItemSecondLayerSimpleSectionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_second_layer_simple_section is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSMALLPRODUCTSHELVES: {
                    if ("layout/item_small_product_shelves_0".equals(tag)) {
                        return new ItemSmallProductShelvesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_small_product_shelves is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSORTOPTION: {
                    if ("layout/item_sort_option_0".equals(tag)) {
                        return new ItemSortOptionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sort_option is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTABHEADER: {
                    if ("layout/item_tab_header_0".equals(tag)) {
                        return new ItemTabHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tab_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTHREEPRODUCTSHIMMER: {
                    if ("layout/item_three_product_shimmer_0".equals(tag)) {
                        return new ItemThreeProductShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_three_product_shimmer is invalid. Received: " + tag);
                }
                // From here the file names begin with layout_, and the constant repeats that word,
                // while the tag string and the error text use the plain file name.
                case  LAYOUT_LAYOUTADDPRODUCTCOMPONENT: {
                    if ("layout/layout_add_product_component_0".equals(tag)) {
                        return new LayoutAddProductComponentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_add_product_component is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTBANNERCAROUSEL: {
                    if ("layout/layout_banner_carousel_0".equals(tag)) {
                        return new LayoutBannerCarouselBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_banner_carousel is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTBASEINFOHEADER: {
                    if ("layout/layout_base_info_header_0".equals(tag)) {
                        return new LayoutBaseInfoHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_base_info_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCLICKABLEVIEW: {
                    if ("layout/layout_clickable_view_0".equals(tag)) {
                        return new LayoutClickableViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_clickable_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOLLAPSABLECONTAINER: {
                    if ("layout/layout_collapsable_container_0".equals(tag)) {
                        return new LayoutCollapsableContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_collapsable_container is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCUSTOMNUMBERPICKER: {
                    if ("layout/layout_custom_number_picker_0".equals(tag)) {
                        return new LayoutCustomNumberPickerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_custom_number_picker is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEMPTYPRODUCTRESULT: {
                    if ("layout/layout_empty_product_result_0".equals(tag)) {
                        return new LayoutEmptyProductResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty_product_result is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFREEDELIVERYPROGRESS: {
                    if ("layout/layout_free_delivery_progress_0".equals(tag)) {
                        return new LayoutFreeDeliveryProgressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_free_delivery_progress is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGENERICTAG: {
                    if ("layout/layout_generic_tag_0".equals(tag)) {
                        return new LayoutGenericTagBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_generic_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHEADERINFO: {
                    if ("layout/layout_header_info_0".equals(tag)) {
                        return new LayoutHeaderInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTNOPRODUCTSEARCHRESULT: {
                    if ("layout/layout_no_product_search_result_0".equals(tag)) {
                        return new LayoutNoProductSearchResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_no_product_search_result is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTNUMBERPICKERCOMPONENT: {
                    if ("layout/layout_number_picker_component_0".equals(tag)) {
                        return new LayoutNumberPickerComponentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_number_picker_component is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSEARCHATTIENDAYA: {
                    if ("layout/layout_search_at_tienda_ya_0".equals(tag)) {
                        return new LayoutSearchAtTiendaYaBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_at_tienda_ya is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSEARCHHEADER: {
                    if ("layout/layout_search_header_0".equals(tag)) {
                        return new LayoutSearchHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSEARCHIMAGESUGGESTION: {
                    if ("layout/layout_search_image_suggestion_0".equals(tag)) {
                        return new LayoutSearchImageSuggestionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_image_suggestion is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSEARCHINPUT: {
                    if ("layout/layout_search_input_0".equals(tag)) {
                        return new LayoutSearchInputBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_input is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSEARCHSUGGESTIONSHIMMER: {
                    if ("layout/layout_search_suggestion_shimmer_0".equals(tag)) {
                        return new LayoutSearchSuggestionShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_suggestion_shimmer is invalid. Received: " + tag);
                }
                // Layouts whose names contain second_layer are spread over several cases: 14 and
                // 15 for the item_ pair, 37 for this view, and 54 and 55 for the shimmer ones.
                // Each case checks its own tag.
                case  LAYOUT_LAYOUTSECONDLAYERVIEW: {
                    if ("layout/layout_second_layer_view_0".equals(tag)) {
                        return new LayoutSecondLayerViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_second_layer_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSHOPDEMAND: {
                    if ("layout/layout_shop_demand_0".equals(tag)) {
                        return new LayoutShopDemandBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_shop_demand is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSHOPTABEDHEADER: {
                    if ("layout/layout_shop_tabed_header_0".equals(tag)) {
                        return new LayoutShopTabedHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_shop_tabed_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSTAMPS: {
                    if ("layout/layout_stamps_0".equals(tag)) {
                        return new LayoutStampsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_stamps is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUGGESTIONS: {
                    if ("layout/layout_suggestions_0".equals(tag)) {
                        return new LayoutSuggestionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_suggestions is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSUGGESTIONSPRODUCTS: {
                    if ("layout/layout_suggestions_products_0".equals(tag)) {
                        return new LayoutSuggestionsProductsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_suggestions_products is invalid. Received: " + tag);
                }
                // layout_tab and item_tab_header are separate layouts; the tag
                // "layout/layout_tab_0" matches only this case.
                case  LAYOUT_LAYOUTTAB: {
                    if ("layout/layout_tab_0".equals(tag)) {
                        return new LayoutTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTAGDELIVERYBY: {
                    if ("layout/layout_tag_delivery_by_0".equals(tag)) {
                        return new LayoutTagDeliveryByBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_tag_delivery_by is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTOOLBAR: {
                    if ("layout/layout_toolbar_0".equals(tag)) {
                        return new LayoutToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
                }
                case  LAYOUT_NUTRITIONICONLAYOUT: {
                    if ("layout/nutrition_icon_layout_0".equals(tag)) {
                        return new NutritionIconLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for nutrition_icon_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_NUTRITIONSFACTSPRODUCTDETAIL: {
                    if ("layout/nutritions_facts_product_detail_0".equals(tag)) {
                        return new NutritionsFactsProductDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for nutritions_facts_product_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ONECLICKLAYOUT: {
                    if ("layout/one_click_layout_0".equals(tag)) {
                        return new OneClickLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for one_click_layout is invalid. Received: " + tag);
                }
                // The px_ cases compare against their own px_ keys. A root tagged for
                // layout_header_info but passed with the px_layout_header_info id therefore throws
                // here, even though the names differ only by the prefix.
                case  LAYOUT_PXLAYOUTCOLLAPSABLECONTAINER: {
                    if ("layout/px_layout_collapsable_container_0".equals(tag)) {
                        return new PxLayoutCollapsableContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for px_layout_collapsable_container is invalid. Received: " + tag);
                }
                case  LAYOUT_PXLAYOUTHEADERINFO: {
                    if ("layout/px_layout_header_info_0".equals(tag)) {
                        return new PxLayoutHeaderInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for px_layout_header_info is invalid. Received: " + tag);
                }
                case  LAYOUT_PXLAYOUTSHOPHEADER: {
                    if ("layout/px_layout_shop_header_0".equals(tag)) {
                        return new PxLayoutShopHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for px_layout_shop_header is invalid. Received: " + tag);
                }
                case  LAYOUT_PXLAYOUTSHOPLOCALSEARCHHEADER: {
                    if ("layout/px_layout_shop_localsearch_header_0".equals(tag)) {
                        return new PxLayoutShopLocalsearchHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for px_layout_shop_localsearch_header is invalid. Received: " + tag);
                }
                case  LAYOUT_SCROLLABLECONTENT: {
                    if ("layout/scrollable_content_0".equals(tag)) {
                        return new ScrollableContentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for scrollable_content is invalid. Received: " + tag);
                }
                case  LAYOUT_SECONDLAYERSHIMMER: {
                    if ("layout/second_layer_shimmer_0".equals(tag)) {
                        return new SecondLayerShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for second_layer_shimmer is invalid. Received: " + tag);
                }
                case  LAYOUT_SECONDLAYERSHIMMERROW: {
                    if ("layout/second_layer_shimmer_row_0".equals(tag)) {
                        return new SecondLayerShimmerRowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for second_layer_shimmer_row is invalid. Received: " + tag);
                }
                case  LAYOUT_SECTIONLISTGRIDITEMLAYOUT: {
                    if ("layout/section_list_grid_item_layout_0".equals(tag)) {
                        return new SectionListGridItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for section_list_grid_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SECTIONLISTGRIDLAYOUT: {
                    if ("layout/section_list_grid_layout_0".equals(tag)) {
                        return new SectionListGridLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for section_list_grid_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SECTIONSGRIDROWSHIMMER: {
                    if ("layout/sections_grid_row_shimmer_0".equals(tag)) {
                        return new SectionsGridRowShimmerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sections_grid_row_shimmer is invalid. Received: " + tag);
                }
                // This is the last case; its local number 59 is the largest value the lookup can
                // return.
                case  LAYOUT_SHOPSTATUSHEADER: {
                    if ("layout/shop_status_header_0".equals(tag)) {
                        return new ShopStatusHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for shop_status_header is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id is absent from INTERNAL_LAYOUT_ID_LOOKUP. Returning
        // null instead of throwing lets the caller try another mapper, such as those from
        // collectDependencies.
        return null;
    }

    /**
     * Overload for bindings that span several root views. It returns null for null or empty input,
     * for ids not in this module, and for known ids once the tag check passes; no binding is ever
     * constructed from a view array here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This guard must come before views[0] is read, since an empty array would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same local-number lookup as the single-view overload, where 0 means the layout is not
        // one of this module's.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the remaining array entries are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // Thrown for a known layout whose first view has no tag, so this overload still
                // rejects an untagged root even though it builds nothing.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for every input that gets past the checks above, including each of the 59 known
        // layouts.
        return null;
    }

    /**
     * Reverse lookup from a root tag string to its R.layout id. It yields the resource id itself,
     * not the local 1 to 59 number, so the result has the same form as the layoutId passed to
     * getDataBinder. For example, "layout/layout_tab_0" gives R.layout.layout_tab, which the
     * sparse table then turns into 43.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once. A HashMap lookup with a null key would also find nothing,
        // since none is stored, so this is a shortcut to the same result.
        if (tag == null) {
            return 0;
        }
        // The first access to sKeys loads InnerLayoutIdLookup and runs its static block, so the
        // string table is built only once some caller asks about a tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only when a value was found. 0 is the not-found answer, and no valid
        // Android resource id is 0, so it cannot be mistaken for a real layout.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding-property id into its name through InnerBrLookup, and the first call loads
     * that nested class. An id outside 0 to 54 gives null, which is what SparseArray.get returns
     * for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the mappers of modules this one draws on, in a fixed order, with a new instance of
     * each created on every call. The caller receives a fresh ArrayList, so changing it does not
     * affect later calls. Nothing here removes duplicates.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        // Only this first entry comes from the androidx library. The rest are written with fully
        // qualified names because each of those classes is also named DataBinderMapperImpl, the
        // same simple name as this class, so none of them can be imported.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renretix.baseui.DataBinderMapperImpl());
        result.add(new com.renretix.commons.DataBinderMapperImpl());
        result.add(new com.renretix.di.DataBinderMapperImpl());
        result.add(new com.renretix.fwf.DataBinderMapperImpl());
        result.add(new com.renretix.groceries_and_shops_commons.DataBinderMapperImpl());
        result.add(new com.renretix.models.DataBinderMapperImpl());
        // This is the eighth add, matching the initial capacity. A ninth dependency would simply
        // make the ArrayList grow.
        result.add(new com.renretix.servicecore.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds binding-property names by numeric id. As a static nested class it is initialized apart
     * from the outer class, only on first access to sKeys, so filling it costs nothing until
     * convertBrIdToString is called.
     */
    private static class InnerBrLookup {
        /**
         * 55 entries for ids 0 to 54 with none skipped, so the capacity matches the contents
         * exactly.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(55);

        static {
            // Ids follow the ASCII order of the names, where capital letters sort before the
            // underscore and lowercase letters, except _all, which sits at 0. That is why the
            // three capitalized names take 1 to 3 and id 0 is put fourth.
            sKeys.put(1, "OnExpand");
            sKeys.put(2, "OnSearchClick");
            sKeys.put(3, "OnTagClick");
            // Putting 0 after 1 to 3 has no effect on lookups, because SparseArray.put inserts
            // each key at its sorted position.
            sKeys.put(0, "_all");
            sKeys.put(4, "adapter");
            sKeys.put(5, "bannerUrl");
            sKeys.put(6, "closed");
            // For example, convertBrIdToString(7) finds this entry and returns "columnCount".
            sKeys.put(7, "columnCount");
            sKeys.put(8, "counter");
            sKeys.put(9, "empty");
            sKeys.put(10, "emptyMessage");
            sKeys.put(11, "enable");
            sKeys.put(12, "expand");
            sKeys.put(13, "headerInfo");
            sKeys.put(14, "iconImage");
            sKeys.put(15, "image");
            sKeys.put(16, "info");
            sKeys.put(17, "isEmpty");
            // isEmpty at 17 and empty at 9 are separate ids with separate names; the table keeps
            // each as its own entry.
            sKeys.put(18, "item");
            sKeys.put(19, "loading");
            sKeys.put(20, "localSuggestions");
            sKeys.put(21, "message");
            sKeys.put(22, "model");
            sKeys.put(23, "networkImage");
            sKeys.put(24, "noResultSuggestionsAdapter");
            sKeys.put(25, "noResultToastText");
            sKeys.put(26, "onAccept");
            sKeys.put(27, "onCancel");
            sKeys.put(28, "onClick");
            sKeys.put(29, "onClickAction");
            sKeys.put(30, "onItemClick");
            sKeys.put(31, "onNegativeClick");
            sKeys.put(32, "onOneClickToAdd");
            sKeys.put(33, "onPositiveClick");
            sKeys.put(34, "onResetSearch");
            sKeys.put(35, "onSeeMyOrderOnClick");
            sKeys.put(36, "onTextClick");
            sKeys.put(37, "option");
            sKeys.put(38, "placeHolder");
            sKeys.put(39, "quantityProducts");
            sKeys.put(40, "showOnClickToAdd");
            sKeys.put(41, "showQuantityProducts");
            sKeys.put(42, "showSearch");
            sKeys.put(43, "showSuggestion");
            sKeys.put(44, "showTitle");
            sKeys.put(45, "subTitleCarousel");
            sKeys.put(46, "suggestionProductAdapter");
            sKeys.put(47, "suggestions");
            sKeys.put(48, "text");
            sKeys.put(49, "textButtonCarousel");
            sKeys.put(50, "title");
            sKeys.put(51, "titleCarousel");
            sKeys.put(52, "unitPriceText");
            sKeys.put(53, "vendorDelivery");
            // 54 is the highest id, so convertBrIdToString(55) returns null.
            sKeys.put(54, "withButtonCarousel");
        }
    }

    /**
     * Maps each root tag string to its R.layout id, the reverse of the keys tested in
     * getDataBinder. Like InnerBrLookup, it is loaded on first access to sKeys, here from
     * getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keyed by String because tags are compared as strings. It holds one entry per layout, 59
         * in all, covering the same set as INTERNAL_LAYOUT_ID_LOOKUP.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

        static {
            // Each key is "layout/" plus the file name plus "_0". It must match, character for
            // character, the string getDataBinder compares for that layout; a key spelt any other
            // way makes getLayoutId return 0 for that tag.
            sKeys.put("layout/activity_shop_detail_extended_0", R.layout.activity_shop_detail_extended);
            sKeys.put("layout/best_seller_carousel_item_0", R.layout.best_seller_carousel_item);
            sKeys.put("layout/campaign_tag_layout_0", R.layout.campaign_tag_layout);
            sKeys.put("layout/content_scrolling_0", R.layout.content_scrolling);
            sKeys.put("layout/dialog_sort_option_0", R.layout.dialog_sort_option);
            sKeys.put("layout/dni_validation_component_0", R.layout.dni_validation_component);
            sKeys.put("layout/fragment_shop_detail_0", R.layout.fragment_shop_detail);
            sKeys.put("layout/item_branded_banner_0", R.layout.item_branded_banner);
            sKeys.put("layout/item_default_product_shelves_0", R.layout.item_default_product_shelves);
            sKeys.put("layout/item_local_suggestion_0", R.layout.item_local_suggestion);
            sKeys.put("layout/item_menu_pictures_right_0", R.layout.item_menu_pictures_right);
            sKeys.put("layout/item_pair_product_shimmer_0", R.layout.item_pair_product_shimmer);
            sKeys.put("layout/item_search_suggestions_shimmer_0", R.layout.item_search_suggestions_shimmer);
            sKeys.put("layout/item_second_layer_parent_category_0", R.layout.item_second_layer_parent_category);
            sKeys.put("layout/item_second_layer_simple_section_0", R.layout.item_second_layer_simple_section);
            sKeys.put("layout/item_small_product_shelves_0", R.layout.item_small_product_shelves);
            sKeys.put("layout/item_sort_option_0", R.layout.item_sort_option);
            sKeys.put("layout/item_tab_header_0", R.layout.item_tab_header);
            sKeys.put("layout/item_three_product_shimmer_0", R.layout.item_three_product_shimmer);
            sKeys.put("layout/layout_add_product_component_0", R.layout.layout_add_product_component);
            sKeys.put("layout/layout_banner_carousel_0", R.layout.layout_banner_carousel);
            sKeys.put("layout/layout_base_info_header_0", R.layout.layout_base_info_header);
            sKeys.put("layout/layout_clickable_view_0", R.layout.layout_clickable_view);
            sKeys.put("layout/layout_collapsable_container_0", R.layout.layout_collapsable_container);
            sKeys.put("layout/layout_custom_number_picker_0", R.layout.layout_custom_number_picker);
            sKeys.put("layout/layout_empty_product_result_0", R.layout.layout_empty_product_result);
            sKeys.put("layout/layout_free_delivery_progress_0", R.layout.layout_free_delivery_progress);
            sKeys.put("layout/layout_generic_tag_0", R.layout.layout_generic_tag);
            sKeys.put("layout/layout_header_info_0", R.layout.layout_header_info);
            sKeys.put("layout/layout_no_product_search_result_0", R.layout.layout_no_product_search_result);
            sKeys.put("layout/layout_number_picker_component_0", R.layout.layout_number_picker_component);
            sKeys.put("layout/layout_search_at_tienda_ya_0", R.layout.layout_search_at_tienda_ya);
            sKeys.put("layout/layout_search_header_0", R.layout.layout_search_header);
            sKeys.put("layout/layout_search_image_suggestion_0", R.layout.layout_search_image_suggestion);
            sKeys.put("layout/layout_search_input_0", R.layout.layout_search_input);
            sKeys.put("layout/layout_search_suggestion_shimmer_0", R.layout.layout_search_suggestion_shimmer);
            sKeys.put("layout/layout_second_layer_view_0", R.layout.layout_second_layer_view);
            sKeys.put("layout/layout_shop_demand_0", R.layout.layout_shop_demand);
            sKeys.put("layout/layout_shop_tabed_header_0", R.layout.layout_shop_tabed_header);
            sKeys.put("layout/layout_stamps_0", R.layout.layout_stamps);
            sKeys.put("layout/layout_suggestions_0", R.layout.layout_suggestions);
            sKeys.put("layout/layout_suggestions_products_0", R.layout.layout_suggestions_products);
            sKeys.put("layout/layout_tab_0", R.layout.layout_tab);
            sKeys.put("layout/layout_tag_delivery_by_0", R.layout.layout_tag_delivery_by);
            sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
            sKeys.put("layout/nutrition_icon_layout_0", R.layout.nutrition_icon_layout);
            sKeys.put("layout/nutritions_facts_product_detail_0", R.layout.nutritions_facts_product_detail);
            sKeys.put("layout/one_click_layout_0", R.layout.one_click_layout);
            sKeys.put("layout/px_layout_collapsable_container_0", R.layout.px_layout_collapsable_container);
            sKeys.put("layout/px_layout_header_info_0", R.layout.px_layout_header_info);
            sKeys.put("layout/px_layout_shop_header_0", R.layout.px_layout_shop_header);
            sKeys.put("layout/px_layout_shop_localsearch_header_0", R.layout.px_layout_shop_localsearch_header);
            sKeys.put("layout/scrollable_content_0", R.layout.scrollable_content);
            sKeys.put("layout/second_layer_shimmer_0", R.layout.second_layer_shimmer);
            sKeys.put("layout/second_layer_shimmer_row_0", R.layout.second_layer_shimmer_row);
            sKeys.put("layout/section_list_grid_item_layout_0", R.layout.section_list_grid_item_layout);
            sKeys.put("layout/section_list_grid_layout_0", R.layout.section_list_grid_layout);
            sKeys.put("layout/sections_grid_row_shimmer_0", R.layout.sections_grid_row_shimmer);
            // This is the last of the 59 keys. Any layout added to the outer sparse table needs a
            // key here as well, or getLayoutId cannot find it from its tag.
            sKeys.put("layout/shop_status_header_0", R.layout.shop_status_header);
        }
    }
}
