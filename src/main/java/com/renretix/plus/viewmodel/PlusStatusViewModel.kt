package com.renretix.plus.viewmodel

import com.renretix.baseui.viewmodel.BaseViewModel

/**
 * The view model of the Plus subscription status screen; built by CustomViewModelFactory and injected by the
 * UiComponent.
 */
class PlusStatusViewModel : BaseViewModel()
