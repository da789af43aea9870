package com.renretix.models.models.shopping

import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.PaymentMethodForRefine
import com.renretix.models.models.filter.shops.SortingOption

/**
 * What the user chose on the refine screen: channels, sorting and payment methods.
 */
data class RefineOptions(
    val selectedChannels: List<ChannelForRefine>,
    val selectedSortingOption: SortingOption?,
    val selectedPaymentMethods: List<PaymentMethodForRefine>
)
