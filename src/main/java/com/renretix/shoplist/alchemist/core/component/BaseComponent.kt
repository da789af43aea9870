package com.renretix.shoplist.alchemist.core.component

import android.view.ViewGroup
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.shoplist.alchemist.core.component.data.ComponentState

/**
 * A UI component of a server list: its view, its lifecycles and its Koin lookups (view models, adapters).
 */
abstract class BaseComponent<M : ComponentState>(container: ViewGroup, attachToRoot: Boolean = false) :
    UiComponent<M>(container, attachToRoot), PeyaKoinComponent
