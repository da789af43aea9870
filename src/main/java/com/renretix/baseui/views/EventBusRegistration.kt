package com.renretix.baseui.views

/**
 * A screen that receives EventBus events (its @Subscribe methods) while it is started: its base
 * (BaseInitializedActivity, BaseMVVMFragmentNotDataBinding) registers it on start and unregisters it on stop.
 */
interface EventBusRegistration
