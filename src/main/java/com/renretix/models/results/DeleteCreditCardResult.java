package com.renretix.models.results;

/**
 * The answer of a saved card's removal: its response code and, when refused, the backend's reason.
 */
public class DeleteCreditCardResult extends WSResult {
}
