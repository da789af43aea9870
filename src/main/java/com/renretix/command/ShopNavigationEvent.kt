package com.renretix.command

import android.view.View
import com.renretix.models.models.shopping.Shop

/** A shop chosen in a list, with the view it was chosen from, for the screen that opens it. */
class ShopNavigationEvent(val shop: Shop, val view: View?)
