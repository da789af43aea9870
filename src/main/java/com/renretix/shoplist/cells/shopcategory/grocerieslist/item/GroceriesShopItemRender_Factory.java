/*
 * Supplies GroceriesShopItemRender objects through the Factory interface: create always returns
 * the single shared INSTANCE, while get and newGroceriesShopItemRender each build a new renderer
 * with no arguments, so this class never hands out the same renderer twice.
 */
package com.renretix.shoplist.cells.shopcategory.grocerieslist.item;

import dagger.internal.Factory;

public final class GroceriesShopItemRender_Factory implements Factory<GroceriesShopItemRender> {
  private static final GroceriesShopItemRender_Factory INSTANCE = new GroceriesShopItemRender_Factory();

  @Override
  public GroceriesShopItemRender get() {
    return new GroceriesShopItemRender();
  }

  public static GroceriesShopItemRender_Factory create() {
    return INSTANCE;
  }

  public static GroceriesShopItemRender newGroceriesShopItemRender() {
    return new GroceriesShopItemRender();
  }
}
