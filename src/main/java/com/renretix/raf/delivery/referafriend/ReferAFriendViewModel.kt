/*
 * Drives a refer-a-friend screen: getRAFData loads the user's advocate in a coroutine and
 * publishes a RafUIModel whose button title and tracking type depend on whether the gift code is
 * null or empty, while any failure posts SHOW_ERROR to status. The loading indicator is shown
 * before the load and hidden on both paths. The share, copy, rules and tracking methods read the
 * last published rafUIModel value, so before a load completes they see null fields. Every UI
 * update goes through postValue, so observers receive it later on the main thread.
 */
package com.renretix.raf.delivery.referafriend

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import androidx.core.app.ShareCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.extensions.orNoSet
import com.renretix.models.fwf.FwfResult
import com.renretix.raf.R
import com.renretix.raf.domain.actions.GetAdvocateForUser
import com.renretix.raf.domain.entities.Advocate
import com.renretix.raf.domain.entities.RafUIModel
import com.renretix.raf.domain.tracking.ReferAFriendTracking

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ReferAFriendViewModel(
    private val getAdvocateForUser: GetAdvocateForUser,
    private val referAFriendTracking: ReferAFriendTracking,
    private val fwfExecutor: FwfExecutor
) : ViewModel() {

    /**
     * Created lazily on first access; holds the last loaded advocate that later actions read back.
     */
    val rafUIModel: MutableLiveData<RafUIModel> by lazy { MutableLiveData() }
    val message: MutableLiveData<Int> by lazy { MutableLiveData() }
    /**
     * Carries one of the companion's SHOW_ constants for the view to react to.
     */
    val status: MutableLiveData<String> by lazy { MutableLiveData() }
    val loadingVisibility: MutableLiveData<Int> by lazy { MutableLiveData() }
    val myInvitationsVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * The throwable is not used; only the indicator is hidden and SHOW_ERROR posted.
     */
    private fun onError(throwable: Throwable) {
        loadingVisibility.postValue(View.GONE)
        status.postValue(SHOW_ERROR)
    }

    private fun onSuccess(data: Advocate) {
        loadingVisibility.postValue(View.GONE)
        rafUIModel.postValue(
            RafUIModel(
                data,
                resolveButtonTitle(data.giftCode),
                resolveTrackingType(data.giftCode)
            )
        )
    }

    /**
     * An empty or null code gives share_app, while a code such as "ABC" gives share_code.
     */
    private fun resolveButtonTitle(giftCode: String?) =
        if (giftCode.isNullOrEmpty()) {
            R.string.share_app
        } else {
            R.string.share_code
        }

    /**
     * Uses the same null-or-empty rule as resolveButtonTitle, so title and tracking type always
     * agree.
     */
    private fun resolveTrackingType(giftCode: String?): String =
        if (giftCode.isNullOrEmpty()) {
            "share_app"
        } else {
            "share_raf_code"
        }

    /**
     * Tracking is sent before the intent is built, so the click is recorded even when no app can
     * take the share.
     */
    fun callShare(source: Activity) {
        referAFriendTracking.sendShareClickedEvent(
            rafUIModel.value?.advocate?.giftCode.orNoSet(),
            rafUIModel.value?.origin.orNoSet()
        )
        ShareCompat.IntentBuilder.from(source).setType(mimeType)
            .setText(rafUIModel.value?.advocate?.shareableText)
            .intent
            .also { sharingIntent ->
                if (sharingIntent.resolveActivity(source.packageManager) != null) {
                    source.startActivity(sharingIntent)
                }
            }
    }

    fun copyCode(source: Activity) {
        referAFriendTracking.sendCodeCopiedEvent(rafUIModel.value?.advocate?.giftCode.orNoSet())
        // The cast is nullable, so a missing clipboard service skips both the copy and the copied
        // message.
        val cliboardManager =
            source.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clc =
            ClipData.newPlainText(
                source.getString(R.string.referral_code),
                rafUIModel.value?.advocate?.giftCode
            )
        cliboardManager?.run {
            setPrimaryClip(clc)
            message.postValue(R.string.copied_code)
        }
    }

    fun getRAFData() {
        loadingVisibility.postValue(View.VISIBLE)
        // Exceptions from getAdvocateForUser reach onError through this handler, so both outcomes
        // hide the loading indicator.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            onError(
                throwable
            )
        }) {
            val data = getAdvocateForUser()
            onSuccess(data)
        }
    }

    fun loadFlags() {
        // The result arrives in a callback; postValue lets it be delivered from any thread.
        fwfExecutor.getFeature(MY_INVITATIONS_FLAG, false, true) { feature: FwfResult ->
            myInvitationsVisibility.postValue(feature.isEnabled)
        }
    }

    fun myInvitationsClicked() {
        referAFriendTracking.sendMyInvitationsClickedEvent(rafUIModel.value?.advocate?.giftCode.orNoSet())
    }

    fun myInvitationsLoaded() {
        referAFriendTracking.sendMyInvitationsLoadedEvent(rafUIModel.value?.advocate?.giftCode.orNoSet())
    }

    fun rafLoaded() {
        referAFriendTracking.sendRafScreenLoadedEvent(rafUIModel.value?.origin.orNoSet())
    }

    fun rulesLoaded() {
        referAFriendTracking.sendRulesLoadedEvent(rafUIModel.value?.advocate?.giftCode.orNoSet())
    }

    fun showRules() {
        referAFriendTracking.sendRulesClickedEvent(rafUIModel.value?.advocate?.giftCode.orNoSet())
        // The click is always tracked, but SHOW_RULES is posted only when loaded data has rules.
        if (rafUIModel.value?.advocate?.rules != null) {
            status.postValue(SHOW_RULES)
        }
    }

    fun showTermsConditions() {
        referAFriendTracking.sendTermsConditionsClickedEvent()
        // The terms event carries no gift code.
        if (rafUIModel.value?.advocate?.termsAndConditions != null) {
            status.postValue(SHOW_TERMS_CONDITIONS)
        }
    }

    companion object {
        const val SHOW_ERROR = "SHOW_ERROR"
        const val SHOW_RULES = "SHOW_RULES"
        const val SHOW_TERMS_CONDITIONS = "SHOW_TERMS_CONDITIONS"
        private const val mimeType = "text/plain"
        const val MY_INVITATIONS_FLAG = "android-my-invitations"
    }
}
