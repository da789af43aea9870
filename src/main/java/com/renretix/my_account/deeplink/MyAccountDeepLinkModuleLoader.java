/*
 * Resolves a deep-link URI string to the registered entry that matches it, which tells the caller
 * the handler class for that link.
 */
package com.renretix.my_account.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MyAccountDeepLinkModuleLoader implements Parser {
    /**
     * Six fixed entries: dashboard and personal-info paths under three schemes, with dashboard
     * going to MyAccountDeepLinkHandler and personal-info to PersonalInfoDeepLinkHandler; the
     * wrapper rejects changes at runtime.
     */
    public static final List<DeepLinkEntry> REGISTRY =
            Collections.unmodifiableList(Arrays.asList(new DeepLinkEntry("appetito24://my-account/dashboard", DeepLinkEntry.Type.CLASS, MyAccountDeepLinkHandler.class, null), new DeepLinkEntry("appetito24://my-account/personal-info", DeepLinkEntry.Type.CLASS, PersonalInfoDeepLinkHandler.class, null), new DeepLinkEntry("domicilios://my-account/dashboard", DeepLinkEntry.Type.CLASS, MyAccountDeepLinkHandler.class, null), new DeepLinkEntry("domicilios://my-account/personal-info", DeepLinkEntry.Type.CLASS, PersonalInfoDeepLinkHandler.class, null), new DeepLinkEntry("renretix://my-account/dashboard", DeepLinkEntry.Type.CLASS, MyAccountDeepLinkHandler.class, null), new DeepLinkEntry("renretix://my-account/personal-info", DeepLinkEntry.Type.CLASS, PersonalInfoDeepLinkHandler.class, null)));


    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        // Any other scheme or path gives null, which callers must check for.
        return null;
    }


}
