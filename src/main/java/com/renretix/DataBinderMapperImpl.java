/*
 * Turns Android layout resource ids and root-view tags into the matching ViewDataBinding objects
 * for 82 data-bound layouts, and translates between tags, layout ids and binding-variable names.
 * Three static tables drive it. A SparseIntArray turns a resource id into a small case number for
 * the switch in getDataBinder. A HashMap turns a tag string back into a resource id for
 * getLayoutId. A SparseArray turns an integer binding id into a variable name for
 * convertBrIdToString. A layout binds only when its constant, its static-block put, its switch
 * case and its InnerLayoutIdLookup entry all agree. collectDependencies returns a list of 50
 * mapper instances from other packages.
 */
package com.renretix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.databinding.AccountAllianceItemBindingImpl;
import com.renretix.databinding.AccountAlliancesBindingImpl;
import com.renretix.databinding.AccountAlliancesFragmentBindingImpl;
import com.renretix.databinding.AccountAlliancesJoinedFragmentBindingImpl;
import com.renretix.databinding.ActivityCardFormBindingImpl;
import com.renretix.databinding.ActivityChannelsBindingImpl;
import com.renretix.databinding.ActivityDropOffNotesBindingImpl;
import com.renretix.databinding.ActivityMenuOptionsBindingImpl;
import com.renretix.databinding.ActivityNewsFeedNewBindingImpl;
import com.renretix.databinding.ActivityPlusStatusBindingImpl;
import com.renretix.databinding.ActivitySearchV2BindingImpl;
import com.renretix.databinding.ActivityShopInformationBindingImpl;
import com.renretix.databinding.AddCreditCardListItemBindingImpl;
import com.renretix.databinding.AddressFormBindingImpl;
import com.renretix.databinding.AppbarProductDetailBindingImpl;
import com.renretix.databinding.BottomContentProductDetailBindingImpl;
import com.renretix.databinding.CartGreenOptionBindingImpl;
import com.renretix.databinding.CheckoutActivityBindingImpl;
import com.renretix.databinding.CheckoutHeaderPanamaBindingImpl;
import com.renretix.databinding.CheckoutHeaderVariantBindingImpl;
import com.renretix.databinding.ContentProductDetailBindingImpl;
import com.renretix.databinding.CreditCardItemBindingImpl;
import com.renretix.databinding.CustomEmptyViewBindingImpl;
import com.renretix.databinding.DialogAddCardErrorBindingImpl;
import com.renretix.databinding.DiscountProductViewBindingImpl;
import com.renretix.databinding.DocumentsAllianceItemBindingImpl;
import com.renretix.databinding.FragmentAccountSubscribedBindingImpl;
import com.renretix.databinding.FragmentAccountValidationBindingImpl;
import com.renretix.databinding.FragmentBenefitsAllianceDetailBindingImpl;
import com.renretix.databinding.FragmentBillingInfoBindingImpl;
import com.renretix.databinding.FragmentCardFormBindingImpl;
import com.renretix.databinding.FragmentCardFormControlBindingImpl;
import com.renretix.databinding.FragmentCheckoutBindingImpl;
import com.renretix.databinding.FragmentDiscountsAllianceDetailBindingImpl;
import com.renretix.databinding.FragmentInformationBindingImpl;
import com.renretix.databinding.FragmentPlusCardListBindingImpl;
import com.renretix.databinding.FragmentPlusInfoBindingImpl;
import com.renretix.databinding.FragmentPlusOnboardingBindingImpl;
import com.renretix.databinding.FragmentPlusOnboardingRebrandBindingImpl;
import com.renretix.databinding.FragmentPlusOnboardingVariationBindingImpl;
import com.renretix.databinding.FragmentStatusCancelledBindingImpl;
import com.renretix.databinding.FragmentStatusCancelledRebrandBindingImpl;
import com.renretix.databinding.FragmentStatusSubscribedBindingImpl;
import com.renretix.databinding.FragmentStatusSubscribedRebrandBindingImpl;
import com.renretix.databinding.FragmentWalktroughPageBindingImpl;
import com.renretix.databinding.InfoCardViewBindingImpl;
import com.renretix.databinding.ItemFormFieldBindingImpl;
import com.renretix.databinding.ItemPaymentMethodCountBindingImpl;
import com.renretix.databinding.ItemPaymentMethodIconBindingImpl;
import com.renretix.databinding.ItemSuggestionBindingImpl;
import com.renretix.databinding.LauncherBannerBindingImpl;
import com.renretix.databinding.LauncherBannerItemBindingImpl;
import com.renretix.databinding.LayoutEmptySearchImageBindingImpl;
import com.renretix.databinding.LayoutInfoCardShippingInfoBindingImpl;
import com.renretix.databinding.LayoutNcrCampaignProductdetailCellBindingImpl;
import com.renretix.databinding.LayoutNoResultShopDetailShelveBindingImpl;
import com.renretix.databinding.LayoutPartnerInformationBindingImpl;
import com.renretix.databinding.LayoutPaymentMethodContainerBindingImpl;
import com.renretix.databinding.LayoutSearchAutocompleteBindingImpl;
import com.renretix.databinding.LayoutSearchEdittextBindingImpl;
import com.renretix.databinding.LayoutSearchExtendedViewBindingImpl;
import com.renretix.databinding.LayoutSearchSuggestionBindingImpl;
import com.renretix.databinding.LayoutShopCounterBindingImpl;
import com.renretix.databinding.LoyaltySubscriptionDocumentActivityBindingImpl;
import com.renretix.databinding.MenuChoiceDialogBindingImpl;
import com.renretix.databinding.OrderItemBindingImpl;
import com.renretix.databinding.OrdersFragmentBindingImpl;
import com.renretix.databinding.PartnerSwimlaneItemBindingImpl;
import com.renretix.databinding.PaymentGatewayBindingImpl;
import com.renretix.databinding.PaymentOptionItemBindingImpl;
import com.renretix.databinding.ProductConfigChoiceDialogBindingImpl;
import com.renretix.databinding.ProductDetailAppBarBindingImpl;
import com.renretix.databinding.ProductDetailQuantityCellBindingImpl;
import com.renretix.databinding.ProductDetailVariationBindingImpl;
import com.renretix.databinding.SearchExpandedViewBindingImpl;
import com.renretix.databinding.SearchSuggestionShimmerBindingImpl;
import com.renretix.databinding.ShopcardBindingImpl;
import com.renretix.databinding.SortExtendedViewHeaderBindingImpl;
import com.renretix.databinding.SubscribedAllianceActivityBindingImpl;
import com.renretix.databinding.ToGenerateOrderItemBindingImpl;
import com.renretix.databinding.UserFavoritesBindingImpl;
import com.renretix.databinding.VoucherProductDescriptionCellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and holds no instance state. Every table is static, filled once during
 * class initialisation and never written after the static blocks in this file, so all instances
 * share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats a result of 0 as an id it does not register. The values 1 to 82 follow
   * the alphabetical order of the layout names. They matter only in being distinct and positive.
   */
  private static final int LAYOUT_ACCOUNTALLIANCEITEM = 1;

  private static final int LAYOUT_ACCOUNTALLIANCES = 2;

  /**
   * Distinct from LAYOUT_ACCOUNTALLIANCES (2) even though the names share a prefix. Each layout
   * keeps its own number so its switch case can require its own tag.
   */
  private static final int LAYOUT_ACCOUNTALLIANCESFRAGMENT = 3;

  private static final int LAYOUT_ACCOUNTALLIANCESJOINEDFRAGMENT = 4;

  private static final int LAYOUT_ACTIVITYCARDFORM = 5;

  private static final int LAYOUT_ACTIVITYCHANNELS = 6;

  private static final int LAYOUT_ACTIVITYDROPOFFNOTES = 7;

  private static final int LAYOUT_ACTIVITYMENUOPTIONS = 8;

  private static final int LAYOUT_ACTIVITYNEWSFEEDNEW = 9;

  private static final int LAYOUT_ACTIVITYPLUSSTATUS = 10;

  private static final int LAYOUT_ACTIVITYSEARCHV2 = 11;

  private static final int LAYOUT_ACTIVITYSHOPINFORMATION = 12;

  private static final int LAYOUT_ADDCREDITCARDLISTITEM = 13;

  private static final int LAYOUT_ADDRESSFORM = 14;

  private static final int LAYOUT_APPBARPRODUCTDETAIL = 15;

  private static final int LAYOUT_BOTTOMCONTENTPRODUCTDETAIL = 16;

  private static final int LAYOUT_CARTGREENOPTION = 17;

  private static final int LAYOUT_CHECKOUTACTIVITY = 18;

  private static final int LAYOUT_CHECKOUTHEADERPANAMA = 19;

  private static final int LAYOUT_CHECKOUTHEADERVARIANT = 20;

  private static final int LAYOUT_CONTENTPRODUCTDETAIL = 21;

  private static final int LAYOUT_CREDITCARDITEM = 22;

  private static final int LAYOUT_CUSTOMEMPTYVIEW = 23;

  private static final int LAYOUT_DIALOGADDCARDERROR = 24;

  private static final int LAYOUT_DISCOUNTPRODUCTVIEW = 25;

  private static final int LAYOUT_DOCUMENTSALLIANCEITEM = 26;

  private static final int LAYOUT_FRAGMENTACCOUNTSUBSCRIBED = 27;

  private static final int LAYOUT_FRAGMENTACCOUNTVALIDATION = 28;

  private static final int LAYOUT_FRAGMENTBENEFITSALLIANCEDETAIL = 29;

  private static final int LAYOUT_FRAGMENTBILLINGINFO = 30;

  private static final int LAYOUT_FRAGMENTCARDFORM = 31;

  private static final int LAYOUT_FRAGMENTCARDFORMCONTROL = 32;

  private static final int LAYOUT_FRAGMENTCHECKOUT = 33;

  private static final int LAYOUT_FRAGMENTDISCOUNTSALLIANCEDETAIL = 34;

  private static final int LAYOUT_FRAGMENTINFORMATION = 35;

  private static final int LAYOUT_FRAGMENTPLUSCARDLIST = 36;

  private static final int LAYOUT_FRAGMENTPLUSINFO = 37;

  /**
   * Values 38, 39 and 40 are three separate onboarding layouts, each with its own case. A view
   * tagged for one is rejected when passed with the id of another.
   */
  private static final int LAYOUT_FRAGMENTPLUSONBOARDING = 38;

  private static final int LAYOUT_FRAGMENTPLUSONBOARDINGREBRAND = 39;

  private static final int LAYOUT_FRAGMENTPLUSONBOARDINGVARIATION = 40;

  private static final int LAYOUT_FRAGMENTSTATUSCANCELLED = 41;

  private static final int LAYOUT_FRAGMENTSTATUSCANCELLEDREBRAND = 42;

  private static final int LAYOUT_FRAGMENTSTATUSSUBSCRIBED = 43;

  private static final int LAYOUT_FRAGMENTSTATUSSUBSCRIBEDREBRAND = 44;

  private static final int LAYOUT_FRAGMENTWALKTROUGHPAGE = 45;

  private static final int LAYOUT_INFOCARDVIEW = 46;

  private static final int LAYOUT_ITEMFORMFIELD = 47;

  private static final int LAYOUT_ITEMPAYMENTMETHODCOUNT = 48;

  private static final int LAYOUT_ITEMPAYMENTMETHODICON = 49;

  private static final int LAYOUT_ITEMSUGGESTION = 50;

  private static final int LAYOUT_LAUNCHERBANNER = 51;

  private static final int LAYOUT_LAUNCHERBANNERITEM = 52;

  private static final int LAYOUT_LAYOUTEMPTYSEARCHIMAGE = 53;

  private static final int LAYOUT_LAYOUTINFOCARDSHIPPINGINFO = 54;

  private static final int LAYOUT_LAYOUTNCRCAMPAIGNPRODUCTDETAILCELL = 55;

  private static final int LAYOUT_LAYOUTNORESULTSHOPDETAILSHELVE = 56;

  private static final int LAYOUT_LAYOUTPARTNERINFORMATION = 57;

  private static final int LAYOUT_LAYOUTPAYMENTMETHODCONTAINER = 58;

  private static final int LAYOUT_LAYOUTSEARCHAUTOCOMPLETE = 59;

  private static final int LAYOUT_LAYOUTSEARCHEDITTEXT = 60;

  private static final int LAYOUT_LAYOUTSEARCHEXTENDEDVIEW = 61;

  private static final int LAYOUT_LAYOUTSEARCHSUGGESTION = 62;

  private static final int LAYOUT_LAYOUTSHOPCOUNTER = 63;

  private static final int LAYOUT_LOYALTYSUBSCRIPTIONDOCUMENTACTIVITY = 64;

  private static final int LAYOUT_MENUCHOICEDIALOG = 65;

  private static final int LAYOUT_ORDERITEM = 66;

  private static final int LAYOUT_ORDERSFRAGMENT = 67;

  private static final int LAYOUT_PARTNERSWIMLANEITEM = 68;

  private static final int LAYOUT_PAYMENTGATEWAY = 69;

  private static final int LAYOUT_PAYMENTOPTIONITEM = 70;

  private static final int LAYOUT_PRODUCTCONFIGCHOICEDIALOG = 71;

  private static final int LAYOUT_PRODUCTDETAILAPPBAR = 72;

  private static final int LAYOUT_PRODUCTDETAILQUANTITYCELL = 73;

  private static final int LAYOUT_PRODUCTDETAILVARIATION = 74;

  private static final int LAYOUT_SEARCHEXPANDEDVIEW = 75;

  private static final int LAYOUT_SEARCHSUGGESTIONSHIMMER = 76;

  private static final int LAYOUT_SHOPCARD = 77;

  private static final int LAYOUT_SORTEXTENDEDVIEWHEADER = 78;

  private static final int LAYOUT_SUBSCRIBEDALLIANCEACTIVITY = 79;

  private static final int LAYOUT_TOGENERATEORDERITEM = 80;

  private static final int LAYOUT_USERFAVORITES = 81;

  /**
   * The highest case number, 82, equals the number of layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Adding a layout would take 83 and
   * exceed those capacities, which costs only a resize.
   */
  private static final int LAYOUT_VOUCHERPRODUCTDESCRIPTIONCELL = 82;

  /**
   * Maps each R.layout resource id to its case number above, so the switch in getDataBinder runs
   * on 1 to 82 rather than on the resource ids themselves. SparseIntArray keeps its keys sorted
   * and finds them by binary search. Capacity 82 equals the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(82);

  static {
    // Filled when DataBinderMapperImpl is first initialised, before any getDataBinder call can
    // read it. A layout left out here yields 0 from the lookup, so getDataBinder returns null for
    // it even if its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_alliance_item, LAYOUT_ACCOUNTALLIANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_alliances, LAYOUT_ACCOUNTALLIANCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_alliances_fragment, LAYOUT_ACCOUNTALLIANCESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_alliances_joined_fragment, LAYOUT_ACCOUNTALLIANCESJOINEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_form, LAYOUT_ACTIVITYCARDFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channels, LAYOUT_ACTIVITYCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drop_off_notes, LAYOUT_ACTIVITYDROPOFFNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_options, LAYOUT_ACTIVITYMENUOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_feed_new, LAYOUT_ACTIVITYNEWSFEEDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plus_status, LAYOUT_ACTIVITYPLUSSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_v2, LAYOUT_ACTIVITYSEARCHV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_information, LAYOUT_ACTIVITYSHOPINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_credit_card_list_item, LAYOUT_ADDCREDITCARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_form, LAYOUT_ADDRESSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_product_detail, LAYOUT_APPBARPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_content_product_detail, LAYOUT_BOTTOMCONTENTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_green_option, LAYOUT_CARTGREENOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_activity, LAYOUT_CHECKOUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_header_panama, LAYOUT_CHECKOUTHEADERPANAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_header_variant, LAYOUT_CHECKOUTHEADERVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_product_detail, LAYOUT_CONTENTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_item, LAYOUT_CREDITCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_empty_view, LAYOUT_CUSTOMEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_card_error, LAYOUT_DIALOGADDCARDERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discount_product_view, LAYOUT_DISCOUNTPRODUCTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.documents_alliance_item, LAYOUT_DOCUMENTSALLIANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_subscribed, LAYOUT_FRAGMENTACCOUNTSUBSCRIBED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_validation, LAYOUT_FRAGMENTACCOUNTVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_benefits_alliance_detail, LAYOUT_FRAGMENTBENEFITSALLIANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing_info, LAYOUT_FRAGMENTBILLINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_form, LAYOUT_FRAGMENTCARDFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_form_control, LAYOUT_FRAGMENTCARDFORMCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout, LAYOUT_FRAGMENTCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discounts_alliance_detail, LAYOUT_FRAGMENTDISCOUNTSALLIANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plus_card_list, LAYOUT_FRAGMENTPLUSCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plus_info, LAYOUT_FRAGMENTPLUSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plus_onboarding, LAYOUT_FRAGMENTPLUSONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plus_onboarding_rebrand, LAYOUT_FRAGMENTPLUSONBOARDINGREBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plus_onboarding_variation, LAYOUT_FRAGMENTPLUSONBOARDINGVARIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status_cancelled, LAYOUT_FRAGMENTSTATUSCANCELLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status_cancelled_rebrand, LAYOUT_FRAGMENTSTATUSCANCELLEDREBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status_subscribed, LAYOUT_FRAGMENTSTATUSSUBSCRIBED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status_subscribed_rebrand, LAYOUT_FRAGMENTSTATUSSUBSCRIBEDREBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_walktrough_page, LAYOUT_FRAGMENTWALKTROUGHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_card_view, LAYOUT_INFOCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field, LAYOUT_ITEMFORMFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method_count, LAYOUT_ITEMPAYMENTMETHODCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method_icon, LAYOUT_ITEMPAYMENTMETHODICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggestion, LAYOUT_ITEMSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_banner, LAYOUT_LAUNCHERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_banner_item, LAYOUT_LAUNCHERBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_search_image, LAYOUT_LAYOUTEMPTYSEARCHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_info_card_shipping_info, LAYOUT_LAYOUTINFOCARDSHIPPINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ncr_campaign_productdetail_cell, LAYOUT_LAYOUTNCRCAMPAIGNPRODUCTDETAILCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_result_shop_detail_shelve, LAYOUT_LAYOUTNORESULTSHOPDETAILSHELVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_partner_information, LAYOUT_LAYOUTPARTNERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_method_container, LAYOUT_LAYOUTPAYMENTMETHODCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_autocomplete, LAYOUT_LAYOUTSEARCHAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_edittext, LAYOUT_LAYOUTSEARCHEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_extended_view, LAYOUT_LAYOUTSEARCHEXTENDEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_suggestion, LAYOUT_LAYOUTSEARCHSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shop_counter, LAYOUT_LAYOUTSHOPCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_subscription_document_activity, LAYOUT_LOYALTYSUBSCRIPTIONDOCUMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_choice_dialog, LAYOUT_MENUCHOICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_item, LAYOUT_ORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orders_fragment, LAYOUT_ORDERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partner_swimlane_item, LAYOUT_PARTNERSWIMLANEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_gateway, LAYOUT_PAYMENTGATEWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_option_item, LAYOUT_PAYMENTOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_config_choice_dialog, LAYOUT_PRODUCTCONFIGCHOICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_app_bar, LAYOUT_PRODUCTDETAILAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_quantity_cell, LAYOUT_PRODUCTDETAILQUANTITYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_variation, LAYOUT_PRODUCTDETAILVARIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_expanded_view, LAYOUT_SEARCHEXPANDEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggestion_shimmer, LAYOUT_SEARCHSUGGESTIONSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopcard, LAYOUT_SHOPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_extended_view_header, LAYOUT_SORTEXTENDEDVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscribed_alliance_activity, LAYOUT_SUBSCRIBEDALLIANCEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.to_generate_order_item, LAYOUT_TOGENERATEORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_favorites, LAYOUT_USERFAVORITES);
    // Last of 82 puts. Each key must be distinct, because a second put with the same resource id
    // would overwrite the earlier case number and leave that case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voucher_product_description_cell, LAYOUT_VOUCHERPRODUCTDESCRIPTIONCELL);
  }

  /**
   * Builds the binding for one inflated root view. The resource id picks a case through
   * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then equal that layout's expected string
   * exactly before the binding class is built from the component and view. Outcomes: a new binding
   * on a match, null for an unregistered id, RuntimeException for an untagged view under a
   * registered id, and IllegalArgumentException for any other tag. Example: R.layout.shopcard
   * gives 77, tag "layout/shopcard_0" matches, and a ShopcardBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0, the SparseIntArray default, which no constant uses.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered ids go on. For any other id, including 0 or a negative value, the method
    // skips the tag check and goes to the null return, so an untagged view under a foreign id does
    // not throw.
    if(localizedLayoutId > 0) {
      // The view must be non-null, since getTag is called on it without a check. A null view under
      // a registered id throws NullPointerException.
      final Object tag = view.getTag();
      // An untagged root gets this message instead of reaching a case. In a case, the literal's
      // equals(null) would be false, and the case would throw IllegalArgumentException reporting
      // "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value that passes the test above was put by the static block, and each of 1 to 82
      // has a case. The switch therefore either returns or throws and never falls through to the
      // null return.
      switch(localizedLayoutId) {
        // Case 1, reached from R.layout.account_alliance_item. equals is called on the literal, so
        // a tag that is not a String fails the match and throws below rather than causing a
        // ClassCastException.
        case  LAYOUT_ACCOUNTALLIANCEITEM: {
          if ("layout/account_alliance_item_0".equals(tag)) {
            return new AccountAllianceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_alliance_item is invalid. Received: " + tag);
        }
        // Case 2 accepts only its own exact tag. A view tagged for account_alliances_fragment or
        // account_alliances_joined_fragment fails this match despite the shared prefix.
        case  LAYOUT_ACCOUNTALLIANCES: {
          if ("layout/account_alliances_0".equals(tag)) {
            return new AccountAlliancesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_alliances is invalid. Received: " + tag);
        }
        // Case 3, account_alliances_fragment. Its tag differs from case 2's only by the inserted
        // "_fragment", so near misses throw rather than return the wrong binding.
        case  LAYOUT_ACCOUNTALLIANCESFRAGMENT: {
          if ("layout/account_alliances_fragment_0".equals(tag)) {
            return new AccountAlliancesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_alliances_fragment is invalid. Received: " + tag);
        }
        // Case 4, the joined fragment layout. Constructing its binding needs nothing beyond the
        // component and the tagged root view.
        case  LAYOUT_ACCOUNTALLIANCESJOINEDFRAGMENT: {
          if ("layout/account_alliances_joined_fragment_0".equals(tag)) {
            return new AccountAlliancesJoinedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_alliances_joined_fragment is invalid. Received: " + tag);
        }
        // Case 5, activity_card_form. It is separate from case 31, fragment_card_form, and rejects
        // that layout's tag.
        case  LAYOUT_ACTIVITYCARDFORM: {
          if ("layout/activity_card_form_0".equals(tag)) {
            return new ActivityCardFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_form is invalid. Received: " + tag);
        }
        // Case 6, activity_channels. The thrown message names the layout and echoes whatever tag
        // object arrived, through its toString.
        case  LAYOUT_ACTIVITYCHANNELS: {
          if ("layout/activity_channels_0".equals(tag)) {
            return new ActivityChannelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channels is invalid. Received: " + tag);
        }
        // Case 7, activity_drop_off_notes. A wrong tag ends in IllegalArgumentException here,
        // never in a null result.
        case  LAYOUT_ACTIVITYDROPOFFNOTES: {
          if ("layout/activity_drop_off_notes_0".equals(tag)) {
            return new ActivityDropOffNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drop_off_notes is invalid. Received: " + tag);
        }
        // Case 8, activity_menu_options. It is mapped in both directions: resource id to 8 in the
        // static block, and tag to resource id in InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYMENUOPTIONS: {
          if ("layout/activity_menu_options_0".equals(tag)) {
            return new ActivityMenuOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu_options is invalid. Received: " + tag);
        }
        // Case 9, activity_news_feed_new. As in every case, the class name is the layout name with
        // underscores removed and each word capitalised, plus BindingImpl.
        case  LAYOUT_ACTIVITYNEWSFEEDNEW: {
          if ("layout/activity_news_feed_new_0".equals(tag)) {
            return new ActivityNewsFeedNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_feed_new is invalid. Received: " + tag);
        }
        // Case 10, activity_plus_status. This activity-level layout is distinct from the
        // fragment_status_* layouts in cases 41 to 44.
        case  LAYOUT_ACTIVITYPLUSSTATUS: {
          if ("layout/activity_plus_status_0".equals(tag)) {
            return new ActivityPlusStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plus_status is invalid. Received: " + tag);
        }
        // Case 11. The tag must contain "search_v2" exactly, and the class follows the same naming
        // as ActivitySearchV2BindingImpl.
        case  LAYOUT_ACTIVITYSEARCHV2: {
          if ("layout/activity_search_v2_0".equals(tag)) {
            return new ActivitySearchV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_v2 is invalid. Received: " + tag);
        }
        // Case 12, activity_shop_information. String.equals is case-sensitive, so a tag that
        // differs only in letter case throws.
        case  LAYOUT_ACTIVITYSHOPINFORMATION: {
          if ("layout/activity_shop_information_0".equals(tag)) {
            return new ActivityShopInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_information is invalid. Received: " + tag);
        }
        // Case 13, add_credit_card_list_item. It is separate from case 22, credit_card_item, and
        // each has its own tag and binding class.
        case  LAYOUT_ADDCREDITCARDLISTITEM: {
          if ("layout/add_credit_card_list_item_0".equals(tag)) {
            return new AddCreditCardListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_credit_card_list_item is invalid. Received: " + tag);
        }
        // Case 14, address_form. A matching root gives a fresh AddressFormBindingImpl on every
        // call, with nothing cached between calls.
        case  LAYOUT_ADDRESSFORM: {
          if ("layout/address_form_0".equals(tag)) {
            return new AddressFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_form is invalid. Received: " + tag);
        }
        // Case 15, appbar_product_detail. It is unrelated to case 72, product_detail_app_bar; the
        // two tags and binding classes differ.
        case  LAYOUT_APPBARPRODUCTDETAIL: {
          if ("layout/appbar_product_detail_0".equals(tag)) {
            return new AppbarProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appbar_product_detail is invalid. Received: " + tag);
        }
        // Case 16, bottom_content_product_detail. Its tag is checked independently of case 21,
        // content_product_detail.
        case  LAYOUT_BOTTOMCONTENTPRODUCTDETAIL: {
          if ("layout/bottom_content_product_detail_0".equals(tag)) {
            return new BottomContentProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_content_product_detail is invalid. Received: " + tag);
        }
        // Case 17, cart_green_option. A matching view returns CartGreenOptionBindingImpl.
        case  LAYOUT_CARTGREENOPTION: {
          if ("layout/cart_green_option_0".equals(tag)) {
            return new CartGreenOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_green_option is invalid. Received: " + tag);
        }
        // Case 18, checkout_activity. It differs from case 33, fragment_checkout, in both tag and
        // binding class.
        case  LAYOUT_CHECKOUTACTIVITY: {
          if ("layout/checkout_activity_0".equals(tag)) {
            return new CheckoutActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_activity is invalid. Received: " + tag);
        }
        // Case 19, checkout_header_panama. Cases 19 and 20 are separate layouts, and neither
        // accepts the other's tag.
        case  LAYOUT_CHECKOUTHEADERPANAMA: {
          if ("layout/checkout_header_panama_0".equals(tag)) {
            return new CheckoutHeaderPanamaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_header_panama is invalid. Received: " + tag);
        }
        // Case 20, checkout_header_variant, the other checkout header layout.
        case  LAYOUT_CHECKOUTHEADERVARIANT: {
          if ("layout/checkout_header_variant_0".equals(tag)) {
            return new CheckoutHeaderVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_header_variant is invalid. Received: " + tag);
        }
        // Case 21, content_product_detail. The layout name has no "appbar" or "bottom" prefix,
        // which keeps it apart from cases 15 and 16.
        case  LAYOUT_CONTENTPRODUCTDETAIL: {
          if ("layout/content_product_detail_0".equals(tag)) {
            return new ContentProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_product_detail is invalid. Received: " + tag);
        }
        // Case 22, credit_card_item. It returns CreditCardItemBindingImpl only for its exact tag.
        case  LAYOUT_CREDITCARDITEM: {
          if ("layout/credit_card_item_0".equals(tag)) {
            return new CreditCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_item is invalid. Received: " + tag);
        }
        // Case 23, custom_empty_view.
        case  LAYOUT_CUSTOMEMPTYVIEW: {
          if ("layout/custom_empty_view_0".equals(tag)) {
            return new CustomEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_empty_view is invalid. Received: " + tag);
        }
        // Case 24, dialog_add_card_error. Like every case, it throws instead of returning null
        // when the tag mismatches.
        case  LAYOUT_DIALOGADDCARDERROR: {
          if ("layout/dialog_add_card_error_0".equals(tag)) {
            return new DialogAddCardErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_card_error is invalid. Received: " + tag);
        }
        // Case 25, discount_product_view.
        case  LAYOUT_DISCOUNTPRODUCTVIEW: {
          if ("layout/discount_product_view_0".equals(tag)) {
            return new DiscountProductViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discount_product_view is invalid. Received: " + tag);
        }
        // Case 26, documents_alliance_item, an item layout separate from case 1,
        // account_alliance_item.
        case  LAYOUT_DOCUMENTSALLIANCEITEM: {
          if ("layout/documents_alliance_item_0".equals(tag)) {
            return new DocumentsAllianceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_alliance_item is invalid. Received: " + tag);
        }
        // Case 27, fragment_account_subscribed. It differs from case 43,
        // fragment_status_subscribed.
        case  LAYOUT_FRAGMENTACCOUNTSUBSCRIBED: {
          if ("layout/fragment_account_subscribed_0".equals(tag)) {
            return new FragmentAccountSubscribedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_subscribed is invalid. Received: " + tag);
        }
        // Case 28, fragment_account_validation.
        case  LAYOUT_FRAGMENTACCOUNTVALIDATION: {
          if ("layout/fragment_account_validation_0".equals(tag)) {
            return new FragmentAccountValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_validation is invalid. Received: " + tag);
        }
        // Case 29, fragment_benefits_alliance_detail. Its sibling,
        // fragment_discounts_alliance_detail, is case 34.
        case  LAYOUT_FRAGMENTBENEFITSALLIANCEDETAIL: {
          if ("layout/fragment_benefits_alliance_detail_0".equals(tag)) {
            return new FragmentBenefitsAllianceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_benefits_alliance_detail is invalid. Received: " + tag);
        }
        // Case 30, fragment_billing_info.
        case  LAYOUT_FRAGMENTBILLINGINFO: {
          if ("layout/fragment_billing_info_0".equals(tag)) {
            return new FragmentBillingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_info is invalid. Received: " + tag);
        }
        // Case 31, fragment_card_form. A view tagged for case 32, fragment_card_form_control,
        // fails this exact comparison.
        case  LAYOUT_FRAGMENTCARDFORM: {
          if ("layout/fragment_card_form_0".equals(tag)) {
            return new FragmentCardFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_form is invalid. Received: " + tag);
        }
        // Case 32, fragment_card_form_control, which has a longer tag than case 31.
        case  LAYOUT_FRAGMENTCARDFORMCONTROL: {
          if ("layout/fragment_card_form_control_0".equals(tag)) {
            return new FragmentCardFormControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_form_control is invalid. Received: " + tag);
        }
        // Case 33, fragment_checkout.
        case  LAYOUT_FRAGMENTCHECKOUT: {
          if ("layout/fragment_checkout_0".equals(tag)) {
            return new FragmentCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checkout is invalid. Received: " + tag);
        }
        // Case 34, fragment_discounts_alliance_detail.
        case  LAYOUT_FRAGMENTDISCOUNTSALLIANCEDETAIL: {
          if ("layout/fragment_discounts_alliance_detail_0".equals(tag)) {
            return new FragmentDiscountsAllianceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discounts_alliance_detail is invalid. Received: " + tag);
        }
        // Case 35, fragment_information. It is distinct from case 12, activity_shop_information,
        // and case 57, layout_partner_information.
        case  LAYOUT_FRAGMENTINFORMATION: {
          if ("layout/fragment_information_0".equals(tag)) {
            return new FragmentInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
        }
        // Case 36, fragment_plus_card_list.
        case  LAYOUT_FRAGMENTPLUSCARDLIST: {
          if ("layout/fragment_plus_card_list_0".equals(tag)) {
            return new FragmentPlusCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plus_card_list is invalid. Received: " + tag);
        }
        // Case 37, fragment_plus_info.
        case  LAYOUT_FRAGMENTPLUSINFO: {
          if ("layout/fragment_plus_info_0".equals(tag)) {
            return new FragmentPlusInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plus_info is invalid. Received: " + tag);
        }
        // Case 38, the plain onboarding layout. Its tag is a prefix of the tags for cases 39 and
        // 40, but equals allows no partial match.
        case  LAYOUT_FRAGMENTPLUSONBOARDING: {
          if ("layout/fragment_plus_onboarding_0".equals(tag)) {
            return new FragmentPlusOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plus_onboarding is invalid. Received: " + tag);
        }
        // Case 39, fragment_plus_onboarding_rebrand.
        case  LAYOUT_FRAGMENTPLUSONBOARDINGREBRAND: {
          if ("layout/fragment_plus_onboarding_rebrand_0".equals(tag)) {
            return new FragmentPlusOnboardingRebrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plus_onboarding_rebrand is invalid. Received: " + tag);
        }
        // Case 40, fragment_plus_onboarding_variation.
        case  LAYOUT_FRAGMENTPLUSONBOARDINGVARIATION: {
          if ("layout/fragment_plus_onboarding_variation_0".equals(tag)) {
            return new FragmentPlusOnboardingVariationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plus_onboarding_variation is invalid. Received: " + tag);
        }
        // Case 41, fragment_status_cancelled. It pairs with a rebrand layout at 42.
        case  LAYOUT_FRAGMENTSTATUSCANCELLED: {
          if ("layout/fragment_status_cancelled_0".equals(tag)) {
            return new FragmentStatusCancelledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_cancelled is invalid. Received: " + tag);
        }
        // Case 42, fragment_status_cancelled_rebrand.
        case  LAYOUT_FRAGMENTSTATUSCANCELLEDREBRAND: {
          if ("layout/fragment_status_cancelled_rebrand_0".equals(tag)) {
            return new FragmentStatusCancelledRebrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_cancelled_rebrand is invalid. Received: " + tag);
        }
        // Case 43, fragment_status_subscribed. It pairs with a rebrand layout at 44.
        case  LAYOUT_FRAGMENTSTATUSSUBSCRIBED: {
          if ("layout/fragment_status_subscribed_0".equals(tag)) {
            return new FragmentStatusSubscribedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_subscribed is invalid. Received: " + tag);
        }
        // Case 44, fragment_status_subscribed_rebrand.
        case  LAYOUT_FRAGMENTSTATUSSUBSCRIBEDREBRAND: {
          if ("layout/fragment_status_subscribed_rebrand_0".equals(tag)) {
            return new FragmentStatusSubscribedRebrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_status_subscribed_rebrand is invalid. Received: " + tag);
        }
        // Case 45. The layout name is spelled "walktrough" consistently in the constant, tag,
        // class and both tables, so all of them must stay in step if the name changes.
        case  LAYOUT_FRAGMENTWALKTROUGHPAGE: {
          if ("layout/fragment_walktrough_page_0".equals(tag)) {
            return new FragmentWalktroughPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walktrough_page is invalid. Received: " + tag);
        }
        // Case 46, info_card_view. It is distinct from case 54, layout_info_card_shipping_info.
        case  LAYOUT_INFOCARDVIEW: {
          if ("layout/info_card_view_0".equals(tag)) {
            return new InfoCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_card_view is invalid. Received: " + tag);
        }
        // Case 47, item_form_field.
        case  LAYOUT_ITEMFORMFIELD: {
          if ("layout/item_form_field_0".equals(tag)) {
            return new ItemFormFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field is invalid. Received: " + tag);
        }
        // Case 48, item_payment_method_count. Its neighbour at 49 is item_payment_method_icon.
        case  LAYOUT_ITEMPAYMENTMETHODCOUNT: {
          if ("layout/item_payment_method_count_0".equals(tag)) {
            return new ItemPaymentMethodCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_method_count is invalid. Received: " + tag);
        }
        // Case 49, item_payment_method_icon.
        case  LAYOUT_ITEMPAYMENTMETHODICON: {
          if ("layout/item_payment_method_icon_0".equals(tag)) {
            return new ItemPaymentMethodIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_method_icon is invalid. Received: " + tag);
        }
        // Case 50, item_suggestion. It is separate from case 62, layout_search_suggestion, and
        // case 76, search_suggestion_shimmer.
        case  LAYOUT_ITEMSUGGESTION: {
          if ("layout/item_suggestion_0".equals(tag)) {
            return new ItemSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_suggestion is invalid. Received: " + tag);
        }
        // Case 51, launcher_banner. A view tagged for case 52, launcher_banner_item, is rejected
        // here.
        case  LAYOUT_LAUNCHERBANNER: {
          if ("layout/launcher_banner_0".equals(tag)) {
            return new LauncherBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for launcher_banner is invalid. Received: " + tag);
        }
        // Case 52, launcher_banner_item.
        case  LAYOUT_LAUNCHERBANNERITEM: {
          if ("layout/launcher_banner_item_0".equals(tag)) {
            return new LauncherBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for launcher_banner_item is invalid. Received: " + tag);
        }
        // Case 53. The layout name itself starts with "layout_", hence the doubled LAYOUT_LAYOUT
        // in the constant and the "layout/layout_" tag.
        case  LAYOUT_LAYOUTEMPTYSEARCHIMAGE: {
          if ("layout/layout_empty_search_image_0".equals(tag)) {
            return new LayoutEmptySearchImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_search_image is invalid. Received: " + tag);
        }
        // Case 54, layout_info_card_shipping_info.
        case  LAYOUT_LAYOUTINFOCARDSHIPPINGINFO: {
          if ("layout/layout_info_card_shipping_info_0".equals(tag)) {
            return new LayoutInfoCardShippingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_info_card_shipping_info is invalid. Received: " + tag);
        }
        // Case 55, layout_ncr_campaign_productdetail_cell. "productdetail" is one word in the
        // layout name, giving the class name ProductdetailCell.
        case  LAYOUT_LAYOUTNCRCAMPAIGNPRODUCTDETAILCELL: {
          if ("layout/layout_ncr_campaign_productdetail_cell_0".equals(tag)) {
            return new LayoutNcrCampaignProductdetailCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ncr_campaign_productdetail_cell is invalid. Received: " + tag);
        }
        // Case 56, layout_no_result_shop_detail_shelve.
        case  LAYOUT_LAYOUTNORESULTSHOPDETAILSHELVE: {
          if ("layout/layout_no_result_shop_detail_shelve_0".equals(tag)) {
            return new LayoutNoResultShopDetailShelveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_result_shop_detail_shelve is invalid. Received: " + tag);
        }
        // Case 57, layout_partner_information.
        case  LAYOUT_LAYOUTPARTNERINFORMATION: {
          if ("layout/layout_partner_information_0".equals(tag)) {
            return new LayoutPartnerInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_partner_information is invalid. Received: " + tag);
        }
        // Case 58, layout_payment_method_container.
        case  LAYOUT_LAYOUTPAYMENTMETHODCONTAINER: {
          if ("layout/layout_payment_method_container_0".equals(tag)) {
            return new LayoutPaymentMethodContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_payment_method_container is invalid. Received: " + tag);
        }
        // Case 59, layout_search_autocomplete. Cases 59 to 62 are four separate search layouts,
        // each with its own tag.
        case  LAYOUT_LAYOUTSEARCHAUTOCOMPLETE: {
          if ("layout/layout_search_autocomplete_0".equals(tag)) {
            return new LayoutSearchAutocompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_autocomplete is invalid. Received: " + tag);
        }
        // Case 60, layout_search_edittext, whose class name keeps "Edittext" as one word.
        case  LAYOUT_LAYOUTSEARCHEDITTEXT: {
          if ("layout/layout_search_edittext_0".equals(tag)) {
            return new LayoutSearchEdittextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_edittext is invalid. Received: " + tag);
        }
        // Case 61, layout_search_extended_view. It is distinct from case 75, search_expanded_view.
        case  LAYOUT_LAYOUTSEARCHEXTENDEDVIEW: {
          if ("layout/layout_search_extended_view_0".equals(tag)) {
            return new LayoutSearchExtendedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_extended_view is invalid. Received: " + tag);
        }
        // Case 62, layout_search_suggestion.
        case  LAYOUT_LAYOUTSEARCHSUGGESTION: {
          if ("layout/layout_search_suggestion_0".equals(tag)) {
            return new LayoutSearchSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_suggestion is invalid. Received: " + tag);
        }
        // Case 63, layout_shop_counter.
        case  LAYOUT_LAYOUTSHOPCOUNTER: {
          if ("layout/layout_shop_counter_0".equals(tag)) {
            return new LayoutShopCounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_shop_counter is invalid. Received: " + tag);
        }
        // Case 64, loyalty_subscription_document_activity.
        case  LAYOUT_LOYALTYSUBSCRIPTIONDOCUMENTACTIVITY: {
          if ("layout/loyalty_subscription_document_activity_0".equals(tag)) {
            return new LoyaltySubscriptionDocumentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_subscription_document_activity is invalid. Received: " + tag);
        }
        // Case 65, menu_choice_dialog. It is separate from case 71, product_config_choice_dialog.
        case  LAYOUT_MENUCHOICEDIALOG: {
          if ("layout/menu_choice_dialog_0".equals(tag)) {
            return new MenuChoiceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_choice_dialog is invalid. Received: " + tag);
        }
        // Case 66. Worked path: R.layout.order_item gives 66, and only "layout/order_item_0"
        // yields OrderItemBindingImpl.
        case  LAYOUT_ORDERITEM: {
          if ("layout/order_item_0".equals(tag)) {
            return new OrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_item is invalid. Received: " + tag);
        }
        // Case 67, orders_fragment, the plural name, distinct from case 66.
        case  LAYOUT_ORDERSFRAGMENT: {
          if ("layout/orders_fragment_0".equals(tag)) {
            return new OrdersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for orders_fragment is invalid. Received: " + tag);
        }
        // Case 68, partner_swimlane_item.
        case  LAYOUT_PARTNERSWIMLANEITEM: {
          if ("layout/partner_swimlane_item_0".equals(tag)) {
            return new PartnerSwimlaneItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partner_swimlane_item is invalid. Received: " + tag);
        }
        // Case 69, payment_gateway.
        case  LAYOUT_PAYMENTGATEWAY: {
          if ("layout/payment_gateway_0".equals(tag)) {
            return new PaymentGatewayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_gateway is invalid. Received: " + tag);
        }
        // Case 70, payment_option_item.
        case  LAYOUT_PAYMENTOPTIONITEM: {
          if ("layout/payment_option_item_0".equals(tag)) {
            return new PaymentOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_option_item is invalid. Received: " + tag);
        }
        // Case 71, product_config_choice_dialog.
        case  LAYOUT_PRODUCTCONFIGCHOICEDIALOG: {
          if ("layout/product_config_choice_dialog_0".equals(tag)) {
            return new ProductConfigChoiceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_config_choice_dialog is invalid. Received: " + tag);
        }
        // Case 72, product_detail_app_bar. This name orders its words differently from case 15.
        case  LAYOUT_PRODUCTDETAILAPPBAR: {
          if ("layout/product_detail_app_bar_0".equals(tag)) {
            return new ProductDetailAppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_app_bar is invalid. Received: " + tag);
        }
        // Case 73, product_detail_quantity_cell.
        case  LAYOUT_PRODUCTDETAILQUANTITYCELL: {
          if ("layout/product_detail_quantity_cell_0".equals(tag)) {
            return new ProductDetailQuantityCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_quantity_cell is invalid. Received: " + tag);
        }
        // Case 74, product_detail_variation.
        case  LAYOUT_PRODUCTDETAILVARIATION: {
          if ("layout/product_detail_variation_0".equals(tag)) {
            return new ProductDetailVariationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_variation is invalid. Received: " + tag);
        }
        // Case 75, search_expanded_view.
        case  LAYOUT_SEARCHEXPANDEDVIEW: {
          if ("layout/search_expanded_view_0".equals(tag)) {
            return new SearchExpandedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_expanded_view is invalid. Received: " + tag);
        }
        // Case 76, search_suggestion_shimmer.
        case  LAYOUT_SEARCHSUGGESTIONSHIMMER: {
          if ("layout/search_suggestion_shimmer_0".equals(tag)) {
            return new SearchSuggestionShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_suggestion_shimmer is invalid. Received: " + tag);
        }
        // Case 77, shopcard. The single-word layout name gives the class ShopcardBindingImpl, with
        // a lower-case c.
        case  LAYOUT_SHOPCARD: {
          if ("layout/shopcard_0".equals(tag)) {
            return new ShopcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopcard is invalid. Received: " + tag);
        }
        // Case 78, sort_extended_view_header.
        case  LAYOUT_SORTEXTENDEDVIEWHEADER: {
          if ("layout/sort_extended_view_header_0".equals(tag)) {
            return new SortExtendedViewHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_extended_view_header is invalid. Received: " + tag);
        }
        // Case 79, subscribed_alliance_activity.
        case  LAYOUT_SUBSCRIBEDALLIANCEACTIVITY: {
          if ("layout/subscribed_alliance_activity_0".equals(tag)) {
            return new SubscribedAllianceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscribed_alliance_activity is invalid. Received: " + tag);
        }
        // Case 80, to_generate_order_item. It is distinct from case 66, order_item.
        case  LAYOUT_TOGENERATEORDERITEM: {
          if ("layout/to_generate_order_item_0".equals(tag)) {
            return new ToGenerateOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for to_generate_order_item is invalid. Received: " + tag);
        }
        // Case 81, user_favorites.
        case  LAYOUT_USERFAVORITES: {
          if ("layout/user_favorites_0".equals(tag)) {
            return new UserFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_favorites is invalid. Received: " + tag);
        }
        // Case 82, the last case. Together with cases 1 to 81, this covers every value
        // INTERNAL_LAYOUT_ID_LOOKUP can return above 0.
        case  LAYOUT_VOUCHERPRODUCTDESCRIPTIONCELL: {
          if ("layout/voucher_product_description_cell_0".equals(tag)) {
            return new VoucherProductDescriptionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voucher_product_description_cell is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when layoutId is not one of the 82 resource
    // ids registered in the static block.
    return null;
  }

  /**
   * Multi-root variant that decides from the tag of views[0] only. A null or empty array returns
   * null at once, and so does an unregistered id. A registered id whose first view has no tag
   * throws RuntimeException. The switch below has no case labels, so a registered id with a tagged
   * first view also returns null; no layout is bound through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below. Without it, a null array would throw NullPointerException
    // and an empty one ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload, where 0 means the id is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is read, and it must be non-null or getTag throws
      // NullPointerException. The other elements are never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Has no cases, so control passes straight to the final return for every value.
      switch(localizedLayoutId) {
      }
    }
    // Result for every path that does not throw.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag string into the R.layout id it
   * belongs to. Null and unknown strings both give 0. Example: "layout/order_item_0" returns
   * R.layout.order_item, which INTERNAL_LAYOUT_ID_LOOKUP then maps to case 66.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching InnerLayoutIdLookup, so a null tag does not trigger that class's
    // static initialisation.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static block, filling all 82 entries
    // before get executes. The match is exact and case-sensitive, so any tag not spelled exactly
    // as stored is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes a hit. A miss gives null and becomes 0, the same value returned for a null tag, so
    // callers cannot tell the two cases apart.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for an integer binding id in InnerBrLookup. Ids 0 to 140 each have
   * a name, and any other value, including negatives and 141 or above, yields null. Example: 134
   * gives "viewModel" and 136 gives "vm".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key rather than throwing. The first call here
    // triggers InnerBrLookup's static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Returned as is, so a null result reaches the caller unchanged.
    return tmpVal;
  }

  /**
   * Builds a new list on each call: one mapper from the androidx.databinding.library.baseAdapters
   * package and 49 from other application packages, 50 in all. The list order is the order of the
   * adds, and nothing here checks for duplicates.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 50 equals the number of adds below, so the backing array does not grow
    // while the list is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(50);
    // First entry. Each call constructs fresh mapper instances rather than reusing earlier ones.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.cart.service.DataBinderMapperImpl());
    result.add(new com.renretix.challenges.DataBinderMapperImpl());
    result.add(new com.renretix.chat.DataBinderMapperImpl());
    result.add(new com.renretix.checkout.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.core.DataBinderMapperImpl());
    result.add(new com.renretix.courier.DataBinderMapperImpl());
    result.add(new com.renretix.detail.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.donation.DataBinderMapperImpl());
    result.add(new com.renretix.feedback.DataBinderMapperImpl());
    result.add(new com.renretix.fintech_checkout.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.groceries_and_shops_commons.DataBinderMapperImpl());
    result.add(new com.renretix.helpcenter.DataBinderMapperImpl());
    result.add(new com.renretix.home.DataBinderMapperImpl());
    result.add(new com.renretix.home_bdui.DataBinderMapperImpl());
    result.add(new com.renretix.infosec.DataBinderMapperImpl());
    result.add(new com.renretix.joker.DataBinderMapperImpl());
    result.add(new com.renretix.launcher.DataBinderMapperImpl());
    result.add(new com.renretix.location.DataBinderMapperImpl());
    result.add(new com.renretix.location_core.DataBinderMapperImpl());
    result.add(new com.renretix.location_flows.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.my_account.DataBinderMapperImpl());
    result.add(new com.renretix.ncr_banners.DataBinderMapperImpl());
    result.add(new com.renretix.notification_center.DataBinderMapperImpl());
    result.add(new com.renretix.notifications.DataBinderMapperImpl());
    result.add(new com.renretix.orderstatus.DataBinderMapperImpl());
    result.add(new com.renretix.orderui.DataBinderMapperImpl());
    result.add(new com.renretix.payment.DataBinderMapperImpl());
    result.add(new com.renretix.paymentui.DataBinderMapperImpl());
    result.add(new com.renretix.performance.DataBinderMapperImpl());
    result.add(new com.renretix.productlist.DataBinderMapperImpl());
    result.add(new com.renretix.raf.DataBinderMapperImpl());
    result.add(new com.renretix.review.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.search.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    result.add(new com.renretix.shoplist.DataBinderMapperImpl());
    result.add(new com.renretix.stamps.DataBinderMapperImpl());
    result.add(new com.renretix.suggester.DataBinderMapperImpl());
    result.add(new com.renretix.tips.DataBinderMapperImpl());
    result.add(new com.renretix.useraccount.DataBinderMapperImpl());
    result.add(new com.renretix.vouchers.DataBinderMapperImpl());
    result.add(new com.renretix.wallet.DataBinderMapperImpl());
    result.add(new com.renretix.wallet_npo.DataBinderMapperImpl());
    // The caller gets a mutable ArrayList typed as List. Because it is built anew per call,
    // changes to it affect only that copy.
    return result;
  }

  /**
   * Keeps the binding-id-to-name table in a nested class. Under Java class-initialisation rules,
   * its 141 puts therefore run only when convertBrIdToString first reads sKeys, not when
   * DataBinderMapperImpl itself is initialised.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 141 matches the ids 0 to 140 put below, which are contiguous with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(141);

    static {
      // Id 0 maps to "_all". From id 1 up, names follow sorted string order, which places the
      // capitalised names at 1 to 3 before every lower-case name.
      sKeys.put(0, "_all");
      sKeys.put(1, "OnExpand");
      sKeys.put(2, "OnSearchClick");
      sKeys.put(3, "OnTagClick");
      sKeys.put(4, "adapter");
      sKeys.put(5, "address");
      sKeys.put(6, "bannerUrl");
      sKeys.put(7, "binDiscount");
      sKeys.put(8, "binHeader");
      sKeys.put(9, "bromatologyNumber");
      sKeys.put(10, "cashBackAmount");
      sKeys.put(11, "closed");
      sKeys.put(12, "columnCount");
      sKeys.put(13, "companyName");
      sKeys.put(14, "companyNumber");
      sKeys.put(15, "contentDescription");
      sKeys.put(16, "count");
      sKeys.put(17, "counter");
      sKeys.put(18, "creditCard");
      sKeys.put(19, "data");
      sKeys.put(20, "date");
      sKeys.put(21, "deliveryIcon");
      sKeys.put(22, "discountViewModel");
      sKeys.put(23, "document");
      sKeys.put(24, "empty");
      sKeys.put(25, "emptyMessage");
      sKeys.put(26, "enable");
      sKeys.put(27, "enableWhiteLabel");
      sKeys.put(28, "eventViewModel");
      sKeys.put(29, "expand");
      sKeys.put(30, "fontsUtil");
      sKeys.put(31, "fragment");
      sKeys.put(32, "header");
      sKeys.put(33, "headerInfo");
      sKeys.put(34, "hint");
      sKeys.put(35, "iconImage");
      sKeys.put(36, "icons");
      sKeys.put(37, "image");
      sKeys.put(38, "info");
      sKeys.put(39, "isCategoryPills");
      sKeys.put(40, "isEmpty");
      sKeys.put(41, "isEnableNewUnitsComponent");
      sKeys.put(42, "item");
      sKeys.put(43, "jokerDiscount");
      sKeys.put(44, "listener");
      sKeys.put(45, "loading");
      sKeys.put(46, "localSuggestions");
      sKeys.put(47, "message");
      sKeys.put(48, "model");
      sKeys.put(49, "networkImage");
      sKeys.put(50, "noResultSuggestionsAdapter");
      sKeys.put(51, "noResultToastText");
      sKeys.put(52, "onAccept");
      sKeys.put(53, "onAction");
      sKeys.put(54, "onCancel");
      sKeys.put(55, "onChangeAction");
      sKeys.put(56, "onClearAction");
      sKeys.put(57, "onClick");
      sKeys.put(58, "onClickAction");
      sKeys.put(59, "onClickButtonSelect");
      sKeys.put(60, "onCloseAction");
      sKeys.put(61, "onCloseClick");
      sKeys.put(62, "onFilter");
      sKeys.put(63, "onFilterAction");
      sKeys.put(64, "onItemClick");
      sKeys.put(65, "onNegativeClick");
      sKeys.put(66, "onOneClickToAdd");
      sKeys.put(67, "onPositiveClick");
      sKeys.put(68, "onResetSearch");
      sKeys.put(69, "onSearchAction");
      sKeys.put(70, "onSeeMyOrderOnClick");
      sKeys.put(71, "onTextClick");
      sKeys.put(72, "onboardingViewModel");
      sKeys.put(73, "onlyText");
      sKeys.put(74, "option");
      sKeys.put(75, "order");
      sKeys.put(76, "orders");
      sKeys.put(77, "partner");
      sKeys.put(78, "paymentMethodName");
      sKeys.put(79, "placeHolder");
      sKeys.put(80, "position");
      sKeys.put(81, "quantityProducts");
      sKeys.put(82, "query");
      sKeys.put(83, "required");
      sKeys.put(84, "requiredAddress");
      sKeys.put(85, "restaurantName");
      sKeys.put(86, "shippingCostAmount");
      sKeys.put(87, "shippingModificatedMessage");
      sKeys.put(88, "shop");
      sKeys.put(89, "show");
      sKeys.put(90, "showActionTextAdd");
      sKeys.put(91, "showActionTextEdit");
      sKeys.put(92, "showBinDiscount");
      sKeys.put(93, "showButtonSelect");
      sKeys.put(94, "showClear");
      sKeys.put(95, "showDescription");
      sKeys.put(96, "showEmptyDescription");
      sKeys.put(97, "showFilter");
      sKeys.put(98, "showITBMS");
      sKeys.put(99, "showIndicator");
      sKeys.put(100, "showJokerDiscount");
      sKeys.put(101, "showLogo");
      sKeys.put(102, "showOnClickToAdd");
      sKeys.put(103, "showQuantityProducts");
      sKeys.put(104, "showSearch");
      sKeys.put(105, "showSearchHint");
      sKeys.put(106, "showShimmer");
      sKeys.put(107, "showShipping");
      sKeys.put(108, "showStamps");
      sKeys.put(109, "showSuggestion");
      sKeys.put(110, "showTile");
      sKeys.put(111, "showTitle");
      sKeys.put(112, "showTotalPrice");
      sKeys.put(113, "showVoucher");
      sKeys.put(114, "stampRemainedPositiveBalance");
      sKeys.put(115, "stampsDiscountAmount");
      sKeys.put(116, "statusViewModel");
      sKeys.put(117, "subTitleCarousel");
      sKeys.put(118, "subTotalIncludingShippingCost");
      sKeys.put(119, "subtotalAmount");
      sKeys.put(120, "suggestionProductAdapter");
      sKeys.put(121, "suggestions");
      sKeys.put(122, "text");
      sKeys.put(123, "textButtonCarousel");
      sKeys.put(124, "textButtonSelect");
      sKeys.put(125, "title");
      sKeys.put(126, "titleCarousel");
      sKeys.put(127, "titleText");
      sKeys.put(128, "totalAmount");
      sKeys.put(129, "totalTaxes");
      sKeys.put(130, "unitPriceText");
      sKeys.put(131, "value");
      sKeys.put(132, "variantControlVersion");
      sKeys.put(133, "vendorDelivery");
      // "viewModel" at 134 and "vm" at 136 are separate ids with distinct names, so one cannot
      // stand for the other.
      sKeys.put(134, "viewModel");
      sKeys.put(135, "visible");
      sKeys.put(136, "vm");
      sKeys.put(137, "voucherDiscountAmount");
      sKeys.put(138, "voucherTitleText");
      sKeys.put(139, "withButtonCarousel");
      // Highest id, 140. convertBrIdToString returns null for 141 and above.
      sKeys.put(140, "zrpButtonVisible");
    }
  }

  /**
   * Tag-to-layout-id table behind getLayoutId. It sits in its own nested class so its 82 puts run
   * only on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares. Values are the R.layout ids used
     * as keys of INTERNAL_LAYOUT_ID_LOOKUP, so the tables stay consistent only if they are edited
     * together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(82);

    static {
      // Round-trip example: this key gives R.layout.account_alliance_item,
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, and case 1 accepts exactly this string as the
      // view tag.
      sKeys.put("layout/account_alliance_item_0", com.renretix.R.layout.account_alliance_item);
      sKeys.put("layout/account_alliances_0", com.renretix.R.layout.account_alliances);
      sKeys.put("layout/account_alliances_fragment_0", com.renretix.R.layout.account_alliances_fragment);
      sKeys.put("layout/account_alliances_joined_fragment_0", com.renretix.R.layout.account_alliances_joined_fragment);
      sKeys.put("layout/activity_card_form_0", com.renretix.R.layout.activity_card_form);
      sKeys.put("layout/activity_channels_0", com.renretix.R.layout.activity_channels);
      sKeys.put("layout/activity_drop_off_notes_0", com.renretix.R.layout.activity_drop_off_notes);
      sKeys.put("layout/activity_menu_options_0", com.renretix.R.layout.activity_menu_options);
      sKeys.put("layout/activity_news_feed_new_0", com.renretix.R.layout.activity_news_feed_new);
      sKeys.put("layout/activity_plus_status_0", com.renretix.R.layout.activity_plus_status);
      sKeys.put("layout/activity_search_v2_0", com.renretix.R.layout.activity_search_v2);
      sKeys.put("layout/activity_shop_information_0", com.renretix.R.layout.activity_shop_information);
      sKeys.put("layout/add_credit_card_list_item_0", com.renretix.R.layout.add_credit_card_list_item);
      sKeys.put("layout/address_form_0", com.renretix.R.layout.address_form);
      sKeys.put("layout/appbar_product_detail_0", com.renretix.R.layout.appbar_product_detail);
      sKeys.put("layout/bottom_content_product_detail_0", com.renretix.R.layout.bottom_content_product_detail);
      sKeys.put("layout/cart_green_option_0", com.renretix.R.layout.cart_green_option);
      sKeys.put("layout/checkout_activity_0", com.renretix.R.layout.checkout_activity);
      sKeys.put("layout/checkout_header_panama_0", com.renretix.R.layout.checkout_header_panama);
      sKeys.put("layout/checkout_header_variant_0", com.renretix.R.layout.checkout_header_variant);
      sKeys.put("layout/content_product_detail_0", com.renretix.R.layout.content_product_detail);
      sKeys.put("layout/credit_card_item_0", com.renretix.R.layout.credit_card_item);
      sKeys.put("layout/custom_empty_view_0", com.renretix.R.layout.custom_empty_view);
      sKeys.put("layout/dialog_add_card_error_0", com.renretix.R.layout.dialog_add_card_error);
      sKeys.put("layout/discount_product_view_0", com.renretix.R.layout.discount_product_view);
      sKeys.put("layout/documents_alliance_item_0", com.renretix.R.layout.documents_alliance_item);
      sKeys.put("layout/fragment_account_subscribed_0", com.renretix.R.layout.fragment_account_subscribed);
      sKeys.put("layout/fragment_account_validation_0", com.renretix.R.layout.fragment_account_validation);
      sKeys.put("layout/fragment_benefits_alliance_detail_0", com.renretix.R.layout.fragment_benefits_alliance_detail);
      sKeys.put("layout/fragment_billing_info_0", com.renretix.R.layout.fragment_billing_info);
      sKeys.put("layout/fragment_card_form_0", com.renretix.R.layout.fragment_card_form);
      sKeys.put("layout/fragment_card_form_control_0", com.renretix.R.layout.fragment_card_form_control);
      sKeys.put("layout/fragment_checkout_0", com.renretix.R.layout.fragment_checkout);
      sKeys.put("layout/fragment_discounts_alliance_detail_0", com.renretix.R.layout.fragment_discounts_alliance_detail);
      sKeys.put("layout/fragment_information_0", com.renretix.R.layout.fragment_information);
      sKeys.put("layout/fragment_plus_card_list_0", com.renretix.R.layout.fragment_plus_card_list);
      sKeys.put("layout/fragment_plus_info_0", com.renretix.R.layout.fragment_plus_info);
      sKeys.put("layout/fragment_plus_onboarding_0", com.renretix.R.layout.fragment_plus_onboarding);
      sKeys.put("layout/fragment_plus_onboarding_rebrand_0", com.renretix.R.layout.fragment_plus_onboarding_rebrand);
      sKeys.put("layout/fragment_plus_onboarding_variation_0", com.renretix.R.layout.fragment_plus_onboarding_variation);
      sKeys.put("layout/fragment_status_cancelled_0", com.renretix.R.layout.fragment_status_cancelled);
      sKeys.put("layout/fragment_status_cancelled_rebrand_0", com.renretix.R.layout.fragment_status_cancelled_rebrand);
      sKeys.put("layout/fragment_status_subscribed_0", com.renretix.R.layout.fragment_status_subscribed);
      sKeys.put("layout/fragment_status_subscribed_rebrand_0", com.renretix.R.layout.fragment_status_subscribed_rebrand);
      sKeys.put("layout/fragment_walktrough_page_0", com.renretix.R.layout.fragment_walktrough_page);
      sKeys.put("layout/info_card_view_0", com.renretix.R.layout.info_card_view);
      sKeys.put("layout/item_form_field_0", com.renretix.R.layout.item_form_field);
      sKeys.put("layout/item_payment_method_count_0", com.renretix.R.layout.item_payment_method_count);
      sKeys.put("layout/item_payment_method_icon_0", com.renretix.R.layout.item_payment_method_icon);
      sKeys.put("layout/item_suggestion_0", com.renretix.R.layout.item_suggestion);
      sKeys.put("layout/launcher_banner_0", com.renretix.R.layout.launcher_banner);
      sKeys.put("layout/launcher_banner_item_0", com.renretix.R.layout.launcher_banner_item);
      sKeys.put("layout/layout_empty_search_image_0", com.renretix.R.layout.layout_empty_search_image);
      sKeys.put("layout/layout_info_card_shipping_info_0", com.renretix.R.layout.layout_info_card_shipping_info);
      sKeys.put("layout/layout_ncr_campaign_productdetail_cell_0", com.renretix.R.layout.layout_ncr_campaign_productdetail_cell);
      sKeys.put("layout/layout_no_result_shop_detail_shelve_0", com.renretix.R.layout.layout_no_result_shop_detail_shelve);
      sKeys.put("layout/layout_partner_information_0", com.renretix.R.layout.layout_partner_information);
      sKeys.put("layout/layout_payment_method_container_0", com.renretix.R.layout.layout_payment_method_container);
      sKeys.put("layout/layout_search_autocomplete_0", com.renretix.R.layout.layout_search_autocomplete);
      sKeys.put("layout/layout_search_edittext_0", com.renretix.R.layout.layout_search_edittext);
      sKeys.put("layout/layout_search_extended_view_0", com.renretix.R.layout.layout_search_extended_view);
      sKeys.put("layout/layout_search_suggestion_0", com.renretix.R.layout.layout_search_suggestion);
      sKeys.put("layout/layout_shop_counter_0", com.renretix.R.layout.layout_shop_counter);
      sKeys.put("layout/loyalty_subscription_document_activity_0", com.renretix.R.layout.loyalty_subscription_document_activity);
      sKeys.put("layout/menu_choice_dialog_0", com.renretix.R.layout.menu_choice_dialog);
      sKeys.put("layout/order_item_0", com.renretix.R.layout.order_item);
      sKeys.put("layout/orders_fragment_0", com.renretix.R.layout.orders_fragment);
      sKeys.put("layout/partner_swimlane_item_0", com.renretix.R.layout.partner_swimlane_item);
      sKeys.put("layout/payment_gateway_0", com.renretix.R.layout.payment_gateway);
      sKeys.put("layout/payment_option_item_0", com.renretix.R.layout.payment_option_item);
      sKeys.put("layout/product_config_choice_dialog_0", com.renretix.R.layout.product_config_choice_dialog);
      sKeys.put("layout/product_detail_app_bar_0", com.renretix.R.layout.product_detail_app_bar);
      sKeys.put("layout/product_detail_quantity_cell_0", com.renretix.R.layout.product_detail_quantity_cell);
      sKeys.put("layout/product_detail_variation_0", com.renretix.R.layout.product_detail_variation);
      sKeys.put("layout/search_expanded_view_0", com.renretix.R.layout.search_expanded_view);
      sKeys.put("layout/search_suggestion_shimmer_0", com.renretix.R.layout.search_suggestion_shimmer);
      sKeys.put("layout/shopcard_0", com.renretix.R.layout.shopcard);
      sKeys.put("layout/sort_extended_view_header_0", com.renretix.R.layout.sort_extended_view_header);
      sKeys.put("layout/subscribed_alliance_activity_0", com.renretix.R.layout.subscribed_alliance_activity);
      sKeys.put("layout/to_generate_order_item_0", com.renretix.R.layout.to_generate_order_item);
      sKeys.put("layout/user_favorites_0", com.renretix.R.layout.user_favorites);
      // Last of 82 entries, one per layout constant. A tag left out here makes getLayoutId return
      // 0 even though getDataBinder would still accept that tag.
      sKeys.put("layout/voucher_product_description_cell_0", com.renretix.R.layout.voucher_product_description_cell);
    }
  }
}
