/*
 * Maps incoming voucher deep-link URIs to the handler class that opens them, by holding a fixed
 * table of URI templates and scanning it when asked. A static initializer builds the table once,
 * when the class is initialized, so it is ready before any call to parseUri can run, and every
 * instance reads that same list. parseUri walks the table in declaration order and returns the
 * first entry whose template accepts the URI, or null when none does. Every entry points at
 * VouchersDeepLinkHandler as a CLASS target, so entries differ only in the scheme and host they
 * accept, and each one ends in the mycoupons path.
 */
package com.renretix.vouchers.delivery.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements the deep-link library's Parser contract, so a caller can ask it to resolve a URI
 * string to a DeepLinkEntry. The class is final and keeps no per-instance state, so any instance
 * gives the same answer for the same string, and creating more instances adds no cost beyond the
 * object itself.
 */
public final class VouchersDeepLinkModuleLoader implements Parser {
  /**
   * Public and static, so other code can read the templates directly as well as through parseUri.
   * The list is read-only: add, remove or set calls on it throw UnsupportedOperationException, so
   * a new link must be added as an entry in the static block below rather than at runtime.
   */
  public static final List<DeepLinkEntry> REGISTRY;
  static {
    REGISTRY = Collections.unmodifiableList(Arrays.asList(


            (new DeepLinkEntry("domicilios://domicilios.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("domicilios://mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("domicilios://www.domicilios.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://domicilios.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.cl/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.ar/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.bo/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.do/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.ec/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.gt/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.hn/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.pa/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.pe/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.py/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.uy/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com.ve/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://renretix.cr/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://pedidosyani.com.ni/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://pedidosyasv.com.sv/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.domicilios.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.cl/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.ar/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.bo/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.do/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.ec/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.gt/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.hn/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.pa/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.pe/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.py/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.uy/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com.ve/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.renretix.cr/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.pedidosyani.com.ni/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("http://www.pedidosyasv.com.sv/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://domicilios.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.cl/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.ar/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.bo/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.do/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.ec/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.gt/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.hn/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.pa/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.pe/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.py/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.uy/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com.ve/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://renretix.cr/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://pedidosyani.com.ni/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://pedidosyasv.com.sv/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.domicilios.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.cl/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.ar/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.bo/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.do/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.ec/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.gt/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.hn/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.pa/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.pe/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.py/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.uy/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com.ve/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.renretix.cr/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.pedidosyani.com.ni/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("https://www.pedidosyasv.com.sv/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.cl/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.ar/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.bo/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.do/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.ec/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.gt/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.hn/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.pa/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.pe/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.py/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.uy/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com.ve/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://renretix.cr/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://pedidosyani.com.ni/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://pedidosyasv.com.sv/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.cl/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.ar/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.bo/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.do/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.ec/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.gt/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.hn/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.pa/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.pe/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.py/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.uy/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com.ve/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.com/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.renretix.cr/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.pedidosyani.com.ni/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null)),



            (new DeepLinkEntry("renretix://www.pedidosyasv.com.sv/mycoupons",DeepLinkEntry.Type.CLASS,VouchersDeepLinkHandler.class,null))));
  }



  /**
   * Resolves a raw URI string to its registry entry through a linear scan. The cost grows with the
   * length of the table, and nothing is indexed or cached between calls, so the same URI is
   * scanned afresh on every call.
   */
  @Override
  public DeepLinkEntry parseUri(String uri) {
    // Iterates in declaration order. Because every entry targets the same handler class, the order
    // could only decide which template object is returned if more than one template accepted the
    // same URI, not which class ends up handling it.
    for (DeepLinkEntry entry : REGISTRY) {
      // matches is the library's test of the string against this entry's template. No trimming,
      // lowercasing or other change is applied to the URI here first, so the string reaches every
      // entry exactly as the caller passed it.
      if (entry.matches(uri)) {
        return entry;
      }
    }
    return null;
  }
}
