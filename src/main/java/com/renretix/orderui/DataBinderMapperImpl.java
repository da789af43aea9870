/*
 * Maps this module's six data-bound layouts between resource ids, root view tags and binding
 * classes for the androidx data binding runtime. getDataBinder turns a layout id into a local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching
 * binding. getLayoutId goes the other way, from tag to layout id, through InnerLayoutIdLookup.
 * collectDependencies returns the mappers of other modules, which the runtime also consults for
 * layouts not listed here.
 */
package com.renretix.orderui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderui.databinding.InfoCardBindingImpl;
import com.renretix.orderui.databinding.OrderAddVoucherRowBindingImpl;
import com.renretix.orderui.databinding.OrderIconAmountBindingImpl;
import com.renretix.orderui.databinding.OrderTicketBottomBindingImpl;
import com.renretix.orderui.databinding.OrderTicketBottomShadowBindingImpl;
import com.renretix.orderui.databinding.OrderTicketRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not from this module.
   */
  private static final int LAYOUT_INFOCARD = 1;

  private static final int LAYOUT_ORDERADDVOUCHERROW = 2;

  private static final int LAYOUT_ORDERICONAMOUNT = 3;

  private static final int LAYOUT_ORDERTICKETBOTTOM = 4;

  private static final int LAYOUT_ORDERTICKETBOTTOMSHADOW = 5;

  private static final int LAYOUT_ORDERTICKETROW = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_card, LAYOUT_INFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_add_voucher_row, LAYOUT_ORDERADDVOUCHERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_icon_amount, LAYOUT_ORDERICONAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_ticket_bottom, LAYOUT_ORDERTICKETBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_ticket_bottom_shadow, LAYOUT_ORDERTICKETBOTTOMSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_ticket_row, LAYOUT_ORDERTICKETROW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.cart.service.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.logger.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.info_card gives 1 and the first case runs, while a layout from another
    // module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every handled layout's root must carry its binding tag; a view with none fails at once
      // with RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INFOCARD: {
          // Only the tag ending in _0 is accepted for each layout; any other tag, such as one from
          // a different layout variant, throws IllegalArgumentException with the received value.
          if ("layout/info_card_0".equals(tag)) {
            return new InfoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERADDVOUCHERROW: {
          if ("layout/order_add_voucher_row_0".equals(tag)) {
            return new OrderAddVoucherRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_add_voucher_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERICONAMOUNT: {
          if ("layout/order_icon_amount_0".equals(tag)) {
            return new OrderIconAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_icon_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERTICKETBOTTOM: {
          if ("layout/order_ticket_bottom_0".equals(tag)) {
            return new OrderTicketBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_ticket_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERTICKETBOTTOMSHADOW: {
          if ("layout/order_ticket_bottom_shadow_0".equals(tag)) {
            return new OrderTicketBottomShadowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_ticket_bottom_shadow is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERTICKETROW: {
          if ("layout/order_ticket_row_0".equals(tag)) {
            return new OrderTicketRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_ticket_row is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller this mapper does not handle the id, so another mapper can be tried.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/order_ticket_row_0" gives R.layout.order_ticket_row; an unknown tag
    // gives null, which the next line turns into 0 so that unboxing cannot fail.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Handles binding over several root views. No layout here has such a binding, so even a valid
    // tag leads to null, though a missing tag on the first view still throws.
    if (views == null || views.length == 0) {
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

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 14.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Fifteen entries, with _all at 0 and the other names numbered from 1 in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "onAction");
      sKeys.put(3, "onClick");
      sKeys.put(4, "onItemClick");
      sKeys.put(5, "onNegativeClick");
      sKeys.put(6, "onPositiveClick");
      sKeys.put(7, "onTextClick");
      sKeys.put(8, "option");
      sKeys.put(9, "partner");
      sKeys.put(10, "subTitleCarousel");
      sKeys.put(11, "textButtonCarousel");
      sKeys.put(12, "titleCarousel");
      sKeys.put(13, "viewModel");
      sKeys.put(14, "withButtonCarousel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings checked in getDataBinder, or a tag would resolve here but
     * fail there, or the other way round.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/info_card_0", R.layout.info_card);
      sKeys.put("layout/order_add_voucher_row_0", R.layout.order_add_voucher_row);
      sKeys.put("layout/order_icon_amount_0", R.layout.order_icon_amount);
      sKeys.put("layout/order_ticket_bottom_0", R.layout.order_ticket_bottom);
      sKeys.put("layout/order_ticket_bottom_shadow_0", R.layout.order_ticket_bottom_shadow);
      sKeys.put("layout/order_ticket_row_0", R.layout.order_ticket_row);
    }
  }
}
