/*
 * Maps incoming links whose path is onlinehelp to one handler class, for the deep link dispatch
 * library. A fixed, read-only list of URI templates points every entry at
 * HelpCenterDeeplinkHandler. The list covers the apptwo and appone custom schemes plus http and
 * https, on the apptwo.example and appone.example hosts, with and without country-code and www
 * prefixes. parseUri walks that list in order and returns the first entry whose template matches
 * the given URI, or null when none does. Nothing changes after class loading, so lookups need no
 * setup and no particular call order.
 */
package com.renretix.helpcenter.businesslogic.deeplinks;

import static com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements the library's Parser contract through parseUri. The class is final and has no
 * instance fields, so every instance reads the same static REGISTRY.
 */
public final class HelpCenterDeeplinkModuleLoader implements Parser {

    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("apptwo://apptwo.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("apptwo://onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("apptwo://www.apptwo.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://apptwo.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://cl.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://ar.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://bo.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://do.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://ec.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://gt.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://hn.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://pa.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://pe.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://py.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://uy.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://ve.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://cr.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://ni.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://sv.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.apptwo.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.cl.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.ar.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.bo.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.do.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.ec.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.gt.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.hn.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.pa.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.pe.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.py.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.uy.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.ve.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.cr.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.ni.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("http://www.sv.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://apptwo.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://cl.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://ar.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://bo.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://do.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://ec.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://gt.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://hn.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://pa.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://pe.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://py.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://uy.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://ve.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://cr.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://ni.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://sv.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.apptwo.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.cl.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.ar.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.bo.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.do.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.ec.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.gt.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.hn.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.pa.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.pe.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.py.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.uy.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.ve.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.cr.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.ni.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("https://www.sv.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://cl.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://ar.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://bo.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://do.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://ec.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://gt.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://hn.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://pa.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://pe.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://py.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://uy.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://ve.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://cr.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://ni.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://sv.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.cl.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.ar.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.bo.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.do.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.ec.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.gt.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.hn.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.pa.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.pe.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.py.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.uy.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.ve.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.cr.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.ni.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null),
        new DeepLinkEntry("appone://www.sv.appone.example/onlinehelp", CLASS, HelpCenterDeeplinkHandler.class, null)));

    /**
     * The URI string is passed to each entry unchanged. Nothing here trims it, lower-cases it or
     * splits off a query, so any such handling is left to DeepLinkEntry.matches.
     */
    @Override
    public DeepLinkEntry parseUri(final String uri) {

        for (final DeepLinkEntry deepLinkEntry : REGISTRY) {
            if (deepLinkEntry.matches(uri)) {
                // Stopping at the first hit is enough because every entry names the same handler
                // class. Entry order therefore never changes which class receives the link, only
                // which entry object is returned.
                return deepLinkEntry;
            }
        }

        // Reached when no template matches, for example a link with the path /help on any listed
        // host, or any host missing from the list. Returning null tells the caller that this
        // loader does not handle the URI, so another parser can be tried.
        return null;
    }
}
