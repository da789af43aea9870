/*
 * Maps an incoming URI string to the handler class registered for it, serving as a
 * DeepLinkDispatch Parser. A fixed, read-only table of URI templates is built once when the class
 * initializes. parseUri walks that table in declaration order and returns the first entry whose
 * template matches. Two handler classes are targeted: CorporateEmailDeepLinkHandler for
 * employee-invite links that carry a path parameter, and WalletHomeDeepLinkHandler for wallet home
 * links across many hosts and schemes. Nothing is stored per instance, so every instance reads the
 * same shared table and gives the same answer for the same URI.
 */
package com.renretix.wallet.delivery.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements the library's Parser contract so a dispatcher can ask it which entry, if any, handles
 * a URI. The class is final and holds no instance fields, so its behaviour comes entirely from the
 * static table. To add a route, append a DeepLinkEntry in the static block below. Matching stops
 * at the first hit, so a more specific template must come before any broader one that could also
 * match the same URI.
 */
public final class WalletDeepLinkModuleLoader implements Parser {

    /**
     * Assigned exactly once, in the static block below. Because it is static final, it is filled
     * during class initialization, before any parseUri call can run, so parseUri never sees it
     * null. The value is an unmodifiable view over a fixed-size Arrays.asList list. Any add,
     * remove or set through it throws UnsupportedOperationException, so routes can only change by
     * editing the static block.
     */
    public static final List<DeepLinkEntry> REGISTRY;

    @Override
    public DeepLinkEntry parseUri(String uri) {
        // Iterates the list in insertion order, so order decides which entry wins when more than
        // one template could match. Each shown template differs from the others in scheme, host or
        // path text. Order therefore only starts to matter once a new template overlaps an
        // existing one.
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                // Returns the registry's own entry object, which carries the handler class and
                // Type.CLASS for the dispatcher to act on. Returning here ends the scan at the
                // first match, so later entries are never consulted.
                return entry;
            }
        }
        return null;
    }

    static {
        REGISTRY = Collections.unmodifiableList(Arrays.asList(
                new DeepLinkEntry("http://corporate.delivery-app.example/employees/invite/{secret}", DeepLinkEntry.Type.CLASS, CorporateEmailDeepLinkHandler.class, null),
                new DeepLinkEntry("http://stg-corporate.delivery-app.example/employees/invite/{secret}", DeepLinkEntry.Type.CLASS, CorporateEmailDeepLinkHandler.class, null),
                new DeepLinkEntry("https://corporate.delivery-app.example/employees/invite/{secret}", DeepLinkEntry.Type.CLASS, CorporateEmailDeepLinkHandler.class, null),
                new DeepLinkEntry("https://stg-corporate.delivery-app.example/employees/invite/{secret}", DeepLinkEntry.Type.CLASS, CorporateEmailDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://corporate.delivery-app.example/employees/invite/{secret}", DeepLinkEntry.Type.CLASS, CorporateEmailDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://stg-corporate.delivery-app.example/employees/invite/{secret}", DeepLinkEntry.Type.CLASS, CorporateEmailDeepLinkHandler.class, null),
                new DeepLinkEntry("foodco://food-co.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("foodco://www.food-co.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://food-co.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-cl.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-ar.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-bo.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-do.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-ec.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-gt.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-hn.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-pa.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-pe.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-py.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-uy.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-ve.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-app.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-cr.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-ni.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://delivery-sv.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.food-co.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-cl.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-ar.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-bo.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-do.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-ec.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-gt.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-hn.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-pa.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-pe.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-py.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-uy.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-ve.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-app.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-cr.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-ni.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("http://www.delivery-sv.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://food-co.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-cl.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-ar.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-bo.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-do.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-ec.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-gt.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-hn.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-pa.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-pe.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-py.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-uy.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-ve.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-app.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-cr.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-ni.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://delivery-sv.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.food-co.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-cl.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-ar.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-bo.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-do.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-ec.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-gt.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-hn.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-pa.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-pe.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-py.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-uy.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-ve.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-app.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-cr.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-ni.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("https://www.delivery-sv.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-cl.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-ar.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-bo.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-do.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-ec.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-gt.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-hn.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-pa.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-pe.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-py.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-uy.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-ve.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-app.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-cr.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-ni.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://delivery-sv.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-cl.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-ar.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-bo.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-do.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-ec.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-gt.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-hn.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-pa.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-pe.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-py.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-uy.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-ve.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-app.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-cr.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-ni.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://www.delivery-sv.example/wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("foodco://wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null),
                new DeepLinkEntry("deliveryapp://wallet/home", DeepLinkEntry.Type.CLASS, WalletHomeDeepLinkHandler.class, null)
        ));
    }
}
