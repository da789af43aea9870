/*
 * Maps incoming deep-link address strings to a single handler class for the user-account
 * integrated register/login screen. A fixed, ordered table of URI templates is built once when the
 * class loads. Each template pairs a scheme and host with the same path, with or without an origin
 * placeholder. The lookup method walks that table in order and hands back the first template entry
 * that accepts the given address, or null when none does. The only shared state is the read-only
 * table, so lookups keep no per-call data between them.
 */
package com.renretix.useraccount.deeplink;

import static com.airbnb.deeplinkdispatch.DeepLinkEntry.Type.CLASS;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements the DeepLinkDispatch Parser contract, so a dispatcher can ask it which entry, if any,
 * owns an address. The class is final and has only static data plus one lookup method, so it holds
 * nothing per instance. To support a new host or scheme for this screen, add a template to the
 * table below; changing parseUri is not needed. Templates for the app schemes are split by host
 * family: deliveryapp only lists the delivery hosts, shopapp only the shop hosts, while http and
 * https list both families, each with and without a www prefix.
 */
public final class UserAccountDeepLinkModuleLoader implements Parser {

    public static final List<DeepLinkEntry> REGISTRY =
            Collections.unmodifiableList(Arrays.asList(
                    new DeepLinkEntry(
                            "deliveryapp://delivery.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "deliveryapp://www.delivery.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://delivery.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-cl.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-ar.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-bo.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-do.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-ec.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-gt.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-hn.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-pa.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-pe.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-py.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-uy.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-ve.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-cr.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-ni.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-sv.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.delivery.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-cl.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-ar.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-bo.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-do.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-ec.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-gt.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-hn.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-pa.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-pe.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-py.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-uy.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-ve.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-cr.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-ni.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-sv.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://delivery.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-cl.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-ar.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-bo.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-do.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-ec.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-gt.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-hn.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-pa.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-pe.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-py.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-uy.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-ve.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-cr.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-ni.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-sv.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.delivery.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-cl.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-ar.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-bo.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-do.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-ec.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-gt.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-hn.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-pa.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-pe.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-py.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-uy.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-ve.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-cr.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-ni.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-sv.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-cl.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-ar.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-bo.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-do.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-ec.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-gt.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-hn.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-pa.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-pe.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-py.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-uy.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-ve.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-cr.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-ni.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-sv.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-cl.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-ar.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-bo.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-do.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-ec.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-gt.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-hn.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-pa.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-pe.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-py.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-uy.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-ve.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-cr.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-ni.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-sv.example/user-account/integrated-register-login/origin={origin}",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "deliveryapp://delivery.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "deliveryapp://www.delivery.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://delivery.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-cl.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-ar.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-bo.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-do.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-ec.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-gt.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-hn.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-pa.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-pe.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-py.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-uy.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-ve.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-cr.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-ni.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://shop-sv.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.delivery.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-cl.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-ar.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-bo.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-do.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-ec.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-gt.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-hn.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-pa.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-pe.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-py.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-uy.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-ve.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-cr.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-ni.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "http://www.shop-sv.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://delivery.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-cl.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-ar.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-bo.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-do.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-ec.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-gt.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-hn.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-pa.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-pe.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-py.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-uy.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-ve.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-cr.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-ni.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://shop-sv.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.delivery.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-cl.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-ar.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-bo.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-do.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-ec.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-gt.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-hn.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-pa.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-pe.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-py.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-uy.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-ve.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-cr.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-ni.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "https://www.shop-sv.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-cl.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-ar.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-bo.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-do.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-ec.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-gt.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-hn.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-pa.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-pe.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-py.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-uy.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-ve.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-cr.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-ni.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://shop-sv.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-cl.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-ar.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-bo.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-do.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-ec.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-gt.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-hn.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-pa.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-pe.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-py.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-uy.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-ve.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-cr.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-ni.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),

                    new DeepLinkEntry(
                            "shopapp://www.shop-sv.example/user-account/integrated-register-login",
                            CLASS,
                            com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),
                    new DeepLinkEntry("deliveryapp://user-account/integrated-register-login/origin={origin}", CLASS, com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),
                    new DeepLinkEntry("shopapp://user-account/integrated-register-login/origin={origin}", CLASS, com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),
                    new DeepLinkEntry("deliveryapp://user-account/integrated-register-login", CLASS, com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null),
                    new DeepLinkEntry("shopapp://user-account/integrated-register-login", CLASS, com.renretix.useraccount.deeplink.UserAccountDeepLinkHandler.class, null)));

    /**
     * Resolves an address string to its table entry by plain first-match search, with no index or
     * cache. The result carries the template that matched. A caller needs that template to read
     * the origin placeholder's value, so returning the entry, not just the handler class, matters.
     * The method reads only the static table, so concurrent calls share nothing mutable. A null
     * result is the only signal that the address is not handled here; callers must check for it
     * before using the entry.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        // Iterates in list order, so when two templates could both accept an address, the earlier
        // one wins. Each template's path differs in whether it ends with the origin segment, so
        // the order mainly matters if overlapping templates are added later. Cost is linear in the
        // table size. An address that matches nothing is tested against every entry before the
        // method gives up, so keeping the table free of unneeded rows keeps misses cheap.
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                // Returns at the first hit, so later entries are never consulted for this address,
                // even if they would also accept it.
                return entry;
            }
        }
        // Reached only after every entry in the table has declined the address. For example, an
        // address on a host not listed above, or with a different path, ends here. The null tells
        // the dispatcher that this module has no handler for it, leaving the address for other
        // parsers or for the caller's own fallback.
        return null;
    }
}
