/*
 * Drives the restaurant feedback dialog. It keeps one option list, resets it on init and toggles
 * selection and mutual disabling as options are tapped. It publishes the list, the Accept button's
 * enabled state and a close signal through LiveData. init must run with a non-null list before any
 * click handler, because those handlers read the lateinit list.
 */
package com.renretix.shopdetail.cells.feedbackbutton

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.handlers.gtmtracking.modalclose.ModalCloseClickLocation
import com.renretix.handlers.gtmtracking.modalclose.ModalCloseDefaultActions
import com.renretix.handlers.gtmtracking.modalclose.ModalType
import com.renretix.models.models.shopdetail.FeedbackButtonMessage
import com.renretix.models.models.shopdetail.findByType
import com.renretix.models.models.shopdetail.getSelectedOptions
import com.renretix.models.models.shopdetail.isEqual
import org.koin.core.inject

class FeedbackButtonViewModel : BaseViewModel() {

    private val _feedbackButtonMessageModel = MutableLiveData<FeedbackButtonMessageModel>()
    private val _close = MutableLiveData<Boolean>()
    private val _enableButton = MutableLiveData<Boolean>()
    val close: LiveData<Boolean>
        get() = _close

    val enableButton: LiveData<Boolean>
        get() = _enableButton

    val feedbackButtonMessageModel: LiveData<FeedbackButtonMessageModel>
        get() = _feedbackButtonMessageModel

    private val feedbackButtonTracking: FeedbackButtonTracking by inject()

    /**
     * This is the same list instance passed to init, changed in place and handed to every emitted
     * model.
     */
    private lateinit var optionsList: MutableList<FeedbackButtonMessage>


    /**
     * A null list closes the dialog at once and sends no loaded event. Otherwise the options are
     * reset, emitted with update false, and the load is tracked.
     */
    fun init(optionsList: MutableList<FeedbackButtonMessage>?) {
        optionsList?.let {
            this.optionsList = getOptions(it)
            loadFeedbackButtonMessageModel()
            sendTrackingLoaded()
        } ?: run {
            closeDialog()
        }
    }

    fun onClickClose() {
        feedbackButtonTracking.modalClose(
            modalType = ModalType.RESTAURANT_FEEDBACK,
            action = ModalCloseDefaultActions.CANCEL.action,
            modalCloseClickLocation = ModalCloseClickLocation.CROSS,
        )
        closeDialog()
    }

    /**
     * This only records the cancel with the outside location, and unlike onClickClose it posts
     * nothing to close.
     */
    fun closeTapOutside() {
        feedbackButtonTracking.modalClose(
            modalType = ModalType.RESTAURANT_FEEDBACK,
            action = ModalCloseDefaultActions.CANCEL.action,
            modalCloseClickLocation = ModalCloseClickLocation.OUTSIDE
        )
    }


    /**
     * The close event's action is the joined text of the selected options. When getSelectedOptions
     * returns null, the dialog closes without a tracking event.
     */
    fun onClickAccept() {
        optionsList.getSelectedOptions()?.let {
            feedbackButtonTracking.modalClose(
                modalType = ModalType.RESTAURANT_FEEDBACK,
                action = getSelectedOptions(it),
                modalCloseClickLocation = ModalCloseClickLocation.BUTTON,
            )
            closeDialog()
        } ?: run {
            closeDialog()
        }
    }

    /**
     * For options "Small" and "Cold" this gives "Small | Cold", and a null text adds an empty
     * segment.
     */
    private fun getSelectedOptions(items: List<FeedbackButtonMessage>): String {
        return items.joinToString(" | ") { it.text.orEmpty() }
    }

    /**
     * The list is updated first, so the re-emitted model and the button state both reflect the
     * tap.
     */
    fun onClickOption(option: FeedbackButtonMessage) {
        updateOptions(option)
        loadFeedbackButtonMessageModel(update = true)
        setEnableAcceptButton()
    }

    /**
     * Clears any selection or disable flags left on the objects, changing the caller's list in
     * place.
     */
    private fun getOptions(options: MutableList<FeedbackButtonMessage>): MutableList<FeedbackButtonMessage> {
        for (option in options) {
            option.isSelected = false
            option.isDisable = false
        }
        return options
    }

    /**
     * The matched option flips its selection and is always re-enabled, then the types in its
     * disable list follow the new state. For example, selecting an option whose disable holds "x"
     * disables and unselects the type-x option. Deselecting it re-enables that option, which stays
     * unselected.
     */
    private fun updateOptions(option: FeedbackButtonMessage) {
        for (item in optionsList) {
            if (item.isEqual(option)) {
                item.isSelected = !item.isSelected
                item.isDisable = false
                disableTypes(item.disable, item.isSelected)
            }
        }
    }

    // Options whose type is listed by the toggled item follow its selection state as disabled and get unselected
    private fun disableTypes(types: ArrayList<String>, selected: Boolean) {
        for (type in types) {
            optionsList.findByType(type)?.apply {
                isDisable = selected
                isSelected = false
            }
        }
    }

    private fun loadFeedbackButtonMessageModel(update: Boolean = false) {
        _feedbackButtonMessageModel.value = FeedbackButtonMessageModel(optionsList, update)
    }

    private fun closeDialog() {
        _close.value = true
    }

    private fun sendTrackingLoaded() {
        feedbackButtonTracking.modalLoaded(ModalType.RESTAURANT_FEEDBACK)
    }

    /**
     * A null or empty selection both leave Accept disabled.
     */
    private fun setEnableAcceptButton() {
        _enableButton.value = !optionsList.getSelectedOptions().isNullOrEmpty()
    }
}
