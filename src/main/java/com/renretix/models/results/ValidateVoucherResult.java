package com.renretix.models.results;

/**
 * The answer of a voucher validation: its response code (200 valid, 400 refused) and, when
 * refused, the backend's reason in msg.
 */
public class ValidateVoucherResult extends WSResult {
}
