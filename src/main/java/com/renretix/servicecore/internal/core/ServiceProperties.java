package com.renretix.servicecore.internal.core;

/**
 * The session values the network layer reads and writes: the API token sent as Authorization and
 * the base URL of the tracking validation service.
 */
public interface ServiceProperties {
    String getApiToken();

    void saveApiToken(String apiToken);

    String trackingValidationService();
}
