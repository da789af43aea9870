/*
 * Function value that maps a product UI model to its name.
 */
package com.renretix.detail.businesslogic.tracking.manager

import com.renretix.detail.entities.ui.ProductUiModel

internal val trackFiledProductSuggestedSearch: (ProductUiModel) -> CharSequence = { it.name }
