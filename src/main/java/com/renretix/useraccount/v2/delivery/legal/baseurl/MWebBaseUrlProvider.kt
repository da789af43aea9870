/*
 * Adapts the mobile web URL provider so its base URL serves legal page links.
 */
package com.renretix.useraccount.v2.delivery.legal.baseurl

import com.renretix.servicecore.internal.providers.MWebUrlProvider

internal class MWebBaseUrlProvider(
    private val provider: MWebUrlProvider
) : BaseUrlProvider {
    override fun find(): String? = provider.getBaseUrl()
}
