package com.renretix.userorders.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renretix.R
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.baseui.views.PeyaButton
import com.renretix.extensions.ContextUtils
import com.renretix.userorders.view.adapter.UserOrdersAdapter
import com.renretix.userorders.view.fragments.FragmentOrdersConfirmed
import com.renretix.userorders.viewmodels.BaseOrdersViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @desc Shows the list of user orders divided into two sub-screens, the pending orders
 * and the confirmed orders [FragmentOrdersConfirmed].
 */
open class OrdersActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    // true if the activity was launched by a push/deep-link
    var isPush: Boolean = false
    /**
     * Last value passed to onPageScrollStateChanged. Starting at -1 makes the first reported state
     * compare greater, so the first change always sets pagerSwipe.
     */
    private var savedPosition: Int = -1
    // true if the last scroll state change came from a swipe
    var pagerSwipe: Boolean = false
    private lateinit var viewModel: BaseOrdersViewModel

    /* Whether each sub-screen list is empty; when both are empty the empty layout is shown.
     * They are read inside the synchronized checkShowList.
     */
    private var pendingListEmpty = AtomicBoolean(true)
    private var confirmedListEmpty = AtomicBoolean(true)

    override fun initializeInjector() {
        ContextUtils.getUiComponent(this).inject(this)
    }

    override fun initViewModel() {}

    override fun navigation(event: NavigationEvent<*>) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_user_orders_activity)
        findViewById<CustomPrimaryToolbar>(R.id.custom_primary_toolbar).setNavigationClickListener(this)

        val fragmentManager = supportFragmentManager
        val pagerAdapter = UserOrdersAdapter(this, fragmentManager)
        val viewPager = findViewById<ViewPager>(R.id.user_orders_viewpager)
        viewPager.adapter = pagerAdapter
        findViewById<TabLayout>(R.id.user_orders_tabs).setupWithViewPager(viewPager)
        // On recreation the flag comes from the saved bundle, otherwise from the launch intent. A
        // missing key reads as false in both cases.
        isPush = if (savedInstanceState != null) savedInstanceState.getBoolean(PUSH_ORDER_DEEP_LINKING)
        else intent.getBooleanExtra(PUSH_ORDER_DEEP_LINKING, false)
        // The click lambda reads viewModel only when tapped, so it can be registered before
        // initFragmentsEvents assigns it.
        setClickListener()
        initViewPager()
        initFragmentsEvents()
    }

    /**
     * Adds the OnPageChangeListener to the orders ViewPager
     */
    private fun initViewPager() {
        findViewById<ViewPager>(R.id.user_orders_viewpager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // This compares scroll states, not page indexes. For example, DRAGGING (1) after
                // IDLE (0) gives true, and IDLE (0) after SETTLING (2) gives false.
                pagerSwipe = savedPosition < state
                savedPosition = state
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}
        })
    }

    /**
     * Contains the events of the sub-screen fragments
     */
    private fun initFragmentsEvents() {
        // Assigns the lateinit viewModel. The empty-orders button and onBackPressed both
        // dereference it.
        viewModel = getViewModel(BaseOrdersViewModel::class.java)
        viewModel.navigation.observe(this, Observer {
            // Events with any other code are ignored.
            when (it.code) {
                PENDING_EVENT_LIST_IS_EMPTY -> {
                    // The event data must be a Boolean, or the cast throws ClassCastException.
                    pendingListEmpty.set(it.data as Boolean)
                    checkShowList()
                }
                CONFIRMED_EVENT_LIST_IS_EMPTY -> {
                    confirmedListEmpty.set(it.data as Boolean)
                    checkShowList()
                }
            }
        })
    }

    fun setClickListener() {
        findViewById<PeyaButton>(R.id.empty_orders_button)
                .setOnClickListener { viewModel.navigationUtils.gotoShopList(this) }
    }

    /**
     * Handle the behavior of the onBackPressed called from the activity or triggered by the OS.
     * If a push/deep-linking has launch the activity it will handle the onBackPressed manually,
     * if not it will call the [super.onBackPressed()]
     */
    override fun onBackPressed() {
        // A push launch clears the task (see getIntent), so a plain back would leave the app.
        // Going to the shop list keeps the user inside it.
        if (isPush) {
            this.viewModel.navigationUtils.gotoShopList(this)
        } else super.onBackPressed()
        // The exit animation is applied in both branches.
        overridePendingTransition(R.anim.no_change, R.anim.out_to_right)
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PUSH_ORDER_DEEP_LINKING, isPush)
    }

    companion object {

        private const val PUSH_ORDER_DEEP_LINKING = "push_order_deeplinking"
        private const val PENDING_EVENT_LIST_IS_EMPTY = 37
        private const val CONFIRMED_EVENT_LIST_IS_EMPTY = 33
        private const val TAB_INDEX_CONFIRMED = 1

        /**
         * Return an intent of this activity and optionally added a boolean for deep linking (Finish activities behind)
         * @param [sourceActivity] source activity
         * @param [isPush] if the activity was launched by deep link
         * @return Intent for [OrdersActivity]
         */
        @JvmStatic
        fun getIntent(sourceActivity: Activity, isPush: Boolean): Intent {
            val intent = Intent(sourceActivity, OrdersActivity::class.java)
            intent.putExtra(PUSH_ORDER_DEEP_LINKING, isPush)
            if (isPush) {
                // CLEAR_TASK only works together with NEW_TASK. It removes the existing task,
                // making this activity the root.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return intent
        }
    }

    /**
     * @desc Forwards the result to [FragmentOrdersConfirmed.onActivityResult].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentManager = supportFragmentManager

        // Only FragmentOrdersConfirmed instances receive the result. The pending fragment never
        // does.
        for (fragment in fragmentManager.fragments) {
            if (fragment is FragmentOrdersConfirmed)
                fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Both flags are read as one decision, so the layout matches a single combined state.
     */
    @Synchronized
    private fun checkShowList() {
        // The empty layout shows only when both sub-screens have reported empty. Both flags start
        // true.
        if (pendingListEmpty.get() && confirmedListEmpty.get()) {
            showEmptyLayout()
        } else {
            hideEmptyLayout()
        }
    }

    private fun showEmptyLayout() {
        findViewById<CustomPrimaryToolbar>(R.id.custom_primary_toolbar).setBackgroundResource(R.color.transparent)
        findViewById<LinearLayout>(R.id.orders_empty_layout).visibility = View.VISIBLE
        findViewById<TabLayout>(R.id.user_orders_tabs).visibility = View.GONE
        findViewById<ViewPager>(R.id.user_orders_viewpager).visibility = View.GONE
    }

    private fun hideEmptyLayout() {
        findViewById<CustomPrimaryToolbar>(R.id.custom_primary_toolbar).setBackgroundResource(R.color.white)
        findViewById<LinearLayout>(R.id.orders_empty_layout).visibility = View.GONE
        findViewById<TabLayout>(R.id.user_orders_tabs).visibility = View.VISIBLE
        findViewById<ViewPager>(R.id.user_orders_viewpager).visibility = View.VISIBLE
        // Any non-empty confirmed list switches to the confirmed tab, even when pending orders
        // also exist. This repeats on every non-empty event.
        if (!confirmedListEmpty.get()) {
            setSelectedTab(TAB_INDEX_CONFIRMED)
        }
    }

    private fun setSelectedTab(tabIndex: Int) {
        findViewById<TabLayout>(R.id.user_orders_tabs).getTabAt(tabIndex)?.select()
    }
}
