/*
 * Registers the vouchers feature with Koin in three modules, which getAll returns together for the
 * app to load. The service module binds the network-backed VouchersService and the navigation
 * entry points, the tracking module binds the analytics helpers, and the view model module binds
 * the screens' view models. Each get() below resolves by type from these modules and the app's
 * other modules.
 */
package com.renretix.vouchers.infrastructure.di

import com.renretix.commons.flows.vouchers.VoucherFlows
import com.renretix.vouchers.delivery.addcoupon.AddCouponViewModel
import com.renretix.vouchers.delivery.checkout.CheckoutCouponsStateViewModel
import com.renretix.vouchers.delivery.deeplinks.VoucherFlowsImpl
import com.renretix.vouchers.delivery.deeplinks.VouchersDeepLinkHandler
import com.renretix.vouchers.domain.tracking.CheckoutVouchersTracking
import com.renretix.vouchers.delivery.details.CouponsDetailsViewModel
import com.renretix.vouchers.delivery.fake.channel.FakeChannelViewModel
import com.renretix.vouchers.delivery.mycoupons.CouponsStateViewModel
import org.koin.android.ext.koin.androidApplication
import com.renretix.vouchers.delivery.help.StaticHelpViewModel
import com.renretix.vouchers.domain.actions.GetCouponDetails
import com.renretix.vouchers.domain.actions.GetCoupons
import com.renretix.vouchers.domain.actions.ReserveCoupon
import com.renretix.vouchers.domain.model.VouchersService
import com.renretix.vouchers.domain.tracking.RedeemCouponTracking
import com.renretix.vouchers.domain.tracking.ReserveCouponTracking
import com.renretix.vouchers.domain.tracking.ScreenTracking
import com.renretix.vouchers.domain.tracking.VoucherDetailsTracking
import com.renretix.vouchers.domain.tracking.VouchersTracking
import com.renretix.vouchers.infrastructure.repositories.NetworkVoucherRetriever
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The vouchers module's Koin definitions: the coupons service, its actions, the tracking and the
 * screens' view models.
 */
object VouchersModule {

    private val serviceModule = module {
        // One VouchersService is shared by all three actions, while each factory below builds a
        // new action on every injection.
        single<VouchersService> { NetworkVoucherRetriever(get()) }
        factory { GetCoupons(get(), get()) }
        factory { ReserveCoupon(get(), get(), get()) }
        factory { GetCouponDetails(get(), get()) }
        // This is a single, so every caller of VoucherFlows uses the same navigation wrapper.
        single<VoucherFlows> { VoucherFlowsImpl(get()) }
        // the app's router builds the handler of a matched "/mycoupons" link from here
        single { VouchersDeepLinkHandler() }
    }

    /**
     * These are factories, so each injection gets its own tracker instance.
     */
    private val trackingModule = module {
        factory { VouchersTracking() }
        factory { ReserveCouponTracking(get(), get()) }
        factory { RedeemCouponTracking(get(), get()) }
        factory { VoucherDetailsTracking(get(), get()) }
        factory { ScreenTracking(get()) }
        factory { CheckoutVouchersTracking(get(), get()) }
    }

    private val viewModelModule = module {
        viewModel { FakeChannelViewModel(get()) }
        viewModel { StaticHelpViewModel(get()) }
        viewModel {
            // Arguments resolve by the type of each parameter, so reordering this constructor's
            // parameters needs no change here, but adding one needs another get().
            CouponsStateViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), androidApplication()
            )
        }
        viewModel {
            CheckoutCouponsStateViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), androidApplication()
            )
        }
        viewModel { AddCouponViewModel(get(), get()) }
        // androidApplication() supplies the Application as the seventh argument, so its position
        // must match the constructor.
        viewModel { CouponsDetailsViewModel(get(), get(), get(), get(), get(), get(), androidApplication(), get()) }
    }

    /**
     * Returns a new list of the same three modules on each call.
     */
    fun getAll(): List<Module> = listOf(serviceModule, trackingModule, viewModelModule)
}
