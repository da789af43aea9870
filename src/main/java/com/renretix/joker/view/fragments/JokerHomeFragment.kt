/*
 * Shows an offers screen with a countdown header, driven entirely by LiveData streams from a view
 * model. initViewModel attaches every observer and only then calls init, which feeds the header
 * views, the RecyclerView adapter, the alarm manager and the shop detail flow. The view state
 * swaps between the offers header on a sand background and the exit header on the plain
 * background. An event bus event with finish set re-runs init as if the screen had been opened
 * with finishTime true.
 */
package com.renretix.joker.view.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMFragmentNotDataBinding
import com.renretix.baseui.views.EventBusRegistration
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.joker.R
import com.renretix.joker.businesslogic.managers.JokerAlarmManager
import com.renretix.joker.businesslogic.viewmodels.JokerViewModel
import com.renretix.joker.view.customviews.JokerHeaderCustomView
import com.renretix.joker.view.customviews.JokerHeaderExitCustomView
import com.renretix.joker.view.renderers.JokerFinishRender
import com.renretix.joker.view.renderers.JokerOffersRender
import com.renretix.models.extensions.isNull
import com.renretix.models.models.joker.JokerEvent
import com.renretix.models.models.shopping.Shop
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.inject

class JokerHomeFragment : BaseMVVMFragmentNotDataBinding(), EventBusRegistration, PeyaKoinComponent {
    /**
     * The same adapter instance is filled by handlerJokerRenderer with renderers and by
     * handlerJokerList with items, so both handlers must keep using this one field.
     */
    private val rendererAdapter: RendererAdapter by inject()
    private val jokerOffersRender: JokerOffersRender by inject()
    private val jokerFinishRender: JokerFinishRender by inject()
    private val jokerAlarmManager: JokerAlarmManager by inject()
    private val shopDetailFlows: ShopDetailFlows by inject()
    private val jokerViewModel: JokerViewModel by viewModel()

    companion object {
        // The "finishTime" key must match the one read in initViewModel; with the default false
        // the view model starts in its normal, not finished, mode.
        fun getInstance(finishTime: Boolean = false): JokerHomeFragment {
            val jokerHomeFragment = JokerHomeFragment()
            val bundle = Bundle()
            bundle.putBoolean("finishTime", finishTime)
            jokerHomeFragment.arguments = bundle
            return jokerHomeFragment
        }
    }

    private fun handlerFinishActivity() {
        jokerViewModel.finishActivity.observe(
                this,
                Observer { activity?.finish() })
    }

    private fun handlerJokerAlarm() {
        jokerViewModel.jokerAlarmModel.observe(
                this,
                Observer { jokerAlarmModel -> jokerAlarmManager.setAlarmToFinish(context, jokerAlarmModel) })
    }

    private fun handlerJokerClick() {
        jokerViewModel.jokerOfferClickModel.observe(
                this,
                Observer { jokerOfferClickModel ->
                    jokerOffersRender.setOfferCode(jokerOfferClickModel.offerCode)
                    startShopDetail(jokerOfferClickModel.shop)
                })
    }

    private fun handlerJokerHeader() {
        jokerViewModel.jokerHeaderModel.observe(
                this,
                Observer { jokerHeaderModel ->
                    val clickMap = ArrayMap<Int, () -> Unit>().apply {
                        // Both headers get this same map, so the close icon in either one goes
                        // through onClickClose to the view model's onBackPressed.
                        put(R.id.imageViewClose, ::onClickClose)
                    }
                    // Each header model fills both headers with the same tiers and currency, but
                    // only the body header is made visible; showExit and showOffers later swap
                    // which one is shown.
                    val headerBody = requireView().findViewById<JokerHeaderCustomView>(R.id.headerBodyCustomView)
                    headerBody.setDataView(dataAction = clickMap)
                    headerBody.setTiersBar(jokerHeaderModel.tiers, jokerHeaderModel.currencySymbol)
                    headerBody.setVisible()

                    val headerExit = requireView().findViewById<JokerHeaderExitCustomView>(R.id.headerExitCustomView)
                    headerExit.setDataView(dataAction = clickMap)
                    headerExit.setTiersBar(jokerHeaderModel.tiers, jokerHeaderModel.currencySymbol)
                    headerExit.setGone()
                })
    }

