package com.renretix.tips.view.uimodels

import com.renretix.tips.R

/**
 * The tip buttons of the widgets in the order of the configured values; UNSET stands for no button
 * (its resId, -1, is taken as the index of no value).
 */
enum class Options(val resId: Int) {
    BUTTON1(R.id.tip_checkout_option_1),
    BUTTON2(R.id.tip_checkout_option_2),
    BUTTON3(R.id.tip_checkout_option_3),
    BUTTON4(R.id.tip_checkout_option_4),
    BUTTON5(R.id.tip_checkout_option_5),
    UNSET(-1)
}
