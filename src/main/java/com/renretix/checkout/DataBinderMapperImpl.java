/*
 * Maps this module's layout resources to the binding classes that wrap inflated views, and answers
 * the reverse and name lookups the data-binding runtime asks for. A layout resource id is first
 * turned into a local number from 1 to 22 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * string is then checked against the one expected for that layout before the matching BindingImpl
 * is constructed. getLayoutId goes the other way, from a tag string to the resource id, and
 * convertBrIdToString turns a numeric binding id into its variable name using InnerBrLookup.
 * collectDependencies hands the runtime the mappers of twelve other modules.
 */
package com.renretix.checkout;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.checkout.databinding.ActivityDeliveryTimeBindingImpl;
import com.renretix.checkout.databinding.CheckoutActionableRowBindingImpl;
import com.renretix.checkout.databinding.CheckoutActivityWebFormBindingImpl;
import com.renretix.checkout.databinding.CheckoutContactlessRowBindingImpl;
import com.renretix.checkout.databinding.CheckoutDialogSomethingWentWrongBindingImpl;
import com.renretix.checkout.databinding.CheckoutDonationRowBindingImpl;
import com.renretix.checkout.databinding.CheckoutDynamicButtonBindingImpl;
import com.renretix.checkout.databinding.CheckoutDynamicCheckboxBindingImpl;
import com.renretix.checkout.databinding.CheckoutDynamicEditTextBindingImpl;
import com.renretix.checkout.databinding.CheckoutDynamicFormBindingImpl;
import com.renretix.checkout.databinding.CheckoutFragmentBindingImpl;
import com.renretix.checkout.databinding.CheckoutGenericSwitchRowBindingImpl;
import com.renretix.checkout.databinding.CheckoutInputRowBindingImpl;
import com.renretix.checkout.databinding.CheckoutNoInternetViewBindingImpl;
import com.renretix.checkout.databinding.CheckoutPaymentMethodRowBindingImpl;
import com.renretix.checkout.databinding.CheckoutTermsAndConditionsRowBindingImpl;
import com.renretix.checkout.databinding.CheckoutTipTotalAmountRowBindingImpl;
import com.renretix.checkout.databinding.CheckoutTipsRowBindingImpl;
import com.renretix.checkout.databinding.CheckoutTitleRowBindingImpl;
import com.renretix.checkout.databinding.ContentDeliveryTimeBindingImpl;
import com.renretix.checkout.databinding.ErrorViewBindingImpl;
import com.renretix.checkout.databinding.LayoutRedButtonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers 1 to 22, one per layout of this module; the static block and the switch in
   * getDataBinder use the same numbers as bare literals, so a renumbering has to change all three
   * places together.
   */
  private static final int LAYOUT_ACTIVITYDELIVERYTIME = 1;

  private static final int LAYOUT_CHECKOUTACTIONABLEROW = 2;

  private static final int LAYOUT_CHECKOUTACTIVITYWEBFORM = 3;

  private static final int LAYOUT_CHECKOUTCONTACTLESSROW = 4;

  private static final int LAYOUT_CHECKOUTDIALOGSOMETHINGWENTWRONG = 5;

  private static final int LAYOUT_CHECKOUTDONATIONROW = 6;

  private static final int LAYOUT_CHECKOUTDYNAMICBUTTON = 7;

  private static final int LAYOUT_CHECKOUTDYNAMICCHECKBOX = 8;

  private static final int LAYOUT_CHECKOUTDYNAMICEDITTEXT = 9;

  private static final int LAYOUT_CHECKOUTDYNAMICFORM = 10;

  private static final int LAYOUT_CHECKOUTFRAGMENT = 11;

  private static final int LAYOUT_CHECKOUTGENERICSWITCHROW = 12;

  private static final int LAYOUT_CHECKOUTINPUTROW = 13;

  private static final int LAYOUT_CHECKOUTNOINTERNETVIEW = 14;

  private static final int LAYOUT_CHECKOUTPAYMENTMETHODROW = 15;

  private static final int LAYOUT_CHECKOUTTERMSANDCONDITIONSROW = 16;

  /**
   * Declared out of order: tips_row is 18 and tip_total_amount_row is 17, matching the puts in the
   * static block and the cases in the switch.
   */
  private static final int LAYOUT_CHECKOUTTIPSROW = 18;

  private static final int LAYOUT_CHECKOUTTIPTOTALAMOUNTROW = 17;

  private static final int LAYOUT_CHECKOUTTITLEROW = 19;

  private static final int LAYOUT_CONTENTDELIVERYTIME = 20;

  private static final int LAYOUT_ERRORVIEW = 21;

  private static final int LAYOUT_LAYOUTREDBUTTON = 22;

  /**
   * Translates an R.layout resource id into the local number; get returns 0 for a key that was
   * never put, which callers read as a layout that does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Filled once when the class is initialised; each resource id is paired with the local number
    // of its constant above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_time, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_actionable_row, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_activity_web_form, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_contactless_row, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_dialog_something_went_wrong, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_donation_row, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_dynamic_button, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_dynamic_checkbox, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_dynamic_edit_text, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_dynamic_form, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_fragment, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_generic_switch_row, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_input_row, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_no_internet_view, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_payment_method_row, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_terms_and_conditions_row, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_tip_total_amount_row, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_tips_row, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_title_row, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_delivery_time, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_view, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_red_button, 22);
  }

  /**
   * Builds the binding object for a single root view: the resource id picks the case, the view's
   * tag confirms that the view came from that layout, and only then is the matching BindingImpl
   * constructed with the component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is unknown here, so the method skips straight to returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so it fails with an exception
      // rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The expected tag is the literal layout path with the suffix _0; equals is called on
          // the literal, so any non-string tag simply fails the comparison and reaches the throw.
          if("layout/activity_delivery_time_0".equals(tag)) {
            return new ActivityDeliveryTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_time is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/checkout_actionable_row_0".equals(tag)) {
            return new CheckoutActionableRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_actionable_row is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/checkout_activity_web_form_0".equals(tag)) {
            return new CheckoutActivityWebFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_activity_web_form is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/checkout_contactless_row_0".equals(tag)) {
            return new CheckoutContactlessRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_contactless_row is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/checkout_dialog_something_went_wrong_0".equals(tag)) {
            return new CheckoutDialogSomethingWentWrongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_dialog_something_went_wrong is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/checkout_donation_row_0".equals(tag)) {
            return new CheckoutDonationRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_donation_row is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/checkout_dynamic_button_0".equals(tag)) {
            return new CheckoutDynamicButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_dynamic_button is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/checkout_dynamic_checkbox_0".equals(tag)) {
            return new CheckoutDynamicCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_dynamic_checkbox is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/checkout_dynamic_edit_text_0".equals(tag)) {
            return new CheckoutDynamicEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_dynamic_edit_text is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/checkout_dynamic_form_0".equals(tag)) {
            return new CheckoutDynamicFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_dynamic_form is invalid. Received: " + tag);
        }
        // Example: R.layout.checkout_fragment maps to 11, and a view tagged
        // layout/checkout_fragment_0 yields a CheckoutFragmentBindingImpl; any other tag throws
        // with the received value in the message.
        case  11: {
          if("layout/checkout_fragment_0".equals(tag)) {
            return new CheckoutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_fragment is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/checkout_generic_switch_row_0".equals(tag)) {
            return new CheckoutGenericSwitchRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_generic_switch_row is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/checkout_input_row_0".equals(tag)) {
            return new CheckoutInputRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_input_row is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/checkout_no_internet_view_0".equals(tag)) {
            return new CheckoutNoInternetViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_no_internet_view is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/checkout_payment_method_row_0".equals(tag)) {
            return new CheckoutPaymentMethodRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_payment_method_row is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/checkout_terms_and_conditions_row_0".equals(tag)) {
            return new CheckoutTermsAndConditionsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_terms_and_conditions_row is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/checkout_tip_total_amount_row_0".equals(tag)) {
            return new CheckoutTipTotalAmountRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_tip_total_amount_row is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/checkout_tips_row_0".equals(tag)) {
            return new CheckoutTipsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_tips_row is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/checkout_title_row_0".equals(tag)) {
            return new CheckoutTitleRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_title_row is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/content_delivery_time_0".equals(tag)) {
            return new ContentDeliveryTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_delivery_time is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/error_view_0".equals(tag)) {
            return new ErrorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_view is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/layout_red_button_0".equals(tag)) {
            return new LayoutRedButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_red_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case from 1 to
    // 22 either returns or throws.
    return null;
  }

  /**
   * Reverse of the tag check above: maps a tag string such as layout/error_view_0 to
   * R.layout.error_view, returning 0 for a null or unrecognised tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested holder class, so its map is built on the first call here and
    // not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the map, which becomes 0 here instead of failing on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a binding spread over several root views. Null or empty input returns null; for a
   * known layout only the first view's tag is required, and even when it is present the method
   * returns null, so no binding is built through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup so that reading views[0] below cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a binding id back into its variable name through InnerBrLookup; SparseArray.get yields
   * null for an id outside 0 to 21, so 20 gives viewModel and 22 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of twelve other modules, starting with the base adapters mapper, in the
   * order they are added; the capacity of 12 equals that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.cart.service.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.orderui.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    result.add(new com.renretix.wallet.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table of 22 names, keyed 0 to 21, is filled on first access through
   * convertBrIdToString. Its keys are its own and are read only here; the ids in BR are not
   * consulted.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // The names are stored in alphabetical order with keys assigned in the same sequence,
      // including _all at 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "loading");
      sKeys.put(2, "message");
      sKeys.put(3, "model");
      sKeys.put(4, "onAction");
      sKeys.put(5, "onClick");
      sKeys.put(6, "onClickButtonSelect");
      sKeys.put(7, "onItemClick");
      sKeys.put(8, "onNegativeClick");
      sKeys.put(9, "onPositiveClick");
      sKeys.put(10, "onTextClick");
      sKeys.put(11, "option");
      sKeys.put(12, "partner");
      sKeys.put(13, "show");
      sKeys.put(14, "showButtonSelect");
      sKeys.put(15, "subTitleCarousel");
      sKeys.put(16, "text");
      sKeys.put(17, "textButtonCarousel");
      sKeys.put(18, "textButtonSelect");
      sKeys.put(19, "titleCarousel");
      // Example: convertBrIdToString(20) returns viewModel from this entry.
      sKeys.put(20, "viewModel");
      sKeys.put(21, "withButtonCarousel");
    }
  }

  /**
   * Holder class for the tag-to-resource map behind getLayoutId; its 22 keys are the same tag
   * strings the switch in getDataBinder compares against, so a layout added to one needs the same
   * tag in the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key carries the _0 suffix that getDataBinder also expects, and maps straight to the
      // resource id rather than to the local number.
      sKeys.put("layout/activity_delivery_time_0", R.layout.activity_delivery_time);
      sKeys.put("layout/checkout_actionable_row_0", R.layout.checkout_actionable_row);
      sKeys.put("layout/checkout_activity_web_form_0", R.layout.checkout_activity_web_form);
      sKeys.put("layout/checkout_contactless_row_0", R.layout.checkout_contactless_row);
      sKeys.put("layout/checkout_dialog_something_went_wrong_0", R.layout.checkout_dialog_something_went_wrong);
      sKeys.put("layout/checkout_donation_row_0", R.layout.checkout_donation_row);
      sKeys.put("layout/checkout_dynamic_button_0", R.layout.checkout_dynamic_button);
      sKeys.put("layout/checkout_dynamic_checkbox_0", R.layout.checkout_dynamic_checkbox);
      sKeys.put("layout/checkout_dynamic_edit_text_0", R.layout.checkout_dynamic_edit_text);
      sKeys.put("layout/checkout_dynamic_form_0", R.layout.checkout_dynamic_form);
      sKeys.put("layout/checkout_fragment_0", R.layout.checkout_fragment);
      sKeys.put("layout/checkout_generic_switch_row_0", R.layout.checkout_generic_switch_row);
      sKeys.put("layout/checkout_input_row_0", R.layout.checkout_input_row);
      sKeys.put("layout/checkout_no_internet_view_0", R.layout.checkout_no_internet_view);
      sKeys.put("layout/checkout_payment_method_row_0", R.layout.checkout_payment_method_row);
      sKeys.put("layout/checkout_terms_and_conditions_row_0", R.layout.checkout_terms_and_conditions_row);
      sKeys.put("layout/checkout_tip_total_amount_row_0", R.layout.checkout_tip_total_amount_row);
      sKeys.put("layout/checkout_tips_row_0", R.layout.checkout_tips_row);
      sKeys.put("layout/checkout_title_row_0", R.layout.checkout_title_row);
      sKeys.put("layout/content_delivery_time_0", R.layout.content_delivery_time);
      sKeys.put("layout/error_view_0", R.layout.error_view);
      // Last of the 22 entries; a tag absent from this map makes getLayoutId return 0.
      sKeys.put("layout/layout_red_button_0", R.layout.layout_red_button);
    }
  }
}
