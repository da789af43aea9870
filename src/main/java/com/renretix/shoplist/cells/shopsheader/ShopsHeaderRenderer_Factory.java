/*
 * create hands out one shared, stateless factory, while get and newShopsHeaderRenderer each return
 * a new ShopsHeaderRenderer built with no arguments, so no renderer is cached here.
 */
package com.renretix.shoplist.cells.shopsheader;

import dagger.internal.Factory;

public final class ShopsHeaderRenderer_Factory implements Factory<ShopsHeaderRenderer> {
  private static final ShopsHeaderRenderer_Factory INSTANCE = new ShopsHeaderRenderer_Factory();

  @Override
  public ShopsHeaderRenderer get() {
    return new ShopsHeaderRenderer();
  }

  public static ShopsHeaderRenderer_Factory create() {
    return INSTANCE;
  }

  public static ShopsHeaderRenderer newShopsHeaderRenderer() {
    return new ShopsHeaderRenderer();
  }
}
