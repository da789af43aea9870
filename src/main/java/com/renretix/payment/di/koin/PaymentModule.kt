package com.renretix.payment.di.koin

import com.renretix.payment.utils.pspFlowTestHelper.PspFlowTestHelper
import com.renretix.payment.utils.servicestesthelper.ServicesTestHelper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The payment library's Koin module: every binding [PaymentModuleDefinition] declares, and the helpers of its
 * test screens (services and PSP flows).
 */
val paymentModule: Module = module {
    PaymentModuleDefinition(this)
    factory { ServicesTestHelper(get(), get(), get()) }
    factory { PspFlowTestHelper(get(), get(), get(), get()) }
}
