/*
 * Holds an optional untyped toast title and a toast type that defaults to negative.
 */
package com.renretix.vouchers.domain.model

import com.renretix.baseui.views.PeyaToast

data class ToastData(
    val title: Any? = null,
    val toastType: PeyaToast.ToastType = PeyaToast.ToastType.TYPE_NEGATIVE
)
