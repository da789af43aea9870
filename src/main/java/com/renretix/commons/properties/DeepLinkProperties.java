package com.renretix.commons.properties;

/**
 * The deep-link data the app keeps for its modules; bound in Koin by the app module.
 */
public interface DeepLinkProperties {
}
