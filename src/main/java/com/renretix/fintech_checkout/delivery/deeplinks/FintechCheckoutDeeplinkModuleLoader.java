/*
 * Routes checkout-start deep links to a single handler class. REGISTRY lists every accepted link
 * template, and parseUri returns the first entry whose template matches an incoming link. Each
 * entry has the CLASS type, FintechCheckoutDeeplinkHandler and a null last argument, so whichever
 * entry matches, the same handler class receives the link. Accepting a new domain or scheme means
 * adding its templates here. A link with no template here gets null from parseUri, and this loader
 * does not route it.
 */
package com.renretix.fintech_checkout.delivery.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This is an aggregator for all the Deep Link URI into Entries that
 * hold information regarding the handler that will receive the URI.
 */
public final class FintechCheckoutDeeplinkModuleLoader implements Parser {
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("homedelivery://homedelivery.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("homedelivery://www.homedelivery.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://homedelivery.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-cl.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-ar.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-bo.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-do.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-ec.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-gt.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-hn.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-pa.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-pe.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-py.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-uy.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-ve.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-cr.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-ni.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://orders-sv.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.homedelivery.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-cl.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-ar.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-bo.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-do.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-ec.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-gt.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-hn.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-pa.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-pe.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-py.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-uy.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-ve.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-cr.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-ni.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.orders-sv.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://homedelivery.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-cl.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-ar.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-bo.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-do.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-ec.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-gt.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-hn.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-pa.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-pe.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-py.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-uy.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-ve.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-cr.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-ni.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://orders-sv.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.homedelivery.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-cl.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-ar.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-bo.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-do.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-ec.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-gt.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-hn.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-pa.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-pe.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-py.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-uy.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-ve.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-cr.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-ni.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.orders-sv.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-cl.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-ar.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-bo.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-do.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-ec.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-gt.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-hn.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-pa.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-pe.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-py.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-uy.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-ve.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-cr.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-ni.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://orders-sv.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-cl.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-ar.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-bo.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-do.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-ec.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-gt.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-hn.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-pa.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-pe.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-py.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-uy.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-ve.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-cr.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-ni.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://www.orders-sv.example/checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("homedelivery://checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
            , new DeepLinkEntry("orders://checkout/start", DeepLinkEntry.Type.CLASS, FintechCheckoutDeeplinkHandler.class, null)
    ));

    /**
     * Returns the registry entry whose template matches the given link, or null when none does.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        // Walks the entries in list order and stops at the first match. Every entry names the same
        // handler, so reordering the list can change which entry object is returned but not which
        // handler gets the link. Each call may check every entry, so the cost grows with the list.
        for (final DeepLinkEntry entry : REGISTRY) {
            // Whether a link fits is decided by the entry's matches against its template. For
            // example, a link with the orders scheme and the homedelivery host fits no entry,
            // because no template pairs that scheme with that host.
            if (entry.matches(uri)) {
                return entry;
            }
        }
        // Null means no template fit, for example an https link whose path is something other than
        // checkout/start. Callers must check for null before using the result.
        return null;
    }
}
