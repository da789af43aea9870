/*
 * Lists the pick-up shops for a business type and opens a shop's detail when one is tapped. A
 * companion start overload records which intent extras are required and then launches the
 * activity. onCreate builds a PickUpMapArgument from those extras, subscribes to the view model
 * and hands it the argument. The view model drives the screen through two observables: a selected
 * point opens the shop detail flow, and UI events toggle a progress dialog, show a fading message,
 * go back or redraw the shop list. If building the argument throws ArgumentRequired, the activity
 * finishes before any observer is registered.
 */
package com.renretix.shoplist.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.components.mvvm.ViewModelAccessor
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.shoplist.R
import com.renretix.shoplist.businesslogic.viewmodels.PickUpMapViewModel
import com.renretix.shoplist.databinding.ActivityPickUpMapBinding
import com.renretix.shoplist.extensions.asUiModel
import com.renretix.shoplist.view.extensions.applyFadeIn
import com.renretix.shoplist.view.extensions.applyFadeOut
import com.renretix.shoplist.view.navigation.PickUpMapArgument
import com.renretix.shoplist.view.uimodels.PickUpMapUiEvent
import com.renretix.shoplist.view.uimodels.PickUpShopUiModel
import com.renretix.shoplist.view.utils.resource.PickUpTextProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickUpMapActivity : BaseInitializedActivity(), ViewModelAccessor {

    private lateinit var binding: ActivityPickUpMapBinding

    private val pickUpTextProvider: PickUpTextProvider by inject()

    private val shopDetailFlows: ShopDetailFlows by inject()

    private val viewModel: PickUpMapViewModel by viewModel()

    companion object {
        private const val ORIGIN_PICKUP_MAP = "pickup"

        // Extras that the argument builder must find in the launching intent
        private val requiredArgument = mutableListOf<String>()

        // Clearing first means the list holds only the keys of the latest start call. It lives in
        // the companion object, so all instances share it, and init reads it later.
        private fun addArgument(vararg value: String) {
            requiredArgument.clear()
            requiredArgument.addAll(value)
        }

        // The required keys are set before the intent is sent, so init sees them. After this call
        // the list is [extra_business_type].
        fun start(context: Context, businessType: String) = addArgument(
                "extra_business_type"
        ).also {
            val intent = Intent(context, PickUpMapActivity::class.java).apply {
                putExtra("extra_business_type", businessType)
            }
            context.startActivity(intent)
        }

        // Works like the one-extra overload but requires four keys. lat and lng go in as Double
        // extras.
        fun start(context: Context, businessType: String, deepLinkUrl: String, lat: Double, lng: Double) = addArgument(
                "extra_business_type",
                "extra_deep_link",
                "extra_lat",
                "extra_lng"
        ).also {
            val intent = Intent(context, PickUpMapActivity::class.java).apply {
                putExtra("extra_business_type", businessType)
                putExtra("extra_deep_link", deepLinkUrl)
                putExtra("extra_lat", lat)
                putExtra("extra_lng", lng)
            }
            context.startActivity(intent)
        }
    }

    override val lifecycleOwner: LifecycleOwner get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarLightTextColor(this)
        super.onCreate(savedInstanceState)
        binding = ActivityPickUpMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.pickupToolbar.apply {
            setUpActionBar(this)
        }

        // init runs before setUpView. If init calls finish, setUpView still runs on the already
        // bound layout.
        init(intent)
        setUpView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The close button does not finish the activity directly. Closing is left to the view
            // model, and a Navigate event is what calls onBackPressed here.
            viewModel.onClosePickUpMap()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun init(intent: Intent?) {
        try {
            val argument = PickUpMapArgument.Builder(intent?.extras)
                .setRequiredArgument(requiredArgument)
                .build()
            // If build throws, none of these three calls run.
            registerObservable(viewModel)
            viewModel.showTitle()
            viewModel.init(argument.asUiModel())
        } catch (exception: PickUpMapArgument.ArgumentRequired) {
            finish()
        }
    }

    private fun registerObservable(model: PickUpMapViewModel) {
        model.pickUpPointSelected.observe { pickUpShopUiModel ->
            shopDetailFlows.startShopDetail(this@PickUpMapActivity, pickUpShopUiModel.id, pickUpShopUiModel.businessType) {
                // The opened shop detail is marked as a pick-up, with "pickup" as its origin.
                withPickUp(true).withOrigin(ORIGIN_PICKUP_MAP)
            }
        }

        model.pickUpMapUiEvent.observe { event ->
            when (event) {
                is PickUpMapUiEvent.Loading -> showLoadingIndicator(event.visible)
                is PickUpMapUiEvent.OnlinePayment -> showToast(event.message)
                is PickUpMapUiEvent.Navigate -> onBackPressed()
                is PickUpMapUiEvent.Points -> showPoints(event.points.filterIsInstance<PickUpShopUiModel>())
                else -> Unit
            }
        }
    }

    private fun setUpActionBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        title = pickUpTextProvider.getTitleMap()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The close icon replaces the default up arrow on the home button.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_nav_close)
    }

    private fun setUpView() {
        // Closing the message fades it out. The block passed to applyFadeOut sets it GONE, so it
        // no longer takes layout space.
        binding.pickupMessage.setOnCloseListener {
            binding.pickupMessage.applyFadeOut {
                visibility = View.GONE
            }
        }
    }

    /** No map renders here: the shops to pick up from are listed, and a tap opens the shop. */
    private fun showPoints(shops: List<PickUpShopUiModel>) {
        // Old rows are removed so each Points event replaces the whole list. An empty list leaves
        // it blank.
        binding.pickupPoints.removeAllViews()
        shops.forEach { shop ->
            val row = layoutInflater.inflate(android.R.layout.simple_list_item_1, binding.pickupPoints, false) as TextView
            row.text = shop.name
            // A tap only notifies the view model. Navigation happens when pickUpPointSelected
            // emits.
            row.setOnClickListener { viewModel.onPickUpPointSelected(shop) }
            binding.pickupPoints.addView(row)
        }
    }

    private fun showLoadingIndicator(visible: Boolean) {
        if (visible) showProgressDialog() else cancelProgressDialog()
    }

    private fun showToast(content: String) {
        // This is the same message view that the close listener hides. The text is set before it
        // fades back in.
        binding.pickupMessage.messageText = content
        binding.pickupMessage.applyFadeIn {
            visibility = View.VISIBLE
        }
    }
}
