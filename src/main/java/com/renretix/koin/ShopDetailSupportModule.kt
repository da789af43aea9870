package com.renretix.koin

import com.renretix.detail.businesslogic.manager.interfaces.LegacyShopDetailTrackingDataSolver
import com.renretix.di.ext.androidContext
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import com.renretix.shopdetail.ShopDetailActivity
import com.renretix.shopdetail.header.HeaderItemCreator
import com.renretix.shopdetail.presenter.ShopDetailPresenter
import com.renretix.shopdetail.tracking.LegacyShopDetailTrackingDataSolverImpl
import org.koin.dsl.module

val shopDetailSupportModule = module {
    // Factory, so each request builds a new solver.
    factory<LegacyShopDetailTrackingDataSolver> { LegacyShopDetailTrackingDataSolverImpl(get<InitialDataManager>()) }
    // One presenter and header creator are shared within each ShopDetailActivity scope.
    scope<ShopDetailActivity> {
        scoped<ShopDetailPresenter> { ShopDetailPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        scoped<HeaderItemCreator> { HeaderItemCreator(androidContext(), get()) }
    }
}
