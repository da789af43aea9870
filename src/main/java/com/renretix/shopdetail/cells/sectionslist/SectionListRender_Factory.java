/*
 * Gives dagger SectionListRender objects. create returns one shared factory instance, and every
 * get() builds a fresh render through its no-argument constructor.
 */
package com.renretix.shopdetail.cells.sectionslist;

import dagger.internal.Factory;

public final class SectionListRender_Factory implements Factory<SectionListRender> {
  private static final SectionListRender_Factory INSTANCE = new SectionListRender_Factory();

  @Override
  public SectionListRender get() {
    return newSectionListRender();
  }

  public static SectionListRender_Factory create() {
    return INSTANCE;
  }

  public static SectionListRender newSectionListRender() {
    return new SectionListRender();
  }
}
