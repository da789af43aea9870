package com.renretix.wallet_npo.di

import com.renretix.commons.flows.NpoFlows
import com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler
import com.renretix.wallet_npo.flows.NpoFlowsImpl
import com.renretix.wallet_npo.qr.actions.ConfirmDelivery
import com.renretix.wallet_npo.qr.actions.GetOrder
import com.renretix.wallet_npo.qr.delivery.QrViewModel
import com.renretix.wallet_npo.qr.domain.QrTracking
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the wallet's new payment options: the bills link and the delivery QR
 * (its actions, tracking, the scanner's view model and the flow that opens the scanner).
 */
object WalletNpoModules {

    private val deepLinksModule = module {
        single { BillDeepLinkHandler() }
    }

    private val qrModule = module {
        factory { ConfirmDelivery(get()) }
        factory { GetOrder(get()) }
        single { QrTracking(get(), get()) }
        viewModel { QrViewModel(get(), get(), get()) }
        single<NpoFlows> { NpoFlowsImpl() }
    }

    fun getAll(): List<Module> = listOf(deepLinksModule, qrModule)
}
