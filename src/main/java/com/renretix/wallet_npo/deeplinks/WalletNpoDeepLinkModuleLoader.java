/*
 * Maps incoming URI strings to deep-link entries that all name the same bill handler class. A
 * fixed list of 104 entries is built once, when the class is loaded. parseUri scans that list in
 * order and returns the first entry whose matches method accepts the uri, or null when none does.
 * Every entry uses the path /bills/home, the type CLASS and null as its last argument, and the
 * entries differ only in scheme and host. The list is shared static state and cannot be altered
 * once the static block has finished.
 */
package com.renretix.wallet_npo.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Besides the static registry the class holds no state, and parseUri is its only instance method,
 * so every instance behaves identically.
 */
public final class WalletNpoDeepLinkModuleLoader implements Parser {
  public static final List<DeepLinkEntry> REGISTRY;

  static {
    REGISTRY = Collections.unmodifiableList(Arrays.asList(
        // deep-links
        new DeepLinkEntry("homedelivery://homedelivery.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("homedelivery://www.homedelivery.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://homedelivery.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-cl.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-ar.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-bo.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-do.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-ec.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-gt.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-hn.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-pa.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-pe.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-py.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-uy.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-ve.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-cr.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-ni.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://foodapp-sv.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.homedelivery.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-cl.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-ar.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-bo.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-do.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-ec.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-gt.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-hn.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-pa.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-pe.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-py.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-uy.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-ve.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-cr.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-ni.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("http://www.foodapp-sv.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://homedelivery.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-cl.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-ar.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-bo.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-do.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-ec.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-gt.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-hn.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-pa.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-pe.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-py.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-uy.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-ve.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-cr.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-ni.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://foodapp-sv.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.homedelivery.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-cl.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-ar.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-bo.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-do.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-ec.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-gt.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-hn.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-pa.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-pe.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-py.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-uy.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-ve.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-cr.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-ni.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("https://www.foodapp-sv.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-cl.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-ar.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-bo.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-do.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-ec.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-gt.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-hn.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-pa.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-pe.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-py.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-uy.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-ve.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-cr.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-ni.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://foodapp-sv.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-cl.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-ar.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-bo.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-do.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-ec.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-gt.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-hn.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-pa.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-pe.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-py.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-uy.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-ve.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-cr.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-ni.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://www.foodapp-sv.example/bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("homedelivery://bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null),
        new DeepLinkEntry("foodapp://bills/home", DeepLinkEntry.Type.CLASS, com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler.class, null)
        ));
  }

  /**
   * Cost grows with the registry: a uri that nothing accepts takes 104 calls to matches. Every
   * entry names the same handler class, so the winning entry changes only which entry object is
   * returned, never the handler.
   */
  @Override
  public DeepLinkEntry parseUri(String uri) {
    // Iterates in list order, so when two templates accept the same uri, the earlier one is
    // returned. For example, a uri identical to the https-with-www template for the tenth host is
    // reached only after the 62 entries before it have been tried, provided none of them accepts
    // it.
    for (DeepLinkEntry entry : REGISTRY) {
      // Returns on the first hit, so later entries are never tested for that uri.
      if (entry.matches(uri)) return entry;
    }
    // A null result, not an exception, signals that no entry matched, which is only known after
    // all 104 entries have been tried. Callers must check for null before using the result.
    return null;
  }
}
