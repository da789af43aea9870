package com.renretix.commons.deeplinks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a deep-link handler with the paths it answers under the app's scheme without a host (scheme://path). The
 * handlers' checked-in DeepLinkModuleLoaders hold the full addresses.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface NoHostDeepLink {
    String[] value();
}
