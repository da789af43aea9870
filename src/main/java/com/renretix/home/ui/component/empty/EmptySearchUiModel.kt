package com.renretix.home.ui.component.empty

/**
 * The "nothing found" row that heads the shops suggested when a search finds no result.
 */
class EmptySearchUiModel
