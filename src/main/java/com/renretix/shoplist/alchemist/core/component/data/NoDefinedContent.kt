package com.renretix.shoplist.alchemist.core.component.data

/**
 * The content of a component whose content is missing or of a kind its type does not read.
 */
class NoDefinedContent : Content
