/*
 * Adapts the callback-based AuthRepository to RxJava Singles for social login and for email
 * registration. Each path builds a request DTO from device data, a country id from searchState and
 * default data from AuthUtils. Both paths end in authLogin, which stores the session through
 * UserSessionManager and then emits a User. Registration first calls register, copies the response
 * into the caller's User, and only then logs in with the same email and password.
 */
package com.renretix.auth

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.managers.usersession.UserSessionManager
import com.renretix.models.apidata.UserLoginDT
import com.renretix.models.apidata.auth.RegisterUserRequest
import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.Session
import com.renretix.models.results.LoginUserResult
import com.renretix.models.results.auth.RegisterUserResponse
import com.renretix.presenters.search.model.SearchState
import com.renretix.useraccount.v1.domain.model.ClassicCredentials
import com.renretix.useraccount.v1.domain.model.Credentials
import com.renretix.useraccount.v1.domain.model.SocialCredentials
import com.renretix.useraccount.v1.domain.model.SocialProvider
import com.renretix.useraccount.v1.domain.model.User
import com.renretix.useraccount.v1.domain.model.UserRegistry
import com.renretix.useraccount.v1.infrastructure.repositories.AuthRepository
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.koin.core.inject

internal class LegacyAuthService(private val session: Session) : UserRegistry, PeyaKoinComponent {

    private val userSessionManager: UserSessionManager by inject()
    internal val authRepository: AuthRepository by inject()
    private val searchState: SearchState by inject()
    internal val reportHandler: ReportHandlerInterface by inject()

    override fun login(
        credentials: Credentials,
        socialProvider: SocialProvider,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)?
    ): Single<User> {
        // Work starts on each subscription. A NoCountryException thrown inside the try is logged
        // and becomes the Single's error, while the repository callbacks report every later
        // outcome.
        return Single.create { emitter ->
            try {
                // The cast requires SocialCredentials, so any other Credentials type fails here.
                authLogin(toDTO(credentials as SocialCredentials, socialProvider), emitter, onError)
            } catch (e: NoCountryException) {
                reportHandler.logThrowableHandler(this::class.java.name, e)
                emitter.onError(e)
            }
        }
    }

    override fun registerUser(
        user: User,
        credentials: ClassicCredentials,
        emailVerifiedByCode: Boolean,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)?
    ): Single<User> {
        return Single.create { emitter ->
            try {
                toDTO(user, credentials, emailVerifiedByCode).also { request ->
                    authRepository.register(request, {
                        // A callback can arrive after the subscriber has disposed; in that case
                        // nothing is emitted and no login follows.
                        if (!emitter.isDisposed) {
                            // This must run before registerUser below, because that builder reads
                            // user.hash, which fromDTO sets from the response.
                            fromDTO(user, credentials, it)
                            authLogin(registerUser(user, request), emitter, onError)
                        }
                    }, { t, connectionError, _ ->
                        if (!emitter.isDisposed) {
                            // The caller's onError sees the failure first, with the flag set to
                            // true, and only then does the Single error.
                            onError?.invoke(t, connectionError, true)
                            emitter.onError(t)
                        }
                    }, null)
                }
            } catch (e: NoCountryException) {
                reportHandler.logThrowableHandler(this::class.java.name, e)
                emitter.onError(e)
            }
        }
    }

    /**
     * Builds the follow-up login request for the account just registered: the hash comes from the
     * updated user, and the email and password from the register request, so the login uses
     * exactly the registered credentials.
     */
    internal fun registerUser(user: User, request: RegisterUserRequest): UserLoginDT {
        val userLoginDT = UserLoginDT()
        userLoginDT.hash = user.hash
        userLoginDT.email = request.email
        userLoginDT.password = request.password
        userLoginDT.deviceIdentifier = AuthUtils.getDeviceData()
        userLoginDT.countryId = AuthUtils.getCountryId(searchState)
        // Both country fields get the same value from searchState.
        userLoginDT.facebookCountryId = AuthUtils.getCountryId(searchState)
        userLoginDT.data = AuthUtils.defaultDataDT()
        return userLoginDT
    }

    internal fun authLogin(
        user: UserLoginDT,
        emitter: SingleEmitter<User>,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)?
    ) {
        // On success the session is stored before onSuccess, so subscribers already see a
        // logged-in state when they receive the User.
        authRepository.login(user, {
            if (!emitter.isDisposed) {
                userSessionManager.login(it.user, it.accessToken) // it: LoginUserResult
                emitter.onSuccess(toUser(it))
            }
        }, { t, cErr, _ ->
            if (!emitter.isDisposed) {
                onError?.invoke(t, cErr, true)
                emitter.onError(t)
            }
        }, null)
    }

    private fun toDTO(credentials: SocialCredentials, socialProvider: SocialProvider): UserLoginDT =
        UserLoginDT().apply {
            // Only FACEBOOK and GOOGLE set a token; for any other provider both token fields keep
            // their defaults.
            if (socialProvider == SocialProvider.FACEBOOK) {
                fbtoken = credentials.token
            } else if (socialProvider == SocialProvider.GOOGLE) {
                googletoken = credentials.token
            }
            deviceIdentifier = AuthUtils.getDeviceData()
            countryId = AuthUtils.getCountryId(searchState)
            facebookCountryId = AuthUtils.getCountryId(searchState)
            data = AuthUtils.defaultDataDT()
        }

    internal fun fromDTO(user: User, credentials: ClassicCredentials, dt: RegisterUserResponse) {
        // Mutates the caller's User in place: id, hash and avatar come from the server, and email
        // comes from the credentials.
        user.id = dt.id
        user.hash = dt.hash
        user.avatar = dt.avatar
        user.email = credentials.email
        user.isNew = true
    }

    internal fun toDTO(user: User, credentials: ClassicCredentials, emailVerifiedByCode: Boolean) = RegisterUserRequest(
        user.name, user.lastName, credentials.email, credentials.password,
        AuthUtils.getDeviceData(), AuthUtils.getCountryId(searchState),
        AuthUtils.getDefaultAnalyticsData()
    ).apply {
        // When the flag is false, emailVerified keeps whatever default RegisterUserRequest gives
        // it.
        if (emailVerifiedByCode) emailVerified = true
    }

    /**
     * Name and last name come from the result's user, and id and newUserCreated are copied as
     * well, so callers can tell when an account was just created.
     */
    private fun toUser(dt: LoginUserResult) = User(
        dt.user?.name!!,
        dt.user?.lastName!!
    ).apply { id = dt.user.id; isNew = dt.user.newUserCreated }
}
