/*
 * Shows a shop list screen whose launch extras are checked against a list of required keys kept in
 * the companion object, so start must fill that list before the activity builds its
 * ShopListArguments. onCreateSupport sets up the app bar, then builds the arguments; if that
 * throws ShopListArgumentsRequired, the activity finishes. Otherwise it subscribes to the view
 * model's navigation events and title and only then calls init. The hardware back key and the app
 * bar's navigation icon both go through onBackPressed, which notifies the view model first.
 */
package com.renretix.shoplist.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.lifecycle.getEventBus
import com.renretix.shoplist.alchemist.core.root.DataBindingActivity
import com.renretix.shoplist.businesslogic.viewmodels.ShopListViewModel
import com.renretix.shoplist.databinding.ActivityShopListBinding
import com.renretix.shoplist.view.customviews.ShopListAppBar
import com.renretix.shoplist.view.event.ShopListEvent
import com.renretix.shoplist.view.navigation.ShopListArguments
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.parametersOf

@FlowPreview
@ExperimentalCoroutinesApi
class ShopListActivity : DataBindingActivity<ActivityShopListBinding>(R.layout.activity_shop_list) {
    /**
     * Resolved from the Koin lifecycle scope on first access with the activity's event bus as a
     * parameter; NONE skips locking because only the activity's own callbacks read it.
     */
    private val viewModel: ShopListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        koinLifecycleScope.getViewModel(this, ShopListViewModel::class, null) {
            parametersOf(getEventBus())
        }
    }

    private fun registerObservable(viewModel: ShopListViewModel) {
        // Only Navigate events are acted on, by opening their deep link; other event types are
        // dropped here.
        observe(viewModel.events) { event ->
            if (event is ShopListEvent.Navigate) {
                navigate(event.deepLink)
            }
        }

        observe(viewModel.title) { title ->
            viewDataBinding.shopListAppBarContainer.setTitle(title)
        }
    }

    override fun onCreateSupport(viewDataBinding: ActivityShopListBinding, savedInstanceState: Bundle?) {
        viewDataBinding.shopListAppBarContainer.apply {
            setUpAppBar(this)
        }

        try {
            // Only the extras named in argumentRequired are enforced, so a launch that skipped
            // start is checked against whatever keys the shared list holds at that moment.
            val args = ShopListArguments.Builder(intent).setArgumentRequired(argumentRequired).build()
            // Observation starts before init so the navigation and title observers are attached
            // before init runs.
            registerObservable(viewModel)
            viewModel.init(args)
        } catch (error: ShopListArguments.ShopListArgumentsRequired) {
            // A missing required extra closes the screen instead of showing a list with no
            // business type.
            finish()
        }
    }

    override fun onBackPressed() {
        // The view model hears about the back press before super handles it, which may finish the
        // activity.
        viewModel.onBackPressed()
        super.onBackPressed()
    }

    private fun setUpAppBar(shopListAppBar: ShopListAppBar) {
        with(shopListAppBar) {
            removeSearchBar()
            setNavigation {
                // Routes the navigation icon through the same back handling as the system key.
                this@ShopListActivity.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarLightTextColor(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        // Extras that must be present in the intent for the arguments to be built.
        private val argumentRequired: MutableList<String> = mutableListOf()

        /**
         * Clearing first means the list holds only the keys from the latest call, and the list is
         * shared by every instance of the activity.
         */
        private fun addArgument(vararg value: String) {
            with(argumentRequired) {
                clear()
                addAll(value)
            }
        }

        /**
         * For start(ctx, "food"), the intent carries business type "food" and a null command id,
         * and has no category id extra, because a null categoryId is never put.
         */
        fun start(context: Context, businessType: String, categoryId: Long? = null, commandId: String? = null) {
            addArgument("extra_business_type")
            val intent = Intent(context, ShopListActivity::class.java).apply {
                putExtra("extra_business_type", businessType)
                putExtra("extra_command_id", commandId)
                categoryId?.let { putExtra("extra_category_id", it) }
            }
            context.startActivity(intent)
        }
    }
}
