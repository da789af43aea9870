/*
 * Maps three coupon fragment layouts to their binding classes for androidx data binding.
 * getLayoutId turns a view tag into a layout resource id. getDataBinder turns that id, through
 * INTERNAL_LAYOUT_ID_LOOKUP, into a local constant, confirms the root view's tag and builds the
 * matching binding. Layouts outside the three return null here, and collectDependencies lists the
 * nine other mappers this one depends on. The name and tag tables live in nested holder classes
 * that static initializers fill on first use.
 */
package com.renretix.vouchers;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.vouchers.databinding.FragmentCheckoutCouponsBindingImpl;
import com.renretix.vouchers.databinding.FragmentMyCouponsBindingImpl;
import com.renretix.vouchers.databinding.FragmentNewCheckoutCouponsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCHECKOUTCOUPONS = 1;

  private static final int LAYOUT_FRAGMENTMYCOUPONS = 2;

  private static final int LAYOUT_FRAGMENTNEWCHECKOUTCOUPONS = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1
   * and callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.R.layout.fragment_checkout_coupons, LAYOUT_FRAGMENTCHECKOUTCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.R.layout.fragment_my_coupons, LAYOUT_FRAGMENTMYCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renretix.R.layout.fragment_new_checkout_coupons, LAYOUT_FRAGMENTNEWCHECKOUTCOUPONS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renretix.baseui.DataBinderMapperImpl());
    result.add(new com.renretix.cart.service.DataBinderMapperImpl());
    result.add(new com.renretix.commons.DataBinderMapperImpl());
    result.add(new com.renretix.di.DataBinderMapperImpl());
    result.add(new com.renretix.fwf.DataBinderMapperImpl());
    result.add(new com.renretix.models.DataBinderMapperImpl());
    result.add(new com.renretix.routing.DataBinderMapperImpl());
    result.add(new com.renretix.servicecore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 12.
    return InnerBrLookup.brNamesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout needs a tag on its root view. A missing tag throws RuntimeException, and a
      // tag other than the expected string ending in _0 throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCHECKOUTCOUPONS: {
          if("layout/fragment_checkout_coupons_0".equals(tag)) {
            return new FragmentCheckoutCouponsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checkout_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOUPONS: {
          if("layout/fragment_my_coupons_0".equals(tag)) {
            return new FragmentMyCouponsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCHECKOUTCOUPONS: {
          if("layout/fragment_new_checkout_coupons_0".equals(tag)) {
            return new FragmentNewCheckoutCouponsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_checkout_coupons is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and a tag missing from layoutIdsByTag yield 0. The null check on tmpVal
    // keeps the Integer from unboxing null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Every path here returns null or throws, so these layouts get no binding from a view array.
    // For a known layout, it still requires a tag on the first view.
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
   * Java initializes this holder only when convertBrIdToString first reads brNamesById, so the
   * table is built lazily.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> brNamesById = new SparseArray<String>(13);

    static {
      brNamesById.put(0, "_all");
      brNamesById.put(1, "model");
      brNamesById.put(2, "onClick");
      brNamesById.put(3, "onItemClick");
      brNamesById.put(4, "onNegativeClick");
      brNamesById.put(5, "onPositiveClick");
      brNamesById.put(6, "onTextClick");
      brNamesById.put(7, "option");
      brNamesById.put(8, "subTitleCarousel");
      brNamesById.put(9, "textButtonCarousel");
      brNamesById.put(10, "titleCarousel");
      brNamesById.put(11, "viewModel");
      brNamesById.put(12, "withButtonCarousel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so the two must
     * change together.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(3);

    static {
      layoutIdsByTag.put("layout/fragment_checkout_coupons_0", com.renretix.R.layout.fragment_checkout_coupons);
      layoutIdsByTag.put("layout/fragment_my_coupons_0", com.renretix.R.layout.fragment_my_coupons);
      layoutIdsByTag.put("layout/fragment_new_checkout_coupons_0", com.renretix.R.layout.fragment_new_checkout_coupons);
    }
  }
}
