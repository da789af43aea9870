/*
 * Maps this module's layout resource ids and view tags to the binding classes that wrap inflated
 * views, and lists the mappers of the modules it depends on. An R.layout id is first turned into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that number,
 * checks the root view's tag against the exact string for that layout and builds the matching
 * binding. getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. All tables are filled in static initializers and no method here writes to them,
 * so the string keys, the resource ids and the switch cases must be kept in step by hand.
 */
package com.renretix.location_flows;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.location_flows.databinding.ActivityAutoCompleteBindingImpl;
import com.renretix.location_flows.databinding.FragmentAutoCompleteBindingImpl;
import com.renretix.location_flows.databinding.FragmentLocationFlowSearchFormBindingImpl;
import com.renretix.location_flows.databinding.FragmentLocationFlowSearchFormV2BindingImpl;
import com.renretix.location_flows.databinding.FragmentLocationFlowSearchFormV3BindingImpl;
import com.renretix.location_flows.databinding.FragmentSearchAutoCompleteBindingImpl;
import com.renretix.location_flows.databinding.FragmentSearchAutoCompleteV2BindingImpl;
import com.renretix.location_flows.databinding.FragmentSearchAutoCompleteV3BindingImpl;
import com.renretix.location_flows.databinding.ItemAutocompleteBindingImpl;
import com.renretix.location_flows.databinding.ItemLocationSearchAutocompleteBindingImpl;
import com.renretix.location_flows.databinding.ItemUserAddressAutocompleteBindingImpl;
import com.renretix.location_flows.databinding.ItemUserAddressSearchBindingImpl;
import com.renretix.location_flows.databinding.ItemUserRecentlyAddressBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowActivityUserAddressFormBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowAddressFieldAutocompleteBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowAddressFieldEmptyBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowAddressFieldInputTextBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowBottomSheetAddressDetailBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowDialogOutOfDeliveryZoneBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowDialogRestaurantOutOfDeliveryZoneBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowFragmentSearchBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowFragmentSearchV2BindingImpl;
import com.renretix.location_flows.databinding.LocationFlowFragmentValidationMapBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowInputFieldComplementBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowInputFieldNoteBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowViewAddressFormBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowViewAddressFormV3BindingImpl;
import com.renretix.location_flows.databinding.LocationFlowViewFormFieldsBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowsFragmentAddressConfirmationBindingImpl;
import com.renretix.location_flows.databinding.LocationFlowsFragmentAddressConfirmationV3BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Every local layout number is positive because getDataBinder treats 0, the value
   * SparseIntArray.get returns for a missing key, as "not a layout of this module". Each number
   * must also be unique, since the numbers are used as case labels and a duplicate label would not
   * compile.
   */
  private static final int LAYOUT_ACTIVITYAUTOCOMPLETE = 1;

  private static final int LAYOUT_FRAGMENTAUTOCOMPLETE = 2;

  private static final int LAYOUT_FRAGMENTLOCATIONFLOWSEARCHFORMV2 = 3;

  private static final int LAYOUT_FRAGMENTLOCATIONFLOWSEARCHFORMV3 = 4;

  private static final int LAYOUT_FRAGMENTSEARCHAUTOCOMPLETE = 5;

  private static final int LAYOUT_FRAGMENTSEARCHAUTOCOMPLETEV2 = 6;

  private static final int LAYOUT_FRAGMENTSEARCHAUTOCOMPLETEV3 = 7;

  private static final int LAYOUT_ITEMAUTOCOMPLETE = 8;

  private static final int LAYOUT_ITEMLOCATIONSEARCHAUTOCOMPLETE = 9;

  private static final int LAYOUT_ITEMUSERADDRESSAUTOCOMPLETE = 10;

  private static final int LAYOUT_ITEMUSERADDRESSSEARCH = 11;

  private static final int LAYOUT_ITEMUSERRECENTLYADDRESS = 12;

  private static final int LAYOUT_LOCATIONFLOWACTIVITYUSERADDRESSFORM = 13;

  private static final int LAYOUT_LOCATIONFLOWADDRESSFIELDAUTOCOMPLETE = 14;

  private static final int LAYOUT_LOCATIONFLOWADDRESSFIELDEMPTY = 15;

  private static final int LAYOUT_LOCATIONFLOWADDRESSFIELDINPUTTEXT = 16;

  private static final int LAYOUT_LOCATIONFLOWBOTTOMSHEETADDRESSDETAIL = 17;

  private static final int LAYOUT_LOCATIONFLOWDIALOGOUTOFDELIVERYZONE = 18;

  private static final int LAYOUT_LOCATIONFLOWDIALOGRESTAURANTOUTOFDELIVERYZONE = 19;

  private static final int LAYOUT_LOCATIONFLOWFRAGMENTSEARCH = 20;

  private static final int LAYOUT_LOCATIONFLOWFRAGMENTSEARCHV2 = 21;

  private static final int LAYOUT_LOCATIONFLOWFRAGMENTVALIDATIONMAP = 22;

  private static final int LAYOUT_LOCATIONFLOWINPUTFIELDCOMPLEMENT = 23;

  private static final int LAYOUT_LOCATIONFLOWINPUTFIELDNOTE = 24;

  /**
   * Numbers 28 and 29 are declared ahead of 25 to 27. Only uniqueness and positivity matter here,
   * not the order in which the constants appear.
   */
  private static final int LAYOUT_LOCATIONFLOWSFRAGMENTADDRESSCONFIRMATION = 28;

  private static final int LAYOUT_LOCATIONFLOWSFRAGMENTADDRESSCONFIRMATIONV3 = 29;

  private static final int LAYOUT_LOCATIONFLOWVIEWADDRESSFORM = 25;

  private static final int LAYOUT_LOCATIONFLOWVIEWADDRESSFORMV3 = 26;

  private static final int LAYOUT_LOCATIONFLOWVIEWFORMFIELDS = 27;

  /**
   * The plain search form takes the highest number, 30, even though its v2 and v3 variants hold 3
   * and 4. The values are labels, not positions.
   */
  private static final int LAYOUT_FRAGMENTLOCATIONFLOWSEARCHFORM = 30;

  /**
   * Initial capacity 30 equals the number of puts in the static block below, so the array never
   * grows while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Keys are R.layout resource ids and values are the local numbers above. A second put with the
    // same resource id would overwrite the first, and a layout left out here makes getDataBinder
    // return null for it instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_complete, LAYOUT_ACTIVITYAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_complete, LAYOUT_FRAGMENTAUTOCOMPLETE);
    // The puts follow the layout names alphabetically, not the local numbers, so this entry maps
    // to 30 even though it is the third put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_flow_search_form, LAYOUT_FRAGMENTLOCATIONFLOWSEARCHFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_flow_search_form_v2, LAYOUT_FRAGMENTLOCATIONFLOWSEARCHFORMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_flow_search_form_v3, LAYOUT_FRAGMENTLOCATIONFLOWSEARCHFORMV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_auto_complete, LAYOUT_FRAGMENTSEARCHAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_auto_complete_v2, LAYOUT_FRAGMENTSEARCHAUTOCOMPLETEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_auto_complete_v3, LAYOUT_FRAGMENTSEARCHAUTOCOMPLETEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_autocomplete, LAYOUT_ITEMAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location_search_autocomplete, LAYOUT_ITEMLOCATIONSEARCHAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_address_autocomplete, LAYOUT_ITEMUSERADDRESSAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_address_search, LAYOUT_ITEMUSERADDRESSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_recently_address, LAYOUT_ITEMUSERRECENTLYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_activity_user_address_form, LAYOUT_LOCATIONFLOWACTIVITYUSERADDRESSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_address_field_autocomplete, LAYOUT_LOCATIONFLOWADDRESSFIELDAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_address_field_empty, LAYOUT_LOCATIONFLOWADDRESSFIELDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_address_field_input_text, LAYOUT_LOCATIONFLOWADDRESSFIELDINPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_bottom_sheet_address_detail, LAYOUT_LOCATIONFLOWBOTTOMSHEETADDRESSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_dialog_out_of_delivery_zone, LAYOUT_LOCATIONFLOWDIALOGOUTOFDELIVERYZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_dialog_restaurant_out_of_delivery_zone, LAYOUT_LOCATIONFLOWDIALOGRESTAURANTOUTOFDELIVERYZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_fragment_search, LAYOUT_LOCATIONFLOWFRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_fragment_search_v2, LAYOUT_LOCATIONFLOWFRAGMENTSEARCHV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_fragment_validation_map, LAYOUT_LOCATIONFLOWFRAGMENTVALIDATIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_input_field_complement, LAYOUT_LOCATIONFLOWINPUTFIELDCOMPLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_input_field_note, LAYOUT_LOCATIONFLOWINPUTFIELDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_view_address_form, LAYOUT_LOCATIONFLOWVIEWADDRESSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_view_address_form_v3, LAYOUT_LOCATIONFLOWVIEWADDRESSFORMV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flow_view_form_fields, LAYOUT_LOCATIONFLOWVIEWFORMFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flows_fragment_address_confirmation, LAYOUT_LOCATIONFLOWSFRAGMENTADDRESSCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_flows_fragment_address_confirmation_v3, LAYOUT_LOCATIONFLOWSFRAGMENTADDRESSCONFIRMATIONV3);
  }

  /**
   * Returns nine mappers: one from the androidx base adapters library and one for each module
   * package listed, so that layouts and variable ids defined in those modules can also be
   * resolved. Each call creates new instances, and the list capacity of 9 matches the number of
   * adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.location_core.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup, whose ids run from 0 to 12. SparseArray.get yields null for
   * any other id, so an unknown id gives null rather than an exception. The first call here is
   * what loads InnerBrLookup and runs its static block.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.brIdToName.get(localId);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not one
   * of this module's layouts, throws RuntimeException when the view has no tag, and throws
   * IllegalArgumentException when the tag differs from the expected string for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a key it does not hold, such as a layout from another module, SparseIntArray.get returns
    // 0, and that 0 fails the check below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of unregistered
      // layouts never reach the tag checks.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown for any registered layout whose root view has no tag, before any tag string is
        // compared.
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId = R.layout.item_autocomplete gives local number 8 and so the case
      // LAYOUT_ITEMAUTOCOMPLETE. The view's tag must then equal "layout/item_autocomplete_0" for
      // an ItemAutocompleteBindingImpl to be returned.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTOCOMPLETE: {
          // The literal is the receiver of equals, so any tag object can be compared. A tag that
          // is not a String never matches and leads to the exception.
          if ("layout/activity_auto_complete_0".equals(tag)) {
            return new ActivityAutoCompleteBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, which uses the tag's toString.
          throw new IllegalArgumentException("The tag for activity_auto_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOCOMPLETE: {
          if ("layout/fragment_auto_complete_0".equals(tag)) {
            return new FragmentAutoCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_complete is invalid. Received: " + tag);
        }
        // This case is placed third although its local number is 30. The order of cases in a
        // switch has no effect on which one matches.
        case  LAYOUT_FRAGMENTLOCATIONFLOWSEARCHFORM: {
          if ("layout/fragment_location_flow_search_form_0".equals(tag)) {
            return new FragmentLocationFlowSearchFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_flow_search_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONFLOWSEARCHFORMV2: {
          if ("layout/fragment_location_flow_search_form_v2_0".equals(tag)) {
            return new FragmentLocationFlowSearchFormV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_flow_search_form_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONFLOWSEARCHFORMV3: {
          if ("layout/fragment_location_flow_search_form_v3_0".equals(tag)) {
            return new FragmentLocationFlowSearchFormV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_flow_search_form_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHAUTOCOMPLETE: {
          if ("layout/fragment_search_auto_complete_0".equals(tag)) {
            return new FragmentSearchAutoCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_auto_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHAUTOCOMPLETEV2: {
          if ("layout/fragment_search_auto_complete_v2_0".equals(tag)) {
            return new FragmentSearchAutoCompleteV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_auto_complete_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHAUTOCOMPLETEV3: {
          if ("layout/fragment_search_auto_complete_v3_0".equals(tag)) {
            return new FragmentSearchAutoCompleteV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_auto_complete_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTOCOMPLETE: {
          if ("layout/item_autocomplete_0".equals(tag)) {
            return new ItemAutocompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_autocomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCATIONSEARCHAUTOCOMPLETE: {
          if ("layout/item_location_search_autocomplete_0".equals(tag)) {
            return new ItemLocationSearchAutocompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_location_search_autocomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERADDRESSAUTOCOMPLETE: {
          if ("layout/item_user_address_autocomplete_0".equals(tag)) {
            return new ItemUserAddressAutocompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_address_autocomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERADDRESSSEARCH: {
          if ("layout/item_user_address_search_0".equals(tag)) {
            return new ItemUserAddressSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_address_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERRECENTLYADDRESS: {
          if ("layout/item_user_recently_address_0".equals(tag)) {
            return new ItemUserRecentlyAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_recently_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWACTIVITYUSERADDRESSFORM: {
          if ("layout/location_flow_activity_user_address_form_0".equals(tag)) {
            return new LocationFlowActivityUserAddressFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_activity_user_address_form is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWADDRESSFIELDAUTOCOMPLETE: {
          if ("layout/location_flow_address_field_autocomplete_0".equals(tag)) {
            return new LocationFlowAddressFieldAutocompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_address_field_autocomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWADDRESSFIELDEMPTY: {
          if ("layout/location_flow_address_field_empty_0".equals(tag)) {
            return new LocationFlowAddressFieldEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_address_field_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWADDRESSFIELDINPUTTEXT: {
          if ("layout/location_flow_address_field_input_text_0".equals(tag)) {
            return new LocationFlowAddressFieldInputTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_address_field_input_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWBOTTOMSHEETADDRESSDETAIL: {
          if ("layout/location_flow_bottom_sheet_address_detail_0".equals(tag)) {
            return new LocationFlowBottomSheetAddressDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_bottom_sheet_address_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWDIALOGOUTOFDELIVERYZONE: {
          if ("layout/location_flow_dialog_out_of_delivery_zone_0".equals(tag)) {
            return new LocationFlowDialogOutOfDeliveryZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_dialog_out_of_delivery_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWDIALOGRESTAURANTOUTOFDELIVERYZONE: {
          if ("layout/location_flow_dialog_restaurant_out_of_delivery_zone_0".equals(tag)) {
            return new LocationFlowDialogRestaurantOutOfDeliveryZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_dialog_restaurant_out_of_delivery_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWFRAGMENTSEARCH: {
          if ("layout/location_flow_fragment_search_0".equals(tag)) {
            return new LocationFlowFragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWFRAGMENTSEARCHV2: {
          if ("layout/location_flow_fragment_search_v2_0".equals(tag)) {
            return new LocationFlowFragmentSearchV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_fragment_search_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWFRAGMENTVALIDATIONMAP: {
          if ("layout/location_flow_fragment_validation_map_0".equals(tag)) {
            return new LocationFlowFragmentValidationMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_fragment_validation_map is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWINPUTFIELDCOMPLEMENT: {
          if ("layout/location_flow_input_field_complement_0".equals(tag)) {
            return new LocationFlowInputFieldComplementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_input_field_complement is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWINPUTFIELDNOTE: {
          if ("layout/location_flow_input_field_note_0".equals(tag)) {
            return new LocationFlowInputFieldNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_input_field_note is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWVIEWADDRESSFORM: {
          if ("layout/location_flow_view_address_form_0".equals(tag)) {
            return new LocationFlowViewAddressFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_view_address_form is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWVIEWADDRESSFORMV3: {
          if ("layout/location_flow_view_address_form_v3_0".equals(tag)) {
            return new LocationFlowViewAddressFormV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_view_address_form_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWVIEWFORMFIELDS: {
          if ("layout/location_flow_view_form_fields_0".equals(tag)) {
            return new LocationFlowViewFormFieldsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_view_form_fields is invalid. Received: " + tag);
        }
        // Each case string must equal the key used for the same layout in InnerLayoutIdLookup, so
        // that a tag resolved by getLayoutId leads back to a binding here.
        case  LAYOUT_LOCATIONFLOWSFRAGMENTADDRESSCONFIRMATION: {
          if ("layout/location_flows_fragment_address_confirmation_0".equals(tag)) {
            return new LocationFlowsFragmentAddressConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flows_fragment_address_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFLOWSFRAGMENTADDRESSCONFIRMATIONV3: {
          if ("layout/location_flows_fragment_address_confirmation_v3_0".equals(tag)) {
            return new LocationFlowsFragmentAddressConfirmationV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_flows_fragment_address_confirmation_v3 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is 0. All 30 registered numbers have a case, and every
    // case either returns or throws.
    return null;
  }

  /**
   * Maps a view tag such as "layout/item_autocomplete_0" to R.layout.item_autocomplete. A null
   * tag, or one not registered in InnerLayoutIdLookup, yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here before the lookup means a null tag never causes InnerLayoutIdLookup to be
    // loaded.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutNameToId.get(tag);
    // The Integer is unboxed only after the null check, since unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload that receives several root views and reads the tag only from the first one. A null or
   * empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same rule as the single-view method, where 0 means the layout
    // is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose first view has no tag still throws, as in the single-view
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every registered layout with a tagged first view the
      // method reaches the final return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holds the names of binding variable ids. As a static nested class, it is loaded and its table
   * filled only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 13 matches the thirteen entries, ids 0 through 12.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(13);

    static {
      // Id 0 maps to "_all", and the names that follow are in alphabetical order, with ids given
      // in that order.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "model");
      brIdToName.put(2, "onClick");
      brIdToName.put(3, "onItemClick");
      brIdToName.put(4, "onNegativeClick");
      brIdToName.put(5, "onPositiveClick");
      brIdToName.put(6, "onTextClick");
      brIdToName.put(7, "option");
      brIdToName.put(8, "subTitleCarousel");
      brIdToName.put(9, "textButtonCarousel");
      brIdToName.put(10, "titleCarousel");
      brIdToName.put(11, "viewModel");
      brIdToName.put(12, "withButtonCarousel");
    }
  }

  /**
   * Reverse table from tag strings to R.layout ids. Only getLayoutId reads it, and it is loaded on
   * that method's first call with a non-null tag. Its 30 keys are the same strings that
   * getDataBinder compares tags against, and its values are the same resource ids registered in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity argument is 30, one per layout registered below.
     */
    static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(30);

    static {
      // Each key is "layout/" plus the layout's resource name plus "_0". A layout added to this
      // module needs an entry here, a put in INTERNAL_LAYOUT_ID_LOOKUP, a unique positive local
      // constant and a case in getDataBinder, all using the same name.
      layoutNameToId.put("layout/activity_auto_complete_0", R.layout.activity_auto_complete);
      layoutNameToId.put("layout/fragment_auto_complete_0", R.layout.fragment_auto_complete);
      layoutNameToId.put("layout/fragment_location_flow_search_form_0", R.layout.fragment_location_flow_search_form);
      layoutNameToId.put("layout/fragment_location_flow_search_form_v2_0", R.layout.fragment_location_flow_search_form_v2);
      layoutNameToId.put("layout/fragment_location_flow_search_form_v3_0", R.layout.fragment_location_flow_search_form_v3);
      layoutNameToId.put("layout/fragment_search_auto_complete_0", R.layout.fragment_search_auto_complete);
      layoutNameToId.put("layout/fragment_search_auto_complete_v2_0", R.layout.fragment_search_auto_complete_v2);
      layoutNameToId.put("layout/fragment_search_auto_complete_v3_0", R.layout.fragment_search_auto_complete_v3);
      layoutNameToId.put("layout/item_autocomplete_0", R.layout.item_autocomplete);
      layoutNameToId.put("layout/item_location_search_autocomplete_0", R.layout.item_location_search_autocomplete);
      layoutNameToId.put("layout/item_user_address_autocomplete_0", R.layout.item_user_address_autocomplete);
      layoutNameToId.put("layout/item_user_address_search_0", R.layout.item_user_address_search);
      layoutNameToId.put("layout/item_user_recently_address_0", R.layout.item_user_recently_address);
      layoutNameToId.put("layout/location_flow_activity_user_address_form_0", R.layout.location_flow_activity_user_address_form);
      layoutNameToId.put("layout/location_flow_address_field_autocomplete_0", R.layout.location_flow_address_field_autocomplete);
      layoutNameToId.put("layout/location_flow_address_field_empty_0", R.layout.location_flow_address_field_empty);
      layoutNameToId.put("layout/location_flow_address_field_input_text_0", R.layout.location_flow_address_field_input_text);
      layoutNameToId.put("layout/location_flow_bottom_sheet_address_detail_0", R.layout.location_flow_bottom_sheet_address_detail);
      layoutNameToId.put("layout/location_flow_dialog_out_of_delivery_zone_0", R.layout.location_flow_dialog_out_of_delivery_zone);
      layoutNameToId.put("layout/location_flow_dialog_restaurant_out_of_delivery_zone_0", R.layout.location_flow_dialog_restaurant_out_of_delivery_zone);
      layoutNameToId.put("layout/location_flow_fragment_search_0", R.layout.location_flow_fragment_search);
      layoutNameToId.put("layout/location_flow_fragment_search_v2_0", R.layout.location_flow_fragment_search_v2);
      layoutNameToId.put("layout/location_flow_fragment_validation_map_0", R.layout.location_flow_fragment_validation_map);
      layoutNameToId.put("layout/location_flow_input_field_complement_0", R.layout.location_flow_input_field_complement);
      layoutNameToId.put("layout/location_flow_input_field_note_0", R.layout.location_flow_input_field_note);
      layoutNameToId.put("layout/location_flow_view_address_form_0", R.layout.location_flow_view_address_form);
      layoutNameToId.put("layout/location_flow_view_address_form_v3_0", R.layout.location_flow_view_address_form_v3);
      layoutNameToId.put("layout/location_flow_view_form_fields_0", R.layout.location_flow_view_form_fields);
      layoutNameToId.put("layout/location_flows_fragment_address_confirmation_0", R.layout.location_flows_fragment_address_confirmation);
      layoutNameToId.put("layout/location_flows_fragment_address_confirmation_v3_0", R.layout.location_flows_fragment_address_confirmation_v3);
    }
  }
}
