package com.renretix.shoplist.alchemist.core.component.data

/**
 * What a component shows; each component type reads its own kind of content.
 */
interface Content
