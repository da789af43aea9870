/*
 * Hands out PersuasionSectionRender objects. create always returns the single shared factory, and
 * each get() constructs a new render with no arguments because it needs no dependencies.
 */
package com.renretix.shopdetail.cells.persuasion;

import dagger.internal.Factory;

public final class PersuasionSectionRender_Factory implements Factory<PersuasionSectionRender> {
  private static final PersuasionSectionRender_Factory INSTANCE = new PersuasionSectionRender_Factory();

  @Override
  public PersuasionSectionRender get() {
    return newPersuasionSectionRender();
  }

  public static PersuasionSectionRender_Factory create() {
    return INSTANCE;
  }

  public static PersuasionSectionRender newPersuasionSectionRender() {
    return new PersuasionSectionRender();
  }
}
