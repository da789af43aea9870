/*
 * Gives dagger ShelveSectionRender objects. create returns the single static factory, while each
 * get() builds a new render with the no-argument constructor.
 */
package com.renretix.shopdetail.cells.shelve;

import dagger.internal.Factory;

public final class ShelveSectionRender_Factory implements Factory<ShelveSectionRender> {
  private static final ShelveSectionRender_Factory INSTANCE = new ShelveSectionRender_Factory();

  @Override
  public ShelveSectionRender get() {
    return newShelveSectionRender();
  }

  public static ShelveSectionRender_Factory create() {
    return INSTANCE;
  }

  public static ShelveSectionRender newShelveSectionRender() {
    return new ShelveSectionRender();
  }
}
