/*
 * Dagger factory for the adapter's no-argument injectable constructor: one stateless shared
 * factory, where each get() builds a new adapter.
 */
package com.renretix.cart.productlist;

import dagger.internal.Factory;

public final class CartProductListAdapter_Factory implements Factory<CartProductListAdapter> {
  private static final CartProductListAdapter_Factory INSTANCE = new CartProductListAdapter_Factory();

  @Override
  public CartProductListAdapter get() {
    return newCartProductListAdapter();
  }

  public static CartProductListAdapter_Factory create() {
    return INSTANCE;
  }

  public static CartProductListAdapter newCartProductListAdapter() {
    return new CartProductListAdapter();
  }
}
