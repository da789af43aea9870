/*
 * Declares the Koin modules that wire base UI helpers, a web-view flow, style and image helpers,
 * and web-view JavaScript bridges. Definitions marked single yield one shared instance per Koin
 * container, while factories build a new object on every lookup. Constructor arguments come from
 * get(), which resolves by type from every loaded module. A type the loaded modules do not define
 * fails only when an object that needs it is first created.
 */
package com.renretix.baseui.koin

import android.util.DisplayMetrics
import com.renretix.baseui.components.rendereradapter.FooterRenderer
import com.renretix.baseui.components.rendereradapter.HeaderRenderer
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.flow.WebViewFlowImpl
import com.renretix.baseui.imageloader.deprecated.ImageLoader
import com.renretix.baseui.utils.ItemDisplayUtils
import com.renretix.baseui.utils.image.ImageHelper
import com.renretix.baseui.utils.image.ImageHelperImpl
import com.renretix.baseui.utils.screen.ScreenInfoProvider
import com.renretix.baseui.utils.screen.ScreenInfoProviderImpl
import com.renretix.baseui.utils.subsidized.SubsidizedProductStyleHelper
import com.renretix.baseui.utils.subsidized.SubsidizedProductStyleHelperImpl
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.baseui.utils.ui.LayoutInflaterHelper
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.baseui.views.webview.client.CustomWebViewClient
import com.renretix.baseui.views.webview.interfaces.FwfJavaWebImpl
import com.renretix.baseui.views.webview.interfaces.FwfJavaWebInterface
import com.renretix.baseui.views.webview.interfaces.LogExceptionJavaWebImpl
import com.renretix.baseui.views.webview.interfaces.LogExceptionJavaWebInterface
import com.renretix.baseui.views.webview.interfaces.NavigationJavaWebImpl
import com.renretix.baseui.views.webview.interfaces.NavigationJavaWebInterface
import com.renretix.baseui.views.webview.interfaces.TokenExpirationJavaWebImpl
import com.renretix.baseui.views.webview.interfaces.TokenExpirationJavaWebInterface
import com.renretix.baseui.views.webview.interfaces.TrackingJavaWebImpl
import com.renretix.baseui.views.webview.interfaces.TrackingJavaWebInterface
import com.renretix.baseui.views.webview.managers.JavaScriptConverter
import com.renretix.baseui.views.webview.managers.MapConverter
import com.renretix.commons.flows.WebViewFlows
import com.renretix.di.ext.androidContext
import com.renretix.models.models.shopping.CurrentState
import org.koin.dsl.module

@JvmField
internal val baseUiModule = module {
    // Only one FontsUtil exists per container; its context is resolved by get() from whatever
    // module supplies it.
    single {
        FontsUtil(context = get())
    }

    single {
        ResourceHelper(context = get())
    }

    factory {
        FooterRenderer()
    }

    factory {
        HeaderRenderer()
    }

    // Each adapter gets its own footer and header renderers, because both are factories, so
    // adapters never share renderer state.
    // the app's main module defines the same adapter; this one, loaded after it, replaces it
    factory(override = true) {
        RendererAdapter(
            get<FooterRenderer>(),
            get<HeaderRenderer>()
        )
    }

    // The metrics are read from the application context once and then reused by every consumer,
    // such as ItemDisplayUtils below.
    single<DisplayMetrics> {
        androidContext().resources.displayMetrics
    }

    // The binding is declared against the interface, so callers must request ScreenInfoProvider;
    // requesting ScreenInfoProviderImpl finds no definition.
    factory<ScreenInfoProvider> {
        ScreenInfoProviderImpl(get())
    }

    // The first argument's type is inferred from the constructor, while the second is pinned
    // explicitly to the DisplayMetrics single above.
    factory {
        ItemDisplayUtils(
            get(),
            get<DisplayMetrics>()
        )
    }

    factory {
        ImageLoader(get())
    }

    factory {
        LayoutInflaterHelper()
    }
}

@JvmField
internal val flowModule = module {
    // Each lookup of WebViewFlows yields a new WebViewFlowImpl, so no flow state is shared between
    // callers.
    factory<WebViewFlows> {
        WebViewFlowImpl()
    }
}

@JvmField
internal val helpersModules = module {
    // CurrentState is not defined in these modules, so another loaded module must supply it.
    // Because this is a factory, each helper receives the CurrentState resolved at the moment it
    // is built.
    factory<SubsidizedProductStyleHelper> {
        SubsidizedProductStyleHelperImpl(
            currentState = get<CurrentState>(),
            fontsUtil = get<FontsUtil>()
        )
    }
    factory<ImageHelper> { ImageHelperImpl() }
}

@JvmField
internal val webviewModule = module {
    // Every converter, client and bridge here is a factory, so two web views never receive the
    // same bridge object.
    factory {
        MapConverter()
    }

    factory<FwfJavaWebInterface> {
        FwfJavaWebImpl()
    }

    factory<LogExceptionJavaWebInterface> {
        LogExceptionJavaWebImpl()
    }

    factory<NavigationJavaWebInterface> {
        NavigationJavaWebImpl()
    }

    factory {
        CustomWebViewClient()
    }

    factory<TrackingJavaWebInterface> {
        TrackingJavaWebImpl()
    }

    factory {
        JavaScriptConverter()
    }

    factory<TokenExpirationJavaWebInterface> {
        TokenExpirationJavaWebImpl()
    }
}
