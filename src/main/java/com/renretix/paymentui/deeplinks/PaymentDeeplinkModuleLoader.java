/*
 * Resolves payment-provider-chooser addresses to PaymentChooserDeeplinkHandler through the
 * DeepLinkDispatch Parser contract. REGISTRY is a read-only list of DeepLinkEntry templates, built
 * once when the class loads. parseUri walks that list in order and returns the first entry whose
 * template matches the given string. Every template targets the same handler class and the same
 * path, so a match only decides whether an address is accepted, not where it goes. An unknown
 * address yields null, which the caller has to treat as not handled.
 */
package com.renretix.paymentui.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds no instance state: parseUri only reads the static REGISTRY, so every instance answers the
 * same way. Implementing Parser is how a dispatcher consults this module; the method's contract is
 * to return either a matching entry or null.
 */
public final class PaymentDeeplinkModuleLoader implements Parser {
    /**
     * Each entry pairs one address template with the same handler class, DeepLinkEntry.Type.CLASS
     * and a null final argument. The list spans four schemes, two custom app schemes plus http and
     * https, mostly with a bare host and a www host side by side. The final two entries put
     * payment where a host normally sits, so under standard URI syntax their authority is payment
     * and their path is /providerChooser. To accept another address, add a line here.
     * Collections.unmodifiableList over Arrays.asList makes any add, remove or set at runtime
     * throw UnsupportedOperationException.
     */
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("domicilios://domicilios.com.ec/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("domicilios://domicilios.com.pe/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("domicilios://domicilios.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("domicilios://www.domicilios.com.ec/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("domicilios://www.domicilios.com.pe/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("domicilios://www.domicilios.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://domicilios.com.ec/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://domicilios.com.pe/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://domicilios.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://renretix.cl/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://renretix.com.ar/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://renretix.com.bo/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://renretix.com.py/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://renretix.com.uy/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://renretix.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.domicilios.com.ec/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.domicilios.com.pe/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.domicilios.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.renretix.cl/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.renretix.com.ar/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.renretix.com.bo/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.renretix.com.do/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.renretix.com.py/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.renretix.com.uy/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("http://www.renretix.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://domicilios.com.ec/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://domicilios.com.pe/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://domicilios.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://renretix.cl/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://renretix.com.ar/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://renretix.com.bo/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://renretix.com.py/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://renretix.com.uy/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://renretix.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.domicilios.com.ec/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.domicilios.com.pw/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.domicilios.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.renretix.cl/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.renretix.com.ar/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.renretix.com.bo/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.renretix.com.do/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.renretix.com.py/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.renretix.com.uy/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("https://www.renretix.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.cl/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.ar/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.bo/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.do/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.ec/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.gt/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.hn/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.pa/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.pe/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.py/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.uy/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com.ve/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://renretix.cr/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://pedidosyasv.com.sv/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.cl/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.ar/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.bo/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.do/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.ec/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.gt/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.hn/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.pa/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.pe/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.py/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.uy/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com.ve/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.com/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.renretix.cr/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://www.pedidosyasv.com.sv/payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("domicilios://payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
            , new DeepLinkEntry("renretix://payment/providerChooser", DeepLinkEntry.Type.CLASS, PaymentChooserDeeplinkHandler.class, null)
    ));

    /**
     * Resolves a raw address string to its registry entry by a linear scan, so cost grows with the
     * number of templates and each call tests entries until the first hit. When two templates
     * could both match, the earlier one wins. Here every entry points to the same handler, so that
     * choice never changes the target. It would matter once entries with different targets are
     * added, and they would then need to be placed with care.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        // The list cannot change after class loading, so every call sees the same entries in the
        // same order. For example, an address using a custom scheme near the end of the list is
        // tested against every custom-scheme, http and https template above it first. Those
        // addresses therefore pay for the longest scans.
        for (DeepLinkEntry entry : REGISTRY) {
            // matches is the library's own comparison of the string against the entry's template.
            // None of these templates has a placeholder segment, so each one accepts a single
            // fixed scheme, host and path.
            if (entry.matches(uri)) {
                // Returns the shared registry object itself, not a copy, so a given address yields
                // the same instance on every call.
                return entry;
            }
        }
        // Reached only after every template has been tested and rejected. Returning null rather
        // than throwing leaves the fallback to the caller, which must check for null before using
        // the result.
        return null;
    }
}
