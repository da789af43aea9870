/*
 * Runs LinkSocialAccount off the main thread and turns its outcome into LiveData for
 * LinkSocialAccountFragment: a progress flag, the logged user on success, and the failing social
 * type on error. Token failures from the provider skip the request and go straight to the error
 * type. Every outcome is also reported to the Tracker.
 */
package com.renretix.useraccount.v2.delivery.linkaccount.social.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.baseui.arch.SingleLiveData
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialAccessToken
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialAccessTokenError
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.linkaccount.LinkSocialAccount
import com.renretix.useraccount.v2.domain.model.SocialType
import com.renretix.useraccount.v2.domain.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Links the validated phone to the social account the e-mail belongs to, with the token the
 * provider gave.
 */
class LinkSocialAccountViewModel(
    private val linkSocialAccount: LinkSocialAccount,
    private val tracker: Tracker
) : ViewModel() {

    /**
     * Holds the running link requests so onCleared can dispose them.
     */
    private val subscriptions = CompositeDisposable()

    private val mutableIsRequestInProgress = MutableLiveData<Boolean>()
    val isRequestInProgress: LiveData<Boolean> = mutableIsRequestInProgress

    private val mutableLoggedUser = MutableLiveData<User>()
    val loggedUser: LiveData<User> = mutableLoggedUser

    private val mutableErrorType = SingleLiveData<SocialType>()
    val errorType: LiveData<SocialType> = mutableErrorType

    /**
     * The work runs on io and results return on the main thread. Progress turns true on subscribe
     * and false after success or error. On error, the throwable's message is tracked, or
     * UNKNOWN_ERROR when it has none, and the token's social type is posted so the screen picks
     * the matching message.
     */
    fun onSocialTokenObtained(email: String, socialAccessToken: SocialAccessToken) {
        linkSocialAccount.invoke(email, socialAccessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mutableIsRequestInProgress.value = true }
            .doAfterTerminate { mutableIsRequestInProgress.value = false }
            .subscribeBy(
                onSuccess = {
                    tracker.trackLoginSucceeded()
                    mutableLoggedUser.value = it.user
                },
                onError = {
                    tracker.trackLinkAccountFailed(it.message ?: UNKNOWN_ERROR)
                    mutableErrorType.value = socialAccessToken.socialType
                }
            ).also { subscriptions.add(it) }
    }

    fun onTokenObtainingFailed(error: SocialAccessTokenError) {
        tracker.trackTokenObtainingFailed(error.socialType, error.message)
        mutableErrorType.value = error.socialType
    }

    /**
     * Disposing pending requests keeps their callbacks from touching LiveData after the view model
     * is gone.
     */
    override fun onCleared() {
        subscriptions.clear()
    }

    private companion object {
        const val UNKNOWN_ERROR = "UNKNOWN_ERROR"
    }
}
