package com.renretix.shoplist.alchemist.core.manager

/**
 * What a list asks for when it shows a server component: something that builds that component's view
 * (a UI component, found in Koin under its type's wire name).
 */
interface ComponentProvider
