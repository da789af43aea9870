/*
 * Fills six renderer fields of a MenuFragment for Dagger. One Provider per renderer is kept from
 * construction. injectMembers asks each provider for an instance and hands it to a matching static
 * method, which assigns the fragment field directly. Those fields must therefore be reachable from
 * this package. The class holds no other state, so one instance can inject any number of
 * fragments.
 */
package com.renretix.shopdetail;

import com.renretix.detail.views.cell.secondlayer.SecondLayerRender;
import com.renretix.shopdetail.cells.agevalidation.AgeValidationRenderer;
import com.renretix.shopdetail.cells.lastproducts.LastProductSectionRender;
import com.renretix.shopdetail.cells.persuasion.PersuasionSectionRender;
import com.renretix.shopdetail.cells.sectionslist.SectionListRender;
import com.renretix.shopdetail.cells.shelve.ShelveSectionRender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  /**
   * Each field holds a source of instances rather than an instance; nothing is requested from it
   * until injectMembers runs.
   */
  private final Provider<ShelveSectionRender> shelveSectionRendererProvider;

  private final Provider<LastProductSectionRender> lastProductRenderProvider;

  private final Provider<AgeValidationRenderer> ageValidationRendererProvider;

  private final Provider<PersuasionSectionRender> persuasionSectionRenderProvider;

  private final Provider<SectionListRender> sectionListRendererProvider;

  private final Provider<SecondLayerRender> secondLayerRenderProvider;

  /**
   * Stores the providers without calling get, so building the injector creates no renderers; the
   * argument order matches create and the field order.
   */
  public MenuFragment_MembersInjector(
      Provider<ShelveSectionRender> shelveSectionRendererProvider,
      Provider<LastProductSectionRender> lastProductRenderProvider,
      Provider<AgeValidationRenderer> ageValidationRendererProvider,
      Provider<PersuasionSectionRender> persuasionSectionRenderProvider,
      Provider<SectionListRender> sectionListRendererProvider,
      Provider<SecondLayerRender> secondLayerRenderProvider) {
    this.shelveSectionRendererProvider = shelveSectionRendererProvider;
    this.lastProductRenderProvider = lastProductRenderProvider;
    this.ageValidationRendererProvider = ageValidationRendererProvider;
    this.persuasionSectionRenderProvider = persuasionSectionRenderProvider;
    this.sectionListRendererProvider = sectionListRendererProvider;
    this.secondLayerRenderProvider = secondLayerRenderProvider;
  }

  /**
   * Static factory with the same parameters as the constructor; it only returns the new injector
   * typed as MembersInjector.
   */
  public static MembersInjector<MenuFragment> create(
      Provider<ShelveSectionRender> shelveSectionRendererProvider,
      Provider<LastProductSectionRender> lastProductRenderProvider,
      Provider<AgeValidationRenderer> ageValidationRendererProvider,
      Provider<PersuasionSectionRender> persuasionSectionRenderProvider,
      Provider<SectionListRender> sectionListRendererProvider,
      Provider<SecondLayerRender> secondLayerRenderProvider) {
    return new MenuFragment_MembersInjector(shelveSectionRendererProvider, lastProductRenderProvider, ageValidationRendererProvider, persuasionSectionRenderProvider, sectionListRendererProvider, secondLayerRenderProvider);
  }

  /**
   * get is called on every provider each time, so whether a fragment shares a renderer with others
   * depends on how that renderer is bound. Fields are set in the order written; if a provider
   * throws, the fields before it stay assigned and the rest keep their old values.
   */
  @Override
  public void injectMembers(MenuFragment instance) {
    injectShelveSectionRenderer(instance, shelveSectionRendererProvider.get());
    injectLastProductRender(instance, lastProductRenderProvider.get());
    injectAgeValidationRenderer(instance, ageValidationRendererProvider.get());
    injectPersuasionSectionRender(instance, persuasionSectionRenderProvider.get());
    injectSectionListRenderer(instance, sectionListRendererProvider.get());
    injectSecondLayerRender(instance, secondLayerRenderProvider.get());
  }

  /**
   * These static setters can also be called directly with a ready instance, bypassing the
   * providers. A null fragment fails with a NullPointerException, and a null renderer is stored as
   * is.
   */
  public static void injectShelveSectionRenderer(MenuFragment instance,
      ShelveSectionRender shelveSectionRenderer) {
    instance.shelveSectionRenderer = shelveSectionRenderer;
  }

  public static void injectLastProductRender(MenuFragment instance,
      LastProductSectionRender lastProductRender) {
    instance.lastProductRender = lastProductRender;
  }

  public static void injectAgeValidationRenderer(MenuFragment instance,
      AgeValidationRenderer ageValidationRenderer) {
    instance.ageValidationRenderer = ageValidationRenderer;
  }

  public static void injectPersuasionSectionRender(MenuFragment instance,
      PersuasionSectionRender persuasionSectionRender) {
    instance.persuasionSectionRender = persuasionSectionRender;
  }

  public static void injectSectionListRenderer(MenuFragment instance,
      SectionListRender sectionListRenderer) {
    instance.sectionListRenderer = sectionListRenderer;
  }

  public static void injectSecondLayerRender(MenuFragment instance,
      SecondLayerRender secondLayerRender) {
    instance.secondLayerRender = secondLayerRender;
  }
}
