/*
 * Hosts the refer-a-friend screen. On first creation it puts ReferAFriendFragment into
 * fragment_container, wires both toolbar clicks back to itself and shows or hides the toolbar's
 * "view invitations" button from the view model's myInvitationsVisibility. It then starts loading
 * flags and RAF data, which the fragment receives through the same view model.
 */
package com.renretix.raf.delivery.referafriend

import android.os.Bundle
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.raf.R
import com.renretix.raf.delivery.invitations.InvitationsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the "refer a friend" (Raf) delivery screen.
 */
class ReferAFriendActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick, CustomPrimaryToolbar.CustomPrimaryToolbarActionButtonClick {

    /**
     * Activity-scoped instance; the fragment gets this same object through sharedViewModel, so
     * data loaded here reaches it.
     */
    val viewModel: ReferAFriendViewModel by viewModel()
    val applicationFlows: ApplicationFlows = PeyaKoinJavaComponent.get(ApplicationFlows::class.java)

    private fun setUpInitFragment() {
        ActivityUtils.addFragmentToActivity(supportFragmentManager, ReferAFriendFragment(), R.id.fragment_container)
    }

    private fun showMyInvitationsButton(showEntryPoint: Boolean) {
        findViewById<CustomPrimaryToolbar>(R.id.toolbar).setVisibilityCustomActionButton(showEntryPoint, getString(R.string.view_invitations))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referafriend)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            setUpInitFragment()
        }

        findViewById<CustomPrimaryToolbar>(R.id.toolbar).let {
            it.setNavigationClickListener(this)
            it.setActionButtonClickListener(this)
        }

        viewModel.myInvitationsVisibility.observe(this) {
            showMyInvitationsButton(it)
        }

        // Both loads run on every onCreate, including after a configuration change.
        viewModel.loadFlags()
        viewModel.getRAFData()

    }

    /**
     * The navigation icon sends the user home through applicationFlows rather than just finishing
     * this activity.
     */
    override fun onNavigationIconClick() {
        applicationFlows.gotoHome(this)
    }

    /**
     * Records the click on the view model first, then shows the invitations list as a dialog
     * fragment.
     */
    override fun onActionButtonClick() {
        viewModel.myInvitationsClicked()
        InvitationsFragment().show(supportFragmentManager, "InvitationsFragment")
    }

}
