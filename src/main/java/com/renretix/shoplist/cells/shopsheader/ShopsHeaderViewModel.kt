package com.renretix.shoplist.cells.shopsheader

import com.renretix.models.extensions.empty
import com.renretix.shoplist.ui.vo.VerticalUIModel

/**
 * Holds the information to render the shops header.
 */
public class ShopsHeaderViewModel(
    public val vertical: VerticalUIModel? = null,
    public val quantity: Int = 0,
    public val categoryName: String = String.empty(),
    public val shouldShowButton: Boolean = false,
    public val isSearch: Boolean = false,
    public val quantityFilterApplied: Int? = null,
    public val filterPriceApplied: Boolean = false
)
