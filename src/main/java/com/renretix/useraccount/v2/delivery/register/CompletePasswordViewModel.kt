/*
 * Drives the password step of email registration. onPasswordChange stores the password and reports
 * length errors. onRepeatPasswordChange compares the repeat against that stored value to set the
 * button state and the validation error. onRegisterButtonClicked runs RegisterByEmail off the main
 * thread; on success it publishes the user and emits FINISH_FLOW, and on failure it raises the
 * error flag. The view sees state only through read-only LiveData backed by private mutable
 * fields, and a pending request is disposed when the view model is cleared.
 */
package com.renretix.useraccount.v2.delivery.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.useraccount.extensions.repository.SingleValueRepository
import com.renretix.useraccount.v2.delivery.login.landing.v2.Origin
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.RegisterByEmail
import com.renretix.useraccount.v2.domain.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CompletePasswordViewModel(
        private val registerByEmail: RegisterByEmail,
        private val tracker: Tracker,
        private val originRepository: SingleValueRepository<Origin>
) : ViewModel() {

    /**
     * Last value from onPasswordChange, which onRepeatPasswordChange compares against; until the
     * first call it is empty, so any non-empty repeat counts as a mismatch.
     */
    private var password: String = ""
    /**
     * Holds the registration request so that onCleared can dispose it.
     */
    private val subscriptions = CompositeDisposable()

    private val mutableIsRequestInProgress: MutableLiveData<Boolean> = MutableLiveData()
    val isRequestInProgress: LiveData<Boolean> = mutableIsRequestInProgress

    private val mutableNavigation: MutableLiveData<Navigation> = MutableLiveData()
    val navigation: LiveData<Navigation> = mutableNavigation

    private val mutableLoggedUser: MutableLiveData<User> = MutableLiveData()
    val loggedUser: LiveData<User> = mutableLoggedUser

    private val mutableIsThereAnError: MutableLiveData<Boolean> = MutableLiveData()
    val isThereAnError: LiveData<Boolean> = mutableIsThereAnError

    private val mutableIsButtonEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val isButtonEnabled: LiveData<Boolean> = mutableIsButtonEnabled

    /**
     * The type is nullable, but every write in this class sets a non-null constant; NOT_ERRORS
     * marks the valid state.
     */
    private val mutableValidationError: MutableLiveData<ValidationError?> = MutableLiveData()
    val validationError: LiveData<ValidationError?> = mutableValidationError

    enum class Navigation {
        FINISH_FLOW
    }

    enum class ValidationError {
        PASSWORD_ARE_NOT_EQUALS,
        PASSWORD_HAS_NOT_APPROPRIATE_LENGTH,
        NOT_ERRORS
    }

    /**
     * Disposing here stops a late result from writing LiveData or tracking after the view model is
     * gone.
     */
    override fun onCleared() {
        subscriptions.clear()
    }

    private fun finishFlow() {
        mutableNavigation.value = Navigation.FINISH_FLOW
    }

    /**
     * Null when the repository holds no origin, in which case the tracker receives a null source.
     */
    private fun getOrigin() = originRepository.get()?.name

    private fun hideProgress() {
        mutableIsRequestInProgress.value = false
    }

    /**
     * errorMsg comes from the throwable's message and may be null.
     */
    private fun onFailedRegistration(errorMsg: String?) {
        tracker.trackFailedRegistration(errorMsg = errorMsg, from = getOrigin())
        mutableIsThereAnError.value = true
    }

    private fun onSuccessfulRegistration(user: User) {
        tracker.trackSuccessfulRegistration(from = getOrigin())
        updateLoggedUser(user)
        finishFlow()
    }

    private fun showProgress() {
        mutableIsRequestInProgress.value = true
    }

    private fun updateLoggedUser(user: User) {
        mutableLoggedUser.value = user
    }

    /**
     * Example: "abc12" (5 characters) yields PASSWORD_HAS_NOT_APPROPRIATE_LENGTH, and "abc123"
     * yields NOT_ERRORS. This method never touches isButtonEnabled; only onRepeatPasswordChange
     * sets it.
     */
    fun onPasswordChange(password: String) {
        this.password = password
        if (password.length < APPROPRIATE_PASSWORD_LENGTH) {
            mutableValidationError.value = ValidationError.PASSWORD_HAS_NOT_APPROPRIATE_LENGTH
        } else {
            mutableValidationError.value = ValidationError.NOT_ERRORS
        }
    }

    /**
     * Registers with the password argument, not with the stored field.
     */
    fun onRegisterButtonClicked(
            email: String,
            name: String,
            lastName: String,
            password: String
    ) {
        // The call runs on the io scheduler and its callbacks run on the main thread, where
        // LiveData values can be set directly. Progress is shown at subscription and hidden after
        // either success or error.
        registerByEmail.invoke(
                email = email,
                name = name,
                lastName = lastName,
                password = password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doAfterTerminate { hideProgress() }
                .subscribeBy(
                        onError = { onFailedRegistration(it.message) },
                        onSuccess = { onSuccessfulRegistration(it.user) }

                ).run {
                    // Keeps the request in the composite so that onCleared can dispose it.
                    subscriptions.add(this)
                }
    }

    fun onRepeatPasswordChange(repeatPassword: String) {
        // A match enables the button only when the length is valid, and updates the validation
        // error.
        if (password == repeatPassword) {
            // Example: a stored "secret" matched by "secret" has length 6, which passes because
            // the minimum is inclusive. A matched "abc12" gives false and a length error.
            val isLengthValid = password.length >= APPROPRIATE_PASSWORD_LENGTH
            mutableIsButtonEnabled.value = isLengthValid
            mutableValidationError.value =
                if (isLengthValid) ValidationError.NOT_ERRORS else ValidationError.PASSWORD_HAS_NOT_APPROPRIATE_LENGTH
        } else {
            // Any mismatch disables the button, whatever the length.
            mutableIsButtonEnabled.value = false
            mutableValidationError.value = ValidationError.PASSWORD_ARE_NOT_EQUALS
        }
    }

    /**
     * Called by the view when it starts, to record that the screen was loaded.
     */
    fun onViewStarted() {
        tracker.trackCompletePasswordScreenLoaded()
    }

    companion object {
        /**
         * Minimum inclusive password length, checked with < in onPasswordChange and >= in
         * onRepeatPasswordChange.
         */
        private const val APPROPRIATE_PASSWORD_LENGTH = 6
    }
}
