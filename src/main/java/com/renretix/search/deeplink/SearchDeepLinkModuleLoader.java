/*
 * Maps deep-link URIs to SearchDeepLinkHandler for DeepLinkDispatch; the registry holds two URI
 * templates with different schemes that share that handler.
 */
package com.renretix.search.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SearchDeepLinkModuleLoader implements Parser {

    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(new DeepLinkEntry[]{new DeepLinkEntry("domicilios://search", DeepLinkEntry.Type.CLASS, SearchDeepLinkHandler.class, null), new DeepLinkEntry("renretix://search", DeepLinkEntry.Type.CLASS, SearchDeepLinkHandler.class, null)}));

    @Override
    public DeepLinkEntry parseUri(String uri) {
        // Returns the first entry whose template matches, in list order, or null when none does.
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