    private fun handlerJokerList() {
        jokerViewModel.jokerListModel.observe(
                this,
                Observer { jokerListModel ->
                    if (jokerListModel.update) {
                        jokerOffersRender.setBlockedOffer(jokerListModel.blockedOffer)
                        rendererAdapter.updateItems(jokerListModel.list, animate = true)
                        // The blocked offer is stored in the renderer rather than in the items, so
                        // a full rebind makes rows that did not change still pick up the new
                        // value.
                        rendererAdapter.notifyDataSetChanged()
                    } else {
                        rendererAdapter.addItems(jokerListModel.list, animate = true)
                    }
                })
    }

    private fun handlerJokerRenderer() {
        jokerViewModel.initRenderer.observe(
                this,
                Observer { jokerInitRendererModel ->
                    jokerOffersRender.setOnClickOffers(jokerInitRendererModel.onClickOffers)
                    jokerFinishRender.setClicks(jokerInitRendererModel.onClickFinish, jokerInitRendererModel.onClickBackFromFinish)
                    jokerOffersRender.setBlockedOffer(jokerInitRendererModel.blockedOffer)
                    // Renderers are registered before the adapter is attached to the RecyclerView,
                    // so items added later by handlerJokerList already have renderers to draw
                    // them.
                    rendererAdapter.addRenderer(jokerOffersRender)
                    rendererAdapter.addRenderer(jokerFinishRender)
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewJoker).adapter = rendererAdapter
                })
    }

    /**
     * Only the body header runs the countdown; the exit header gets no time model.
     */
    private fun handlerJokerTime() {
        jokerViewModel.jokerTimeModel.observe(
                this,
                Observer { jokerTimeModel ->
                    requireView()
                            .findViewById<JokerHeaderCustomView>(R.id.headerBodyCustomView)
                            .initCountDown(jokerTimeModel.time, jokerTimeModel.currency)
                })
    }

    private fun handlerJokerViewState() {
        jokerViewModel.jokerViewState.observe(
                this,
                Observer { jokerViewState ->
                    when (jokerViewState) {
                        JokerViewModel.JokerViewState.OFFERS -> showOffers()
                        JokerViewModel.JokerViewState.FINISH -> showExit()
                    }
                })
    }

    private fun setExitBackground() {
        // getColor with a theme argument exists only from API 23, so on older devices the root
        // keeps the background set by the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<ConstraintLayout>(R.id.rootView)
                    .setBackgroundColor(resources.getColor(R.color.background, null))
        }
    }

    private fun setHomeBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<ConstraintLayout>(R.id.rootView)
                    .setBackgroundColor(resources.getColor(R.color.sand, null))
        }
    }

    private fun showExit() {
        // Hiding the body header before showing the exit header means only one header is visible
        // at a time, matching showOffers in reverse.
        requireView().findViewById<JokerHeaderCustomView>(R.id.headerBodyCustomView).setGone()
        setExitBackground()
        requireView().findViewById<JokerHeaderExitCustomView>(R.id.headerExitCustomView).apply {
            setVisible()
            animateLogo()
        }
    }

    private fun showOffers() {
        requireView().findViewById<JokerHeaderExitCustomView>(R.id.headerExitCustomView).setGone()
        requireView().findViewById<JokerHeaderCustomView>(R.id.headerBodyCustomView).setVisible()
        setHomeBackground()
    }

    private fun startShopDetail(shop: Shop) {
        // requireActivity throws when the fragment is detached, so a late click after detaching is
        // dropped here instead.
        if (activity == null) {
            return
        }
        shopDetailFlows.startShopDetail(requireActivity(), shop, 8)
    }

    /**
     * getKoin is pinned to PeyaKoinComponent's implementation, which the inject() delegates above
     * resolve through.
     */
    override fun getKoin(): Koin = super<PeyaKoinComponent>.getKoin()

    override fun initViewModel() {
        handlerFinishActivity()
        handlerJokerHeader()
        handlerJokerList()
        handlerJokerRenderer()
        handlerJokerTime()
        handlerJokerViewState()
        handlerJokerAlarm()
        handlerJokerClick()
        // Missing arguments fall back to false, the same as getInstance's default.
        jokerViewModel.init(arguments?.getBoolean("finishTime") ?: false)
    }

    /**
     * Left empty because dependencies come from the Koin delegates on the fields.
     */
    override fun initializeInjector() {}

    fun onClickClose() {
        jokerViewModel.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_joker_home, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJokerEvent(event: JokerEvent) {
        // The event only restarts the view model in finished mode while the fragment still has an
        // activity; events with finish false are ignored.
        if (event.finish && !activity.isNull()) {
            jokerViewModel.init(true)
        }
    }

    /**
     * Calls super first so the base fragment's resume work runs before the view model is notified.
     */
    override fun onResume() {
        super.onResume()
        jokerViewModel.onResume()
    }
}
