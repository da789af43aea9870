package com.renretix.models.results;

/**
 * The answer of a user's data update (billing data, phone, notification settings).
 */
public class RegisterUpdateUserResult extends WSResult {
}
