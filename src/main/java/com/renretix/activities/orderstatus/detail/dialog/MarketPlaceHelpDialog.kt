package com.renretix.activities.orderstatus.detail.dialog

import androidx.fragment.app.DialogFragment

/**
 * The order detail's marketplace help dialog. The shop screen only names it: its class name is the
 * tag under which the delivery-by dialog is shown.
 */
class MarketPlaceHelpDialog : DialogFragment()
