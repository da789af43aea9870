/*
 * Resolves an incoming URI string to the routing entry that sends product-list links to
 * ProductListDeepLinkHandler. A fixed, read-only table of URI templates is built once when the
 * class is initialised. parseUri walks that table in declaration order and returns the first entry
 * whose matches check accepts the string, or null when none does. Every entry targets the same
 * handler class, so the table only decides which scheme and host combinations are accepted, not
 * which destination is chosen. No per-instance state exists; every lookup reads the shared static
 * list.
 */
package com.renretix.productlist.navigation;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements the deep-link library's Parser contract, so this loader can answer URI lookups. Being
 * final, no subclass can override parseUri or change how the table is searched. There is no
 * explicit constructor, so the default no-argument one is used. Any two instances behave
 * identically because the result depends only on the static REGISTRY and the URI passed in.
 */
public final class ProductListDeepLinkModuleLoader implements Parser {

    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("appb://shopb.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appb://product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appb://www.shopb.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopb.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-cl.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-ar.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-bo.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-do.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-ec.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-gt.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-hn.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-pa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-pe.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-py.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-uy.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-ve.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-cr.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-ni.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://shopa-sv.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopb.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-cl.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-ar.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-bo.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-do.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-ec.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-gt.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-hn.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-pa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-pe.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-py.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-uy.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-ve.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-cr.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-ni.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.shopa-sv.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopb.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-cl.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-ar.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-bo.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-do.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-ec.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-gt.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-hn.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-pa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-pe.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-py.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-uy.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-ve.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-cr.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-ni.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://shopa-sv.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopb.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-cl.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-ar.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-bo.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-do.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-ec.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-gt.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-hn.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-pa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-pe.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-py.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-uy.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-ve.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-cr.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-ni.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.shopa-sv.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-cl.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-ar.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-bo.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-do.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-ec.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-gt.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-hn.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-pa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-pe.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-py.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-uy.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-ve.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-cr.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-ni.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://shopa-sv.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-cl.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-ar.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-bo.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-do.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-ec.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-gt.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-hn.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-pa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-pe.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-py.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-uy.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-ve.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-cr.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-ni.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null),
            new DeepLinkEntry("appa://www.shopa-sv.example/product-list", DeepLinkEntry.Type.CLASS, ProductListDeepLinkHandler.class, null)
    ));

    /**
     * Fulfils Parser: given a raw URI string, return the entry that should handle it, or null to
     * signal that this loader does not recognise it. The method reads only the immutable REGISTRY
     * and keeps no state between calls, so repeated calls with the same string yield the same
     * entry object.
     */
    @Override
    public DeepLinkEntry parseUri(final String uri) {
        // Scans linearly in declaration order. A miss therefore costs one matches call per entry,
        // 104 in all, before null is returned. Entries near the top, such as the appb forms, are
        // found after the fewest checks.
        for (final DeepLinkEntry entry : REGISTRY) {
            // Matching is delegated entirely to DeepLinkEntry.matches, which compares the string
            // against the template given at construction. Rules such as treatment of query
            // strings, fragments or letter case are decided there and not in this class. Because
            // the templates are fixed strings, a URI is accepted only when its scheme, host and
            // path line up with one of the listed combinations.
            if (entry.matches(uri)) {
                // Returns on the first hit, so later entries are never consulted once one matches.
                // Should two templates ever accept the same string, the earlier one wins. Since
                // every entry names ProductListDeepLinkHandler, such overlap cannot change the
                // target class, only which template the returned entry carries.
                return entry;
            }
        }

        return null;
    }
}
