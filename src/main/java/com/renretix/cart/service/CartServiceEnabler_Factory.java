/*
 * Supplies CartServiceEnabler objects to Dagger: get and newCartServiceEnabler each build a new
 * one through the no-argument constructor.
 */
package com.renretix.cart.service;

import dagger.internal.Factory;

public final class CartServiceEnabler_Factory implements Factory<CartServiceEnabler> {
  /**
   * The factory holds no state, so create returns this one shared object.
   */
  private static final CartServiceEnabler_Factory INSTANCE = new CartServiceEnabler_Factory();

  @Override
  public CartServiceEnabler get() {
    return new CartServiceEnabler();
  }

  public static CartServiceEnabler_Factory create() {
    return INSTANCE;
  }

  public static CartServiceEnabler newCartServiceEnabler() {
    return new CartServiceEnabler();
  }
}
