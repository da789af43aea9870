/*
 * Pairs a logistic navigation code with its optional string data.
 */
package com.renretix.routing.businesslogic.legacy.events

data class LogisticEvent(val code: String, val data: String?)
