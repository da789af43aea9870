/*
 * Maps incoming link strings to one feedback handler class through DeepLinkDispatch's Parser
 * contract. A fixed table of 104 literal URI templates is built once, when the class initializes.
 * It is then shared, read-only, by every instance and by any code that reads the public field.
 * parseUri walks that table in declaration order and returns the first entry whose matches check
 * accepts the string, or null when none does. Every entry carries the same target class, the CLASS
 * type and a null fourth argument. The rows differ only in scheme, host and the optional www
 * prefix, so whichever row is hit, the link reaches the same class.
 */
package com.renretix.feedback.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds no instance state and declares no constructor, so the implicit public no-argument
 * constructor is its only one. Any number of instances behave identically, each reading the same
 * static table. Being final, it cannot be subclassed to add or reorder templates, so changing the
 * set of recognised links means editing the list below. Because it implements the library's Parser
 * interface, code holding one of these objects can ask it for an entry without knowing the table's
 * contents or layout.
 */
public final class FeedbackDeepLinkModuleLoader implements Parser {
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("deliveryapp://deliveryapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("deliveryapp://feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("deliveryapp://www.deliveryapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://deliveryapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-cl.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-ar.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-bo.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-do.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-ec.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-gt.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-hn.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-pa.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-pe.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-py.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-uy.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-ve.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-cr.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-ni.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://foodapp-sv.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.deliveryapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-cl.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-ar.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-bo.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-do.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-ec.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-gt.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-hn.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-pa.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-pe.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-py.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-uy.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-ve.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-cr.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-ni.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("http://www.foodapp-sv.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://deliveryapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-cl.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-ar.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-bo.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-do.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-ec.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-gt.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-hn.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-pa.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-pe.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-py.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-uy.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-ve.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-cr.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-ni.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://foodapp-sv.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.deliveryapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-cl.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-ar.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-bo.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-do.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-ec.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-gt.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-hn.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-pa.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-pe.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-py.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-uy.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-ve.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-cr.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-ni.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("https://www.foodapp-sv.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-cl.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-ar.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-bo.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-do.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-ec.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-gt.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-hn.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-pa.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-pe.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-py.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-uy.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-ve.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-cr.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-ni.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://foodapp-sv.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-cl.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-ar.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-bo.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-do.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-ec.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-gt.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-hn.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-pa.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-pe.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-py.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-uy.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-ve.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-cr.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-ni.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null),
            new DeepLinkEntry("foodapp://www.foodapp-sv.example/feedback", DeepLinkEntry.Type.CLASS, com.renretix.feedback.deeplink.FeedbackDeepLinkHandler.class, null)
    ));
    
    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : REGISTRY) {
            // Delegates all comparison to the library entry, which received its template in its
            // constructor in the table above; nothing here inspects scheme, host or path itself.
            // If two templates could accept one string, the earlier row wins, because the loop
            // stops at the first hit. Every row shares the same class, type and null fourth
            // argument, so such a tie would change only which template the returned entry carries,
            // not where the link is sent.
            if (entry.matches(uri)) {
                // Returns the table's own entry object rather than a new one, so repeated lookups
                // for the same link yield the identical instance. Returning here also skips every
                // remaining row, which is what makes list order decide ties. The caller gets the
                // template and target class from this entry, and for each row that target is the
                // feedback handler class.
                return entry;
            }
        }
        return null;
    }
}
