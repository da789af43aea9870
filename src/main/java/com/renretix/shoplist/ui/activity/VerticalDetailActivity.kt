/*
 * Hosts one LauncherFragment for either a shop vertical or a chain opened from a deeplink, and
 * passes app bar events on to LegacyShopListViewModel. One of the two getIntent builders sets the
 * extras that onCreate reads on first creation. onSaveInstanceState writes the vertical and chain
 * under the same keys, so a recreated activity reads them back and reuses the fragment the manager
 * restored. The view model's app bar model is observed with this activity as owner to refresh the
 * search bar.
 */
package com.renretix.shoplist.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.shoplist.businesslogic.viewmodels.LegacyShopListViewModel
import com.renretix.shoplist.ui.fragment.LauncherFragment
import com.renretix.shoplist.view.customviews.ShopListAppBar
import com.renretix.shoplist.view.uimodels.LegacyShopListAction
import com.renretix.shoplist.view.uimodels.ShopListAppBarUiModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerticalDetailActivity :
    BaseLauncherActivity(),
    ShopListAppBar.ShopListAppBarInteraction {

    private val legacyShopListViewModel: LegacyShopListViewModel by viewModel()

    private var vertical: Vertical? = null
    private var chain: String? = null
    private lateinit var fragment: LauncherFragment

    companion object {
        /**
         * Milliseconds that onError waits before collapsing the toolbar.
         */
        private const val COLLAPSE_DELAY = 200

        @JvmStatic
        fun getIntent(
            sourceActivity: Activity,
            selectedVertical: Vertical,
            openOrigin: OpenOrigin
        ): Intent {
            // These keys are the ones onCreate reads on first creation; this overload sets no
            // chain, so onCreate later passes false as the chain flag to verticalChainSetup.
            val verticalIntent = Intent(sourceActivity, VerticalDetailActivity::class.java)
            verticalIntent.putExtra("selected_vertical", selectedVertical)
            verticalIntent.putExtra("open_origin", openOrigin)
            return verticalIntent
        }

        @JvmStatic
        fun getIntent(sourceActivity: Activity, chain: String, deeplink: String): Intent {
            val chainIntent = Intent(sourceActivity, VerticalDetailActivity::class.java)
            chainIntent.putExtra("chain_name", chain)
            chainIntent.putExtra("deeplink", deeplink)
            // Chain entry always records DEEPLINK as its origin, whatever the caller; no vertical
            // is set, so onCreate passes an empty name to verticalChainSetup.
            chainIntent.putExtra("open_origin", OpenOrigin.DEEPLINK)
            return chainIntent
        }
    }

    override fun currentFragment(): Fragment {
        return fragment
    }

    override fun onBackPressed() {
        // When this screen is the root of its task, the launcher is started first, so going back
        // lands on it instead of closing the task.
        if (isTaskRoot) {
            startActivity(LauncherActivity.getIntent(this, OpenOrigin.LAUNCHER))
        }
        finish()
        // The slide animation is set after finish so it applies to this close.
        overridePendingTransition(
            com.renretix.shoplist.R.anim.in_from_left,
            com.renretix.shoplist.R.anim.out_to_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag already holds false while the base class runs its
        // own setup.
        isLauncher = false
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            vertical = intent.getSerializableExtra("selected_vertical") as? Vertical
            chain = intent.getStringExtra("chain_name")

            // A fragment is built and added only on first creation; on recreation the manager
            // already holds one, which the else branch picks up.
            fragment = LauncherFragment.newInstance(false, vertical, chain, deeplink, origin)
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager,
                fragment,
                com.clickdelivery.android.domiciliosbogota.R.id.fragment_container
            )
        } else {
            vertical = savedInstanceState.getSerializable("selected_vertical") as? Vertical
            chain = savedInstanceState.getString("chain_name")
            // Assumes the restored LauncherFragment is the first fragment in the manager; the cast
            // throws if another fragment is at index 0.
            fragment = supportFragmentManager.fragments[0] as LauncherFragment
        }
        // Example: a chain deeplink gives a null vertical and a set chain, so this call gets an
        // empty name and true; a vertical entry with no chain passes the vertical's name and
        // false.
        verticalChainSetup(vertical?.name ?: "", !chain.isNullOrEmpty())
        legacyShopListViewModel.searchAppBarUiModel.observe(
            this@VerticalDetailActivity,
            Observer<ShopListAppBarUiModel> { uiModel -> updateSearchBar(uiModel, this) }
        )
    }

    override fun onError() {
        // The collapse is posted on the calling thread's looper and runs after COLLAPSE_DELAY (200
        // ms) instead of at once.
        Handler().postDelayed({
            (this.findViewById<ShopListAppBar>(com.renretix.R.id.launcher_collapsing_toolbar)).setExpanded(false)
        }, COLLAPSE_DELAY.toLong())
    }

    /**
     * Filter and search taps are not handled here; they become actions on the view model.
     */
    override fun onFilter() {
        legacyShopListViewModel.updateAction(LegacyShopListAction.Filtering)
    }

    override fun onResume() {
        super.onResume()
        isLauncher = false
    }

    override fun updateNewsFeedIcon() {
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Save the current vertical and chain
        savedInstanceState.putSerializable("selected_vertical", vertical)
        // The chain is stored as a Serializable but restored with getString, which works because a
        // String is Serializable and both use the same key.
        savedInstanceState.putSerializable("chain_name", chain)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onSearch() {
        legacyShopListViewModel.updateAction(LegacyShopListAction.Searching)
    }

    override fun searchCloseToYou() {
        // Not implemented
    }

    override fun showLegal() {
        // Not implemented
    }
}
