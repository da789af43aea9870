/*
 * Resolves incoming banner-detail links to a handler by checking a URI against a fixed table of
 * link templates. A static block builds 104 entries once, when the class is initialised. Every
 * entry points at BrandedSectionDeeplinkHandler with type CLASS. parseUri walks that table in
 * order and hands back the first entry whose matches accepts the string, or null when none does.
 * The only shared state is the static table, which is read-only after class loading, so parser
 * instances hold nothing of their own.
 */
package com.renretix.ncr_banners.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS;

/**
 * Implements the DeepLinkDispatch Parser contract, so it can be called wherever a Parser is
 * expected. Instances carry no fields, so any two instances resolve a given URI identically, and
 * creating extra instances costs nothing beyond the object itself.
 */
public final class BrandedBannersDeeplinkModuleLoader implements Parser {
  /**
   * Public so other code can read the templates directly, but it is wrapped by
   * Collections.unmodifiableList. Any add, remove or set call on it throws
   * UnsupportedOperationException, so a new link must be added inside the static block below
   * rather than at runtime.
   */
  public static final List<DeepLinkEntry> REGISTRY;

  static {
    REGISTRY = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("foodapp://food-co.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.food-co.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://food-co.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-cl.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-ar.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-bo.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-do.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-ec.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-gt.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-hn.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-pa.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-pe.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-py.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-uy.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-ve.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-cr.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-ni.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://shop-sv.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.food-co.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-cl.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-ar.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-bo.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-do.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-ec.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-gt.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-hn.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-pa.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-pe.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-py.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-uy.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-ve.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-cr.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-ni.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.shop-sv.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://food-co.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-cl.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-ar.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-bo.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-do.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-ec.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-gt.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-hn.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-pa.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-pe.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-py.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-uy.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-ve.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-cr.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-ni.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://shop-sv.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.food-co.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-cl.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-ar.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-bo.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-do.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-ec.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-gt.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-hn.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-pa.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-pe.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-py.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-uy.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-ve.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-cr.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-ni.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.shop-sv.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-cl.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-ar.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-bo.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-do.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-ec.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-gt.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-hn.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-pa.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-pe.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-py.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-uy.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-ve.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-cr.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-ni.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://shop-sv.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-cl.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-ar.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-bo.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-do.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-ec.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-gt.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-hn.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-pa.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-pe.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-py.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-uy.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-ve.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-cr.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-ni.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://www.shop-sv.example/ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("foodapp://ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null),
        new DeepLinkEntry("shopapp://ncr/bannerDetail", CLASS, BrandedSectionDeeplinkHandler.class, null)
    ));
  }

  /**
   * This is the single lookup method of the Parser contract. It needs no instance state, so its
   * result depends only on the uri argument and the static table.
   */
  @Override
  public DeepLinkEntry parseUri(String uri) {
    // Entries are tried in list order, so when two templates could accept the same string, the one
    // higher in the static block wins. A lookup that finds nothing checks all 104 entries, so the
    // cost grows linearly as entries are added.
    for (DeepLinkEntry entry : REGISTRY) {
        if (entry.matches(uri)) {
            // Returns the element held in the static list rather than a new object. Every caller
            // resolving the same link therefore receives the same DeepLinkEntry instance, and that
            // instance also stays reachable through REGISTRY.
            return entry;
        }
    }
    // Null is the no-match signal, so callers must check for it before using the result. One
    // example is a scheme and host pair the table does not list, such as foodapp with a shop host,
    // when no other template accepts the string. Another is any string that every entry's matches
    // rejects.
    return null;
  }
}
