/*
 * Drives a screen that shows a timed list of shop offers or a finish view, and pushes each UI
 * state to the view through LiveData. init picks the state from the session's offer result, the
 * global JokerFlow flags and its two arguments. It stores those arguments because the renderer
 * callbacks and onClickBackFromFinish read them later. Click callbacks handed out by loadRenderer
 * route back into the private handlers, which send tracking events, clear helper data and finally
 * set finishActivity to true. jokerViewState records which list is showing, so onBackPressed can
 * choose between the finish view and closing.
 */
package com.renretix.joker.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.flows.joker.JokerTracking
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.joker.view.uimodels.JokerAlarmModel
import com.renretix.joker.view.uimodels.JokerFinishUIModel
import com.renretix.joker.view.uimodels.JokerHeaderModel
import com.renretix.joker.view.uimodels.JokerInitRendererModel
import com.renretix.joker.view.uimodels.JokerListModel
import com.renretix.joker.view.uimodels.JokerOfferClickModel
import com.renretix.joker.view.uimodels.JokerOffersUIModel
import com.renretix.joker.view.uimodels.JokerTimeModel
import com.renretix.models.extensions.notNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.joker.JokerFlow
import com.renretix.models.models.joker.JokerOffer

class JokerViewModel(
    private val jokerTracking: JokerTracking,
    private val jokerHelper: JokerHelper,
    private val locationDataRepository: LocationDataRepository
) : BaseViewModel(), PeyaKoinComponent {

    /**
     * The two contents the list can show. onBackPressed does nothing while no state has been set
     * yet.
     */
    enum class JokerViewState {
        OFFERS,
        FINISH
    }

    private val _jokerHeaderModel = MutableLiveData<JokerHeaderModel>()
    val jokerHeaderModel: LiveData<JokerHeaderModel> = _jokerHeaderModel

    private val _finishActivity = MutableLiveData<Boolean>()
    val finishActivity: LiveData<Boolean> = _finishActivity

    private val _initRenderer = MutableLiveData<JokerInitRendererModel>()
    val initRenderer: LiveData<JokerInitRendererModel> = _initRenderer

    private val _jokerListModel = MutableLiveData<JokerListModel>()
    val jokerListModel: LiveData<JokerListModel> = _jokerListModel

    private val _jokerTimeModel = MutableLiveData<JokerTimeModel>()
    val jokerTimeModel: LiveData<JokerTimeModel> = _jokerTimeModel

    private val _jokerViewState = MutableLiveData<JokerViewState>()
    val jokerViewState: LiveData<JokerViewState> = _jokerViewState

    private val _jokerAlarmModel = MutableLiveData<JokerAlarmModel>()
    val jokerAlarmModel: LiveData<JokerAlarmModel> = _jokerAlarmModel

    private val _jokerOfferClickModel = MutableLiveData<JokerOfferClickModel>()
    val jokerOfferClickModel: LiveData<JokerOfferClickModel> = _jokerOfferClickModel

    /**
     * Both flags are written only by init and read later by loadRenderer and
     * onClickBackFromFinish, so init must run before any renderer click.
     */
    private var finishTime: Boolean = false
    private var initIsExit: Boolean = false

    fun init(finishTime: Boolean = false, initIsExit: Boolean = false) {
        this.initIsExit = initIsExit
        this.finishTime = finishTime
        // Example: init(false, true) is invalid, so it shows the user finish view with no timeout
        // event. init(true) while JokerFlow.isFinished is false is valid, so it shows offers.
        if (isValidData(finishTime, initIsExit)) {
            // If the offer result or its tiers are missing, the screen closes at once instead of
            // rendering.
            if (session.jokerOffersResult?.tiers.notNull()) {
                loadRenderer()
                loadHeader()
                loadJokerAlarm()
                // tracked = false makes the first offers list post with update = false.
                loadJokerTime(tracked = false)
                loadOffers(tracked = false)
            } else {
                loadFinishActivity()
            }
        } else {
            loadRenderer()
            loadHeader()
            loadJokerFinish(finishTime)
            // The timeout event is sent only when time caused the finish, not when the user
            // exited.
            if (finishTime) {
                jokerTracking.sendTimeout()
            }
        }
    }

    fun onBackPressed() {
        jokerViewState.value?.let {
            when (it) {
                JokerViewState.OFFERS -> evaluateBackPress()
                JokerViewState.FINISH -> finishJoker()
                else -> {
                    //Nothing to do here
                }
            }
        }
    }

    /**
     * The two checks are independent, so both can run on one resume. A flow that finished while
     * paused re-inits as a timeout, and blocked offers repost the list.
     */
    fun onResume() {
        if (JokerFlow.isFinished) {
            init(finishTime = true)
        }
        if (session.jokerFlow?.blockedOffers == true) {
            updateJoker()
        }
    }

    /**
     * Back on the offers list shows the user finish view instead of leaving, and records that
     * abandoning has started.
     */
    private fun evaluateBackPress() {
        loadJokerFinish(false)
        jokerTracking.sendAbandonStarted()
    }

    /**
     * Back on the finish view ends the flow: it clears data, cancels the countdown and closes.
     */
    private fun finishJoker() {
        jokerHelper.clearData()
        jokerHelper.cancelJokerCountDown()
        loadFinishActivity()
    }

    private fun isValidData(finishTime: Boolean, isExit: Boolean): Boolean {
        // Finished flows are always invalid. An exit without a timeout is invalid too, so
        // init(false, true) goes straight to the finish view.
        val isInvalid = JokerFlow.isFinished || (!finishTime && isExit)
        return !isInvalid
    }

    private fun loadHeader() {
        session.jokerFlow?.let {
            _jokerHeaderModel.value = JokerHeaderModel(
                tiers = it.tiers,
                currencySymbol = locationDataRepository.currency
            )
        }
    }

    private fun loadJokerAlarm() {
        val jokerFlow = session.jokerFlow
        _jokerAlarmModel.value = JokerAlarmModel(
            time = jokerFlow?.finishTime.toNotNullable()
        )
    }

    /**
     * Data is cleared only on timeout, so after a user exit the session offers are still there if
     * onClickBackFromFinish returns to them.
     */
    private fun loadJokerFinish(finishTime: Boolean) {
        loadJokerListModel(
            list = getList(
                finishViewModel = calculateFinishViewModel(
                    finishTime = finishTime
                )
            ),
            update = true
        )
        _jokerViewState.value = JokerViewState.FINISH
        if (finishTime) {
            jokerHelper.clearData()
        }
    }

    private fun calculateFinishViewModel(finishTime: Boolean): JokerFinishUIModel {
        return if (finishTime) {
            JokerFinishUIModel.FINISH_TIME
        } else {
            JokerFinishUIModel.FINISH_USER
        }
    }

    /**
     * blockedOffers counts as false when there is no session flow.
     */
    private fun loadJokerListModel(list: List<Any>, update: Boolean) {
        val jokerFlow = session.jokerFlow
        _jokerListModel.value = JokerListModel(list, update, jokerFlow?.blockedOffers == true)
    }

    private fun loadJokerTime(tracked: Boolean) {
        val jokerFlow = session.jokerFlow
        // With no session flow, the finish time falls back to 0.
        _jokerTimeModel.value = JokerTimeModel(jokerFlow?.finishTime ?: 0L, locationDataRepository.currency)
    }

    private fun loadOffers(tracked: Boolean) {
        // When the offers are null, nothing is posted and the view state stays as it was.
        session.jokerOffersResult?.offers?.let {
            loadJokerListModel(list = getList(offers = it), update = tracked)
            _jokerViewState.value = JokerViewState.OFFERS
            jokerTracking.sendListLoaded()
        }
    }

    /**
     * On a timeout both finish callbacks go to onClickFinishTime. The choice is fixed when the
     * model is built, so a changed finishTime needs another init to take effect.
     */
    private fun loadRenderer() {
        _initRenderer.value = JokerInitRendererModel(
            onClickBackFromFinish = if (finishTime) this@JokerViewModel::onClickFinishTime else this@JokerViewModel::onClickBackFromFinish,
            onClickFinish = if (finishTime) this@JokerViewModel::onClickFinishTime else this@JokerViewModel::onClickFinishUser,
            onClickOffers = this@JokerViewModel::onClickOffers,
            blockedOffer = session.jokerFlow?.blockedOffers == true
        )
    }

    private fun onClickBackFromFinish() {
        // A screen opened as an exit without a timeout has no offers to return to, so it closes
        // instead.
        if (!finishTime && initIsExit) {
            loadFinishActivity()
        } else {
            loadOffers(true)
        }
    }

    private fun onClickFinishTime() {
        jokerHelper.clearData()
        loadFinishActivity()
    }

    private fun onClickFinishUser() {
        jokerTracking.sendAbandonCompleted()
        jokerHelper.clearData()
        loadFinishActivity()
    }

    private fun onClickOffers(offer: JokerOffer) {
        val jokerFlow = session.jokerFlow
        // The global JokerFlow fields are set before the click model is emitted. offerCode goes
        // into the session flow only when that flow exists.
        JokerFlow.isAccepted = true
        JokerFlow.shopId = offer.shop.id
        if (jokerFlow.notNull()) {
            jokerFlow?.offerCode = offer.code
        }
        jokerTracking.sendShopClicked()
        _jokerOfferClickModel.value = JokerOfferClickModel(
            offerCode = offer.code,
            shop = offer.shop,
            blockedOffer = jokerFlow?.blockedOffers.toNotNullable()
        )
    }

    /**
     * Same as loadOffers, but the list is always posted with update = true.
     */
    private fun updateJoker() {
        session.jokerOffersResult?.offers?.let {
            loadJokerListModel(list = getList(offers = it), update = true)
            _jokerViewState.value = JokerViewState.OFFERS
            jokerTracking.sendListLoaded()
        }
    }

    private fun loadFinishActivity() {
        _finishActivity.value = true
    }

    /**
     * Offers come before the finish model, and each is added only if given. With both null, the
     * result is an empty list.
     */
    private fun getList(offers: List<JokerOffer>? = null, finishViewModel: JokerFinishUIModel? = null): List<Any> = mutableListOf<Any>().also {
        offers?.let { offers ->
            it.add(JokerOffersUIModel(offers = offers, currency = locationDataRepository.currency))
        }
        finishViewModel?.let { viewModel ->
            it.add(viewModel)
        }
    }
}
