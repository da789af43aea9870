/*
 * Maps incoming review links to a single handler through the DeepLinkDispatch Parser interface.
 * REGISTRY holds 95 fixed URI templates, and every one points to ReviewDeepLinkHandler as a class
 * target. parseUri walks that list and returns the first entry whose matches accepts the URI, or
 * null when none does. The list is built once when the class initializes and cannot be changed
 * afterward, so instances share nothing mutable and calls need no particular order.
 */
package com.renretix.review.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry.Type;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Declared final with no instance fields, so every instance behaves the same and only reads the
 * shared static list.
 */
public final class ReviewDeepLinkModuleLoader implements Parser {
    /**
     * Collections.unmodifiableList wraps the fixed-size Arrays.asList view, so set, add and remove
     * all throw UnsupportedOperationException, and new links are added by editing this literal.
     * Templates are grouped by scheme. No template holds a placeholder, so each scheme and host
     * pair needs its own entry. The null last argument leaves the method name unset, since
     * Type.CLASS targets the class itself.
     */
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(
            Arrays.asList(
                    new DeepLinkEntry("mealsnow://mealsnow-com-pa.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("mealsnow://mealsnow-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("mealsnow://mealsnow-cr.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("mealsnow://review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("mealsnow://www.mealsnow-com-pa.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("mealsnow://www.mealsnow-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("mealsnow://www.mealsnow-cr.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("homedrop://homedrop-com-ec.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("homedrop://homedrop-com-pe.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("homedrop://homedrop-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("homedrop://review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("homedrop://www.homedrop-com-ec.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("homedrop://www.homedrop-com-pe.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("homedrop://www.homedrop-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://mealsnow-com-pa.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://mealsnow-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://mealsnow-cr.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://homedrop-com-ec.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://homedrop-com-pe.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://homedrop-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://orderfast-cl.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://orderfast-com-ar.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://orderfast-com-bo.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://orderfast-com-py.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://orderfast-com-uy.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://orderfast-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.mealsnow-com-pa.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.mealsnow-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.mealsnow-cr.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.homedrop-com-ec.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.homedrop-com-pe.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.homedrop-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.orderfast-cl.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.orderfast-com-ar.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.orderfast-com-bo.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.orderfast-com-do.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.orderfast-com-py.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.orderfast-com-uy.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("http://www.orderfast-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://mealsnow-com-pa.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://mealsnow-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://mealsnow-cr.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://homedrop-com-ec.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://homedrop-com-pe.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://homedrop-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://orderfast-cl.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://orderfast-com-ar.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://orderfast-com-bo.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://orderfast-com-py.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://orderfast-com-uy.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://orderfast-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.mealsnow-com-pa.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.mealsnow-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.mealsnow-cr.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.homedrop-com-ec.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.homedrop-com-pw.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.homedrop-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.orderfast-cl.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.orderfast-com-ar.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.orderfast-com-bo.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.orderfast-com-do.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.orderfast-com-py.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.orderfast-com-uy.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("https://www.orderfast-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-cl.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-ar.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-bo.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-do.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-ec.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-gt.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-hn.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-pa.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-pe.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-py.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-uy.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com-ve.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfast-cr.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://orderfastsv-com-sv.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-cl.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-ar.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-bo.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-do.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-ec.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-gt.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-hn.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-pa.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-pe.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-py.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-uy.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com-ve.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-com.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfast-cr.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null),
                    new DeepLinkEntry("orderfast://www.orderfastsv-com-sv.example/review", Type.CLASS, ReviewDeepLinkHandler.class, null)
            )
    );

    /**
     * Implements the lookup required by Parser: given a raw URI string, it yields the registered
     * entry whose template accepts it, which carries ReviewDeepLinkHandler as its target.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        // Linear scan in list order, so the cost grows with REGISTRY, and one link is compared
        // with up to 95 templates. For example, the bare form of the third custom scheme fails the
        // first 79 checks and matches on the 80th, since no earlier entry uses that scheme.
        for (DeepLinkEntry deepLinkEntry : REGISTRY) {
            // First match wins: if two templates ever accept the same URI, the one listed earlier
            // is returned, and the later one is never reached for that link.
            if (deepLinkEntry.matches(uri))
                return deepLinkEntry;

        }

        // No match yields null rather than an exception, so the caller must check for it. This
        // happens for any link whose scheme and host pair appears in none of the templates.
        return null;
    }
}
