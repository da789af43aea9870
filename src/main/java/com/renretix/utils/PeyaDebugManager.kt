/*
 * Implements DebugManager. It asks the FwfExecutor, resolved from Koin, for the 'and-instabug'
 * feature and builds Instabug with shake invocation only inside the getFeature callback. Instabug
 * therefore starts only if, and whenever, that callback runs with isEnabled true.
 * attachHttpInterceptors leaves the OkHttp builder untouched.
 */
package com.renretix.utils

import android.app.Application
import com.instabug.bug.BugReporting
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import com.renretix.R
import com.renretix.di.ext.getKoin
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.servicecore.internal.utils.DebugManager
import okhttp3.OkHttpClient

class PeyaDebugManager: DebugManager {

    override fun initServices(context: Application) {
        context.getKoin()
            .get<FwfExecutor>()
            .getFeature("and-instabug", false, true, true) {
                if (it.isEnabled) {
                    Instabug.Builder(context, context.getString(R.string.instabug_key))
                        .setInvocationEvents(InstabugInvocationEvent.SHAKE)
                        .build()

                    BugReporting.setOptions(8)
                }
            }
    }

    override fun attachHttpInterceptors(clientBuilder: OkHttpClient.Builder) {
    }
}
