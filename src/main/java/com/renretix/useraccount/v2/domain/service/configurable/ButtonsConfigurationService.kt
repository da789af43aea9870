/*
 * Fetches the landing's login buttons configuration as an asynchronous Single.
 */
package com.renretix.useraccount.v2.domain.service.configurable

import com.renretix.useraccount.v2.domain.model.configurable.ButtonsConfiguration
import io.reactivex.Single

interface ButtonsConfigurationService {
    fun getConfig(): Single<ButtonsConfiguration>
}
