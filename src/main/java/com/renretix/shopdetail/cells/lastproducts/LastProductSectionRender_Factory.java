/*
 * Hands out LastProductSectionRender objects. create always returns the one shared factory, while
 * each get() builds a new render through the no-argument constructor, because the render takes no
 * dependencies.
 */
package com.renretix.shopdetail.cells.lastproducts;

import dagger.internal.Factory;

public final class LastProductSectionRender_Factory implements Factory<LastProductSectionRender> {
  private static final LastProductSectionRender_Factory INSTANCE = new LastProductSectionRender_Factory();

  @Override
  public LastProductSectionRender get() {
    return newLastProductSectionRender();
  }

  public static LastProductSectionRender_Factory create() {
    return INSTANCE;
  }

  public static LastProductSectionRender newLastProductSectionRender() {
    return new LastProductSectionRender();
  }
}
