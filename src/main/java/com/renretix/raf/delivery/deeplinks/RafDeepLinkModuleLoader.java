/*
 * Maps incoming link strings to a single handler class by testing each one against a fixed table
 * of link templates. The static REGISTRY list holds every accepted scheme and host combination,
 * and parseUri walks that list in order and hands back the first entry whose template matches the
 * given string. Every entry names RafDeepLinkHandler with the class entry type, so a successful
 * lookup always resolves to that class; only the template strings differ. The class keeps no
 * per-instance state, so the shared list is the only data parseUri reads, and the list is built
 * once when the class is initialised.
 */
package com.renretix.raf.delivery.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements the DeepLinkDispatch Parser interface, so callers that accept a Parser can use this
 * table for lookups. It declares no instance fields, so any two instances return identical
 * results, and it is final so the lookup cannot be changed by subclassing.
 */
public final class RafDeepLinkModuleLoader implements Parser {

    /**
     * Holds 104 entries that follow one pattern. There are three under the brandb scheme and 17
     * each under http without www, http with www, https without www and https with www, where the
     * 17 are the brandb host plus 16 branda hosts. Another 33 sit under the branda scheme: the 16
     * branda hosts without www, the same 16 with www, and one bare entry. The wrapper from
     * Collections.unmodifiableList makes add, remove and set calls on this public list throw
     * UnsupportedOperationException. Any change to the accepted links therefore has to be made
     * here in source.
     */
    public static final List<DeepLinkEntry> REGISTRY =
    Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("brandb://brandb.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("brandb://raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("brandb://www.brandb.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://brandb.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-cl.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-ar.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-bo.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-do.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-ec.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-gt.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-hn.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-pa.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-pe.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-py.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-uy.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-ve.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-cr.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-ni.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://branda-sv.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.brandb.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-cl.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-ar.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-bo.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-do.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-ec.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-gt.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-hn.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-pa.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-pe.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-py.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-uy.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-ve.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-cr.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-ni.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.branda-sv.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://brandb.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-cl.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-ar.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-bo.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-do.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-ec.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-gt.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-hn.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-pa.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-pe.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-py.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-uy.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-ve.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-cr.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-ni.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://branda-sv.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.brandb.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-cl.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-ar.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-bo.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-do.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-ec.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-gt.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-hn.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-pa.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-pe.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-py.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-uy.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-ve.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-cr.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-ni.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.branda-sv.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-cl.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-ar.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-bo.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-do.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-ec.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-gt.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-hn.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-pa.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-pe.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-py.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-uy.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-ve.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-cr.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-ni.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://branda-sv.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-cl.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-ar.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-bo.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-do.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-ec.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-gt.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-hn.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-pa.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-pe.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-py.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-uy.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-ve.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-cr.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-ni.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null),
            new DeepLinkEntry("branda://www.branda-sv.example/raf", DeepLinkEntry.Type.CLASS, RafDeepLinkHandler.class, null)
        ));

    /**
     * Returns the first registry entry whose template matches the given string, or null when none
     * of the 104 match. Because every entry points at RafDeepLinkHandler, a non-null result always
     * means that handler class. Callers must check for null before using the result, because an
     * unknown host or scheme, or a path other than the one each template expects, produces no
     * entry.
     */
    @Override
    public DeepLinkEntry parseUri(final String uri) {
        // Scans in list order, one entry at a time, with no index or map keyed by host. A link
        // that matches nothing is therefore compared against all 104 templates before null is
        // returned. A link matching the first entry stops after a single comparison.
        for (final DeepLinkEntry entry : REGISTRY) {
            // Delegates the actual comparison to the library's DeepLinkEntry.matches, so the rules
            // for comparing scheme, host and path are set by that library rather than here. This
            // loop only decides which entry is asked first and when to stop asking.
            if (entry.matches(uri)) {
                // Returns as soon as one entry matches, so list order decides the winner if more
                // than one template could accept the same string. Because every entry currently
                // maps to the same handler, the winner cannot change which class is chosen. It
                // does change which template string the returned entry carries. Reordering or
                // inserting entries is harmless only while all of them keep pointing at one class.
                return entry;
            }
        }

        // Reached only after the loop has tried every entry without a match, for example a link
        // under a scheme that appears nowhere in the list. Returning null rather than throwing
        // leaves the caller to decide what to do with an unrecognised link.
        return null;
    }
}
