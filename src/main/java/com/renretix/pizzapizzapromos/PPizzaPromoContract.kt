package com.renretix.pizzapizzapromos

import com.renretix.baseui.deprecated.presenter.PresenterContract
import com.renretix.baseui.deprecated.view.BaseView
import com.renretix.models.models.shopping.product.PizzaPizzaPromotion

/**
 * The Pizza Pizza promotions screen: the shop's promotions are asked for while a progress dialog
 * shows, and the 2x1 and Happy Hour ones are shown in their sections.
 */
interface PPizzaPromoContract {

    interface View : BaseView {
        override fun showProgressDialog()
        override fun cancelProgressDialog()
        fun showErrorDialog()
        fun show2x1(promotion: PizzaPizzaPromotion)
        fun showHappyHour(promotion: PizzaPizzaPromotion)
    }

    interface Presenter : PresenterContract<View> {
        fun invokePizzaPizzaPromotions(restoId: Long)
    }
}
