/*
 * Supplies one base URL through find; callers must handle a null result.
 */
package com.renretix.useraccount.v2.delivery.legal.baseurl

interface BaseUrlProvider {
    fun find(): String?
}
