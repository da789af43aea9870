/*
 * Routes deep-link URIs for the notification center to one handler class through the
 * DeepLinkDispatch library. The static initializer builds REGISTRY once, when the class is loaded,
 * as a read-only list of entries. Each entry pairs one URI template with type CLASS, the target
 * NotificationsDeepLinkHandler and a null method. parseUri, the one Parser method, walks that list
 * in order and returns the first entry whose matches accepts the URI, or null if none does.
 * Nothing is changed after class initialization, so parseUri needs no setup call beforehand.
 */
package com.renretix.notification_center.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The library asks this class whether it handles a URI by calling parseUri. The answer is either
 * one of the entry objects built in the static block or null, never a newly created entry, so a
 * returned entry can be compared by identity with the elements of REGISTRY.
 */
public final class NotificationsDeepLinkModuleLoader implements Parser {
    public final static List<DeepLinkEntry> REGISTRY;

    static {
        // Each template spells out its own scheme and host with no placeholders, so every accepted
        // combination is written out in full. Supporting one more web host the way the others are
        // supported takes six entries: http and https, each bare and with www, plus bare and www
        // under the custom scheme that lists those hosts. The fourth constructor argument is null
        // because type CLASS targets the handler class itself rather than a method on it. Entries
        // are grouped by scheme, and parseUri relies on their order only to choose among templates
        // that accept the same URI.
        REGISTRY = Collections.unmodifiableList(Arrays.asList(
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("homedelivery://homedelivery.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("homedelivery://notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("homedelivery://www.homedelivery.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://homedelivery.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.cl.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.ar.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.bo.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.do.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.ec.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.gt.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.hn.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.pa.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.pe.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.py.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.uy.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.ve.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderapp.cr.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderappni.com.ni.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://orderappsv.com.sv.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.homedelivery.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.cl.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.ar.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.bo.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.do.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.ec.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.gt.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.hn.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.pa.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.pe.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.py.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.uy.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.ve.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderapp.cr.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderappni.com.ni.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("http://www.orderappsv.com.sv.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://homedelivery.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.cl.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.ar.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.bo.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.do.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.ec.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.gt.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.hn.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.pa.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.pe.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.py.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.uy.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.ve.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderapp.cr.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderappni.com.ni.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://orderappsv.com.sv.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.homedelivery.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.cl.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.ar.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.bo.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.do.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.ec.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.gt.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.hn.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.pa.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.pe.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.py.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.uy.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.ve.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderapp.cr.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderappni.com.ni.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("https://www.orderappsv.com.sv.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.cl.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.ar.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.bo.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.do.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.ec.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.gt.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.hn.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.pa.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.pe.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.py.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.uy.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.ve.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderapp.cr.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderappni.com.ni.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://orderappsv.com.sv.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.cl.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.ar.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.bo.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.do.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.ec.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.gt.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.hn.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.pa.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.pe.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.py.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.uy.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.ve.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.com.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderapp.cr.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderappni.com.ni.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null),
        new com.airbnb.deeplinkdispatch.DeepLinkEntry("orderapp://www.orderappsv.com.sv.example/notification_center", com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS, NotificationsDeepLinkHandler.class, null)
        ));
    }

    /**
     * Checks entries one at a time, so the cost grows with the size of REGISTRY. A URI that no
     * entry accepts costs all 104 calls to matches before null comes back, while a URI accepted by
     * the first template stops after one call. Whether a URI is accepted, including how its
     * scheme, host, path and any further parts are compared, is decided by DeepLinkEntry.matches
     * and not by this loop.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        // The enhanced for walks the list from index 0 upward. When several templates accept the
        // same URI, the one listed earliest is returned and the later ones are never tested.
        for (DeepLinkEntry entry : REGISTRY) {
            // Every entry has type CLASS, the same target class and a null method. So whichever of
            // several matching entries wins, the handler that runs is the same; only the template
            // string carried by the returned entry differs. For example, if entries 2 and 40 both
            // accepted a URI, entry 2 would be returned after two calls and entry 40 would never
            // be checked.
            if (entry.matches(uri)) {
                return entry;
            }
        }
        // An unhandled URI yields null rather than an exception, so every caller of parseUri must
        // check for null before reading the entry's type or target.
        return null;
    }
}
