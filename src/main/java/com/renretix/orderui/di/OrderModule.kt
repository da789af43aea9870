/*
 * Declares the Koin module that registers the five ticket view renderers as injectable
 * definitions.
 */
package com.renretix.orderui.di

import com.renretix.orderui.view.adapter.TicketAddVoucherViewRender
import com.renretix.orderui.view.adapter.TicketBottomShadowViewRender
import com.renretix.orderui.view.adapter.TicketBottomViewRender
import com.renretix.orderui.view.adapter.TicketIconAmountViewRender
import com.renretix.orderui.view.adapter.TicketItemViewRender
import org.koin.core.module.Module
import org.koin.dsl.module

val uiComponentModule: Module = module {
    // Factory definitions build a fresh renderer on every lookup, so no renderer instance is
    // shared between the consumers that inject it.
    factory { TicketItemViewRender() }
    factory { TicketAddVoucherViewRender() }
    factory { TicketBottomViewRender() }
    factory { TicketBottomShadowViewRender() }
    factory { TicketIconAmountViewRender() }
}
