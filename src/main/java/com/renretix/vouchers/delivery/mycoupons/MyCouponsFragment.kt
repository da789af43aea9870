/*
 * Shows the user's available coupons in a list driven by a CouponsStateViewModel shared with the
 * host activity, and turns taps and view-model states into screen changes or navigation. The view
 * model's LiveData streams feed the fragment: userCoupons fills the adapter, state switches
 * between the list, retry and unavailable panels or opens another screen, toastMessage shows a
 * toast, loadingVisibility toggles a progress dialog, and showNewCards swaps in a
 * NewCouponsAdapter. onViewCreated builds the first adapter, wires the buttons and asks for the
 * list. A one-second timer, restarted on resume and after each adapter swap and disposed on stop,
 * redraws every row.
 */
package com.renretix.vouchers.delivery.mycoupons

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.baseui.views.PeyaToast
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.commons.flows.vouchers.VoucherFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.CurrentState
import com.renretix.vouchers.R
import com.renretix.vouchers.databinding.FragmentCheckoutCouponsBinding
import com.renretix.vouchers.delivery.addcoupon.AddCouponActivity
import com.renretix.vouchers.delivery.coupon.list.CouponClickListener
import com.renretix.vouchers.delivery.details.CouponDetailsActivity
import com.renretix.vouchers.delivery.fake.channel.FakeChannelActivity
import com.renretix.vouchers.delivery.help.StaticHelpActivity
import com.renretix.vouchers.delivery.utils.EmptyStateRecyclerView
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.ToastData
import com.renretix.vouchers.domain.model.UserCoupons
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.inject

open class MyCouponsFragment : BaseMVVMFragment<FragmentCheckoutCouponsBinding>(), PeyaKoinComponent, CouponClickListener {

    /**
     * Obtained with sharedViewModel, so the instance is scoped to the host activity and shared
     * with other fragments of that activity.
     */
    protected open val vm: CouponsStateViewModel by sharedViewModel()

    protected lateinit var myCouponsAdapter: MyCouponsAdapter
    /**
     * Holds the running redraw subscription; restartTimer disposes it before replacing it, so at
     * most one timer ticks at a time.
     */
    private var timerDisposable: Disposable? = null

    private val currentState: CurrentState by inject()
    private val courierFlows: CourierFlows by inject()
    private val voucherFlows: VoucherFlows by inject()

    /**
     * Card buttons go to vm.ctaCoupon, while a tap on the card itself reaches this fragment's
     * onClicked and opens the details screen.
     */
    private fun getCtaListener(): CouponClickListener = object : CouponClickListener {
        override fun onClicked(coupon: Coupon) {
            vm.ctaCoupon(coupon)
        }
    }

