/*
 * Decides whether an incoming URL is a rider-chat deep link by testing it against a fixed table of
 * URI templates, each bound to ChatDeeplinkHandler as a class target. The table is a static,
 * read-only list of DeepLinkEntry objects, built once when the class is initialized and shared by
 * every instance. parseUri is the only lookup path. It walks that list in declaration order and
 * returns the first entry whose template accepts the URL, or null when none does. Nothing else is
 * consulted, so the set of recognised links is exactly the set of templates written out below.
 */
package com.renretix.chat.deeplinks;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ChatDeeplinkModuleLoader implements Parser
{
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(
            Arrays.asList(
            new DeepLinkEntry( "domicilios://domicilios.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "domicilios://riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "domicilios://www.domicilios.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://domicilios.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.cl/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.ar/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.bo/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.do/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.ec/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.gt/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.hn/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.pa/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.pe/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.py/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.uy/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com.ve/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://renretix.cr/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://pedidosyani.com.ni/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://pedidosyasv.com.sv/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.domicilios.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.cl/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.ar/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.bo/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.do/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.ec/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.gt/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.hn/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.pa/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.pe/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.py/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.uy/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com.ve/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.renretix.cr/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.pedidosyani.com.ni/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "http://www.pedidosyasv.com.sv/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://domicilios.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.cl/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.ar/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.bo/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.do/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.ec/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.gt/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.hn/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.pa/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.pe/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.py/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.uy/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com.ve/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://renretix.cr/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://pedidosyani.com.ni/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://pedidosyasv.com.sv/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.domicilios.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.cl/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.ar/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.bo/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.do/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.ec/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.gt/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.hn/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.pa/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.pe/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.py/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.uy/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com.ve/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.renretix.cr/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.pedidosyani.com.ni/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "https://www.pedidosyasv.com.sv/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.cl/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.ar/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.bo/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.do/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.ec/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.gt/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.hn/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.pa/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.pe/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.py/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.uy/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com.ve/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://renretix.cr/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://pedidosyani.com.ni/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://pedidosyasv.com.sv/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.cl/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.ar/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.bo/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.do/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.ec/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.gt/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.hn/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.pa/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.pe/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.py/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.uy/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com.ve/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.com/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.renretix.cr/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.pedidosyani.com.ni/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null ) ,
            new DeepLinkEntry( "renretix://www.pedidosyasv.com.sv/riderChat", DeepLinkEntry.Type.CLASS, com.renretix.chat.deeplinks.ChatDeeplinkHandler.class, null )
    ));

    /**
     * Has nothing to set up because all lookup data lives in the static REGISTRY. Constructing an
     * instance neither copies nor rebuilds the list. Creating many instances therefore costs no
     * more than one, and they all answer parseUri the same way.
     */
    public ChatDeeplinkModuleLoader()
    {
    }

    @Override
    public DeepLinkEntry parseUri(String url) 
    {
        // Scans in list order with no index or map, so the cost of a lookup grows with the number
        // of templates. A URL that matches nothing is compared against every entry before the
        // method gives up. A URL matching an early template returns after only a few comparisons,
        // which is the only effect entry order has on speed.
        for( DeepLinkEntry entry : REGISTRY ) 
        {
            // Delegates the actual comparison to the library's DeepLinkEntry.matches. How scheme,
            // host, path and any query string are compared is decided there, not in this class.
            // The early return means the first accepting template wins, and later entries are
            // never consulted for that URL.
            if( entry.matches( url ) ) 
                return entry;
        }
        // Reached only after every entry has rejected the URL. No exception is thrown for an
        // unknown link; it is reported purely through this null return, which callers must treat
        // as "not a rider-chat link".
        return null;
    }
    
}
