/*
 * Shows a static help screen whose toolbar close icon acts as back navigation, and reports the
 * screen view through StaticHelpViewModel after the layout is set.
 */
package com.renretix.vouchers.delivery.help

import android.os.Bundle
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.vouchers.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class StaticHelpActivity : BaseMVVMActivity(), PeyaKoinComponent,
    CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    private val vm: StaticHelpViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_static_help)
        // The toolbar sends navigation clicks to onNavigationIconClick, which only calls
        // onBackPressed, so the close icon behaves like the system back action.
        findViewById<CustomPrimaryToolbar>(R.id.toolbar).setNavigationClickListener(this)
        findViewById<CustomPrimaryToolbar>(R.id.toolbar)
            .setNavigationIcon(R.drawable.close_icon_black)
        vm.trackView()
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }
}