    private fun getHelpListener(): View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            showStaticHelp()
        }
    }

    override fun getLayout() = R.layout.fragment_my_coupons

    override fun initViewModel() {
        vm.userCoupons.observe(this) { coupons: UserCoupons ->
            refreshCoupons(coupons)
        }
        vm.toastMessage.observe(this) { data ->
            reserveSuccessful(data)
        }

        vm.state.observe(this) { state: String ->
            handleState(state)
        }

        vm.loadingVisibility.observe(this) {
            showLoading(it)
        }

        vm.showNewCards.observe(this) {
            // This replaces the adapter built in onViewCreated. The new adapter starts with the
            // coupons already loaded, if any.
            setUpRecyclerView(it)
            setNewUI(it)
        }

        // The default is an empty string, so a missing or blank couponCode reserves nothing.
        arguments?.getString("couponCode", String.empty())?.let {
            if (it.isNotEmpty()) {
                vm.reserve(it)
                // Reserved once: a fragment the system restores keeps its arguments.
                arguments?.remove("couponCode")
            }
        }
    }

    private fun reserveSuccessful(toastData: ToastData) {
        val title = toastData.title
        // The title may be a string resource id or literal text; any other type falls back to the
        // generic coupon error, e.g. an Int title is resolved with getString and a String is shown
        // as is.
        val text = when (title) {
            is Int -> getString(title)
            is String -> title
            else -> getString(R.string.str_error_coupon_general_error)
        }
        showToast(text, toastData.toastType)
    }

    override fun initializeInjector() {
        // injected by Koin
    }

    @Suppress("ComplexMethod")
    protected open fun handleState(state: String) {
        // States arrive as plain strings; a value matching no branch is ignored.
        when (state) {
            "SHOW_USE_VOUCHER_TOOLTIP" -> {
                // The cast relies on setUpRecyclerView(true) having built a NewCouponsAdapter when
                // the new cards are on; with the old cards no tooltip is shown.
                if (vm.showNewCards.value == true) (myCouponsAdapter as NewCouponsAdapter).showTooltip()
            }

            "COUPON_LIST" -> {
                // Each of the three panel states makes one panel VISIBLE and the other two
                // INVISIBLE, so they keep their layout space while hidden.
                requireView().findViewById<View>(R.id.retryScreen).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.containerCouponList).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.unavailableScreen).visibility = View.INVISIBLE
            }

            "GO_TO_RETRY_SCREEN" -> {
                requireView().findViewById<View>(R.id.retryScreen).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.containerCouponList).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.unavailableScreen).visibility = View.INVISIBLE
            }

            "UNAVAILABLE_SERVICE" -> {
                requireView().findViewById<View>(R.id.retryScreen).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.containerCouponList).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.unavailableScreen).visibility = View.VISIBLE
            }

            "GO_TO_CHANNEL" -> {
                val activity = requireActivity()
                voucherFlows.gotoShopList(activity)
            }

            "GO_TO_FAKE_CHANNEL" -> {
                // If no coupon is selected in the view model, nothing is opened.
                vm.selectedCoupon.value?.let { fakeChannelInfo ->
                    val intent = Intent(requireActivity(), FakeChannelActivity::class.java)
                    intent.putExtra("FAKE_CHANNEL_INFO", fakeChannelInfo)
                    startActivity(intent)
                }
            }

            "GO_TO_COURIER" -> {
                val activity = requireActivity()
                // The courier form receives the rollout flag read from the injected CurrentState.
                courierFlows.goToCourierWebForm(activity, currentState.isFwfCourierRollout())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ADD_COUPON_REQUEST_CODE -> {
                // Only RESULT_OK for the add-coupon request reloads the list, passing the
                // COUPON_VALUE extra to updateList; other results and request codes are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    vm.updateList(data?.getStringExtra("COUPON_VALUE")!!)
                }
            }
        }
    }

    override fun onClicked(coupon: Coupon) {
        // Only coupon.value is passed under COUPON_INFO; if the fragment has no activity,
        // startActivity is skipped.
        val intent = Intent(activity, CouponDetailsActivity::class.java)
        intent.putExtra("COUPON_INFO", coupon.value)
        activity?.startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Together with the dispose in onStop, this keeps the redraw timer running only from
        // resume until stop.
        restartTimer()
    }

    override fun onStop() {
        timerDisposable?.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with the old-style adapter; a later showNewCards value may replace it.
        setUpRecyclerView(false)
        setUpActionButtons()
        requireView().findViewById<Button>(R.id.retryButton).setOnClickListener {
            vm.updateList()
        }
        requireView().findViewById<Button>(R.id.buttonClose).setOnClickListener {
            activity?.finish()
        }

        // Loads after the retry and close listeners are set, so a failed first load can already be
        // retried.
        vm.updateList()
    }

    open fun refreshCoupons(coupons: UserCoupons) {
        myCouponsAdapter.setData(coupons.availableCoupons.toMutableList())
        // The add and help buttons are hidden while the list is empty.
        requireView().findViewById<LinearLayout>(R.id.containerButtons).setVisible(coupons.availableCoupons.isNotEmpty())
        if (coupons.availableCoupons.isNotEmpty()) {
            // The tooltip check needs new cards, at least one coupon and an attached context.
            if (vm.showNewCards.value == true) context?.let { it -> vm.checkUseVoucherTooltipVisibility(it) }
        }
    }

    protected open fun setUpActionButtons() {
        // Safe calls skip any button the inflated layout does not contain.
        requireView().findViewById<PeyaButton>(R.id.buttonAddCouponEmpty)?.setOnClickListener {
            showAddCouponView()
        }

        requireView().findViewById<PeyaButton>(R.id.buttonAddCoupon)?.setOnClickListener {
            showAddCouponView()
        }

        requireView().findViewById<PeyaButton>(R.id.buttonStaticHelp)?.setOnClickListener {
            showStaticHelp()
        }
    }

    protected open fun setUpRecyclerView(useNewCards: Boolean) {
        // The new adapter gets three listeners (this fragment for card taps, the CTA listener and
        // the help listener) and is bound to the view model through setViewModel.
        myCouponsAdapter = if (useNewCards) NewCouponsAdapter(
            listener = this,
            ctaListener = getCtaListener(),
            helpListener = getHelpListener()
        ).setViewModel(vm) else MyCouponsAdapter(listener = this)

        // Copies already loaded coupons into the fresh adapter so a swap does not show an empty
        // list.
        vm.userCoupons.value?.let { myCouponsAdapter.setData(it.availableCoupons.toMutableList()) }
        requireView().findViewById<EmptyStateRecyclerView>(R.id.recyclerViewCoupon).setAdapter(myCouponsAdapter)
        // The tick reads the myCouponsAdapter field each time, so the restart resets the schedule
        // rather than rebinding it.
        restartTimer()
    }

    // Redraws the list every second so time-dependent coupon info stays current
    private fun restartTimer() {
        timerDisposable?.dispose()
        // The first tick fires at once and then every second; ticks are produced on the
        // computation scheduler and moved to the main thread because adapter notifications must
        // run there.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { myCouponsAdapter.notifyDataSetChanged() }
    }

    private fun setNewUI(showNewUI: Boolean) {
        with(requireView()) {
            // Only the true case changes button visibility; false leaves both buttons as they are.
            if (showNewUI) {
                findViewById<PeyaButton>(R.id.buttonStaticHelp)?.setVisible()
                findViewById<PeyaButton>(R.id.buttonAddCoupon)?.setVisible(false)
            }
        }
    }

    protected fun showAddCouponView() {
        val intent = Intent(activity, AddCouponActivity::class.java)
        // Started through the activity with ADD_COUPON_REQUEST_CODE, the code onActivityResult
        // checks for.
        activity?.startActivityForResult(intent, ADD_COUPON_REQUEST_CODE)
    }

    private fun showLoading(visibility: Int?) {
        // Any other value, including null, closes the progress dialog.
        if (visibility == View.VISIBLE)
            showProgressDialog()
        else
            cancelProgressDialog()
    }

    private fun showStaticHelp() {
        startActivity(Intent(requireActivity(), StaticHelpActivity::class.java))
    }

    private fun showToast(message: String, toastType: PeyaToast.ToastType) {
        // Without a view the toast is dropped.
        view?.let {
            PeyaToast.show(
                contextView = it,
                textString = message,
                messageType = toastType,
                duration = PeyaToast.Duration.LENGTH_LONG
            )
        }
    }

    companion object {
        const val ADD_COUPON_REQUEST_CODE = 101
    }
}
