/*
 * Backs a user settings screen. It reads the phone number and verification state from the session,
 * and it loads the phone-validation feature flag, storing the flag both in the shared current
 * state and in observable live data. It also decides whether an edited phone counts as a change.
 * Load the flag before calling userPhoneChanged, which branches on the value stored in
 * currentState.
 */
package com.renretix.usersettings

import androidx.lifecycle.MutableLiveData
import com.google.common.base.Strings
import com.renretix.access.AppInitManager
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.CurrentState
import javax.inject.Inject
import org.koin.core.inject

@SuppressWarnings("TooManyFunctions")
class UserSettingsViewModel @Inject constructor(): BaseViewModel()  {
    val phone: MutableLiveData<String>  = MutableLiveData()
    val isPhoneValidationEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val appInitManager: AppInitManager by inject()
    private val fwfExecutor: FwfExecutor by inject()
    private val currentState: CurrentState by inject()
    /**
     * Falls back to an empty string when the session has no mobile number, so callers never
     * receive null.
     */
    val userPhone: String
        get()=session.userMobile ?: String.empty()

    fun invalidateAppInitCache() {
        appInitManager.clearCache()
    }

    fun isPhoneVerified(): Boolean = session.isPhoneVerified

    fun loadPhoneValidationFeatureFlag() {
        fwfExecutor.getFeature(
            Features.PHONE_VALIDATION_MY_ACCOUNT.value,
            false,
            true,
            true
        ) {
            // The flag is written to shared state so that userPhoneChanged can read it. postValue
            // can be called from any thread.
            currentState.isFwfPhoneValidationMyAccount = it.isEnabled
            isPhoneValidationEnabled.postValue(it.isEnabled)
        }
    }

    fun saveMobilePhone(mobile: String) {
        phone.postValue(mobile)
        // Any non-empty string turns SMS reception on. Only an exactly empty string turns it off.
        session.isUserReceiveSMS = mobile != String.empty()
    }

    @SuppressWarnings("ReturnCount")
    fun userPhoneChanged(oldPhone: String?, newPhone: String?): Boolean {
        // With the flag on, only oldPhone is compared with the session number. With it off,
        // exactly one empty side means a change, and two empty sides mean no change. With both
        // present, it is a change only when newPhone differs from the session number: for example,
        // old "1", new "2" and session "1" give true.
        return if (currentState.isFwfPhoneValidationMyAccount) {
            oldPhone != session.userMobile
        } else {
            if (Strings.isNullOrEmpty(oldPhone) == Strings.isNullOrEmpty(newPhone)) {
                !Strings.isNullOrEmpty(oldPhone) && newPhone != session.userMobile
            } else {
                true
            }
        }
    }
}
