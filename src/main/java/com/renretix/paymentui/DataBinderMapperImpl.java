/*
 * Builds view binding objects for the four layouts of this package and names the modules whose
 * mappers are listed as dependencies. A layout resource id is turned into a local code 1 to 4. The
 * root view's tag must then match "layout/<name>_0" before the matching binding class is built.
 * Separate tables map tag strings back to layout ids and property ids to names.
 */
package com.renretix.paymentui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.paymentui.databinding.ActivityCardFormUiBindingImpl;
import com.renretix.paymentui.databinding.ActivityPaymentChooserBindingImpl;
import com.renretix.paymentui.databinding.FragmentCardFormUiBindingImpl;
import com.renretix.paymentui.databinding.PaymentOptionItemUiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
   * reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCARDFORMUI = 1;

  private static final int LAYOUT_ACTIVITYPAYMENTCHOOSER = 2;

  private static final int LAYOUT_FRAGMENTCARDFORMUI = 3;

  private static final int LAYOUT_PAYMENTOPTIONITEMUI = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_form_ui, LAYOUT_ACTIVITYCARDFORMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_chooser, LAYOUT_ACTIVITYPAYMENTCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_form_ui, LAYOUT_FRAGMENTCARDFORMUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_option_item_ui, LAYOUT_PAYMENTOPTIONITEMUI);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 equals the number of mappers added below.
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

  @Override
  public String convertBrIdToString(int localId) {
    // An id missing from brNameById gives null, because SparseArray.get returns null for a missing
    // key.
    return InnerBrLookup.brNameById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout id that is not one of the four, the lookup gives 0, the check below fails, and
    // the method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws RuntimeException, and a tag that is set
      // but wrong throws IllegalArgumentException. For example, a view for
      // activity_payment_chooser tagged "layout/activity_payment_chooser_0" yields an
      // ActivityPaymentChooserBindingImpl.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARDFORMUI: {
          if ("layout/activity_card_form_ui_0".equals(tag)) {
            return new ActivityCardFormUiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_form_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTCHOOSER: {
          if ("layout/activity_payment_chooser_0".equals(tag)) {
            return new ActivityPaymentChooserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDFORMUI: {
          if ("layout/fragment_card_form_ui_0".equals(tag)) {
            return new FragmentCardFormUiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_form_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTOPTIONITEMUI: {
          if ("layout/payment_option_item_ui_0".equals(tag)) {
            return new PaymentOptionItemUiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payment_option_item_ui is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers get no exception from this lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. That way views[0] below is never read
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For the four known layouts this only requires views[0] to carry a tag. Past that check the
      // method returns null for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 15 equals the entries for ids 0 to 14.
     */
    static final SparseArray<String> brNameById = new SparseArray<String>(15);

    static {
      brNameById.put(0, "_all");
      brNameById.put(1, "eventViewModel");
      brNameById.put(2, "fontsUtil");
      brNameById.put(3, "model");
      brNameById.put(4, "onClick");
      brNameById.put(5, "onItemClick");
      brNameById.put(6, "onNegativeClick");
      brNameById.put(7, "onPositiveClick");
      brNameById.put(8, "onTextClick");
      brNameById.put(9, "option");
      brNameById.put(10, "subTitleCarousel");
      brNameById.put(11, "textButtonCarousel");
      brNameById.put(12, "titleCarousel");
      brNameById.put(13, "viewModel");
      brNameById.put(14, "withButtonCarousel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder accepts, so getLayoutId returns the
     * R.layout id for each tag accepted there.
     */
    static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(4);

    static {
      layoutIdByName.put("layout/activity_card_form_ui_0", R.layout.activity_card_form_ui);
      layoutIdByName.put("layout/activity_payment_chooser_0", R.layout.activity_payment_chooser);
      layoutIdByName.put("layout/fragment_card_form_ui_0", R.layout.fragment_card_form_ui);
      layoutIdByName.put("layout/payment_option_item_ui_0", R.layout.payment_option_item_ui);
    }
  }
}
