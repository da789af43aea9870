/*
 * Runs authentication network calls for login, registration and email verification. Most calls go
 * through the shared task scheduler with callbacks; email login instead returns a raw RxJava
 * Single. Each callback method wraps its request Single in a PeYaSingleDisposable, together with
 * the error handler and the io and thread schedulers from RepositoryImpl, then passes it to
 * scheduler.execute. Login requests use LoginApi, while register and verifyEmail build an
 * AuthClient from ApiClient on every call.
 */
package com.renretix.useraccount.v1.infrastructure.repositories

import com.renretix.models.apidata.UserLoginDT
import com.renretix.models.apidata.auth.RegisterUserRequest
import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.LoginUserResult
import com.renretix.models.results.auth.RegisterUserResponse
import com.renretix.models.results.auth.VerifyEmailResponse
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.useraccount.v1.infrastructure.apiClients.AuthClient
import com.renretix.useraccount.v1.infrastructure.device.service.LoginApi
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The first four arguments go to RepositoryImpl, which makes them available here as scheduler,
 * errorHandler, ioScheduler and threadScheduler for every callback method.
 */
class AuthRepository(
    scheduler: TaskScheduler,
    private val apiClient: ApiClient,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler,
    private val loginApi: LoginApi
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    /**
     * Only success is required. When error or executeAnyway is left null, the failure and
     * completion lambdas handed to PeYaSingleDisposable just yield Unit.
     */
    fun login(
        userDto: UserLoginDT,
        success: (result: LoginUserResult) -> Unit,
        error: ((throwable: Throwable, connectionError: ConnectionError, recoveredFromError: Boolean) -> Unit)? = null,
        executeAnyway: (() -> Unit)? = null
    ) {
        // The Single from loginApi.login is built before execute runs. Results go to success.
        // Failures go to error with the ConnectionError and recovered flag supplied by
        // PeYaSingleDisposable, and executeAnyway is passed as doAnyway.
        scheduler.execute(
            PeYaSingleDisposable(
                loginApi.login(userDto),
                errorHandler,
                onSuccess = { result -> success(result) },
                onFailure = { throwable, connectionError, recoveredFromError ->
                    error?.invoke(throwable, connectionError, recoveredFromError) ?: Unit
                },
                doAnyway = { executeAnyway?.invoke() ?: Unit },
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }

    /**
     * Unlike login, this returns the LoginApi Single directly, with no scheduler, error handler or
     * callbacks attached, so the caller subscribes and chooses threads.
     */
    fun loginWithEmail(userLoginDto: UserLoginDT): Single<LoginUserResult> = loginApi.login(userLoginDto)

    fun register(
        userDto: RegisterUserRequest,
        success: (result: RegisterUserResponse) -> Unit,
        error: ((throwable: Throwable, connectionError: ConnectionError, recoveredFromError: Boolean) -> Unit)? = null,
        executeAnyway: (() -> Unit)? = null
    ) {
        // A fresh AuthClient is created from apiClient on each call, passing the register method
        // reference along with the class.
        scheduler.execute(
            PeYaSingleDisposable(
                apiClient.create(AuthClient::class, AuthClient::register).register(userDto),
                errorHandler,
                onSuccess = { result -> success(result) },
                onFailure = { throwable, connectionError, recoveredFromError ->
                    error?.invoke(throwable, connectionError, recoveredFromError) ?: Unit
                },
                doAnyway = { executeAnyway?.invoke() ?: Unit },
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }

    fun verifyEmail(
        email: String,
        success: (result: VerifyEmailResponse) -> Unit,
        error: ((throwable: Throwable, connectionError: ConnectionError, recoveredFromError: Boolean) -> Unit)? = null,
        executeAnyway: (() -> Unit)? = null
    ) {
        // The wrapping and callback routing match register; the email string is the only request
        // argument.
        scheduler.execute(
            PeYaSingleDisposable(
                apiClient.create(AuthClient::class, AuthClient::verifyEmail).verifyEmail(email),
                errorHandler,
                onSuccess = { result -> success(result) },
                onFailure = { throwable, connectionError, recoveredFromError ->
                    error?.invoke(throwable, connectionError, recoveredFromError) ?: Unit
                },
                doAnyway = { executeAnyway?.invoke() ?: Unit },
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }
}
