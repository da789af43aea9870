package com.renretix.shoplist.alchemist.core.model

/** The component class of the types that read into no class of their own. */
class AlchemistComponent : NetworkComponent()
