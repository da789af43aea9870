/*
 * Fetches the help-center URL from the repository and publishes the result to the state and url
 * LiveData. The request is built synchronously from the session and the optional order id. The
 * repository call then runs inside launchTask with the MAIN dispatcher type. On success the state
 * is posted before the URL. On failure only CONNECTION_FAIL is posted, url is left as it was, and
 * the error is reported under a fixed tag.
 */
package com.renretix.helpcenter.businesslogic.viewmodels

import androidx.lifecycle.MutableLiveData
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.helpcenter.services.repositories.HelpCenterRepository
import com.renretix.helpcenter.utils.HelpCenterContextWrapper
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.response.Response

internal class HelpCenterViewModelImpl(private val helpCenterContextWrapper: HelpCenterContextWrapper,
                              private val helpCenterRepository: HelpCenterRepository, private val reportHandler: ReportHandlerInterface) : HelpCenterViewModel() {

    override val state = MutableLiveData<State>()
    override val url = MutableLiveData<String?>()

    override fun getHelpCenterUrl(orderId: Long?) {
        val request = helpCenterContextWrapper.createHelpCenterRequest(session, orderId)
        // Any Response subtype other than Success or Failed falls to the else branch, so neither
        // LiveData changes.
        launchTask(dispatcherType = DispatcherType.MAIN, block = {
            when (val response = helpCenterRepository.getHelpCenterUrl(request)) {
                is Response.Success -> {
                    postSuccessfulRequest()
                    onBuildHelpCenterUrl(response.output.url)
                }
                is Response.Failed -> {
                    postFailedRequest()
                    // The message joins the error text and code, for example "Timeout Error code:
                    // 42".
                    reportHandler.logExceptionHandler("HELPCENTER_URL_SERVICE", Exception("${response.error.message} Error code: ${response.error.internalCode}"))
                }
                else -> Unit
            }
        })
    }

    private fun onBuildHelpCenterUrl(helpCenterUrl: String?) {
        // postValue allows posting from any thread, but several posts made before delivery keep
        // only the last value.
        url.postValue(helpCenterUrl)
    }

    private fun postSuccessfulRequest() {
        state.postValue(State.SUCCESSFUL_CONNECT)
    }

    private fun postFailedRequest() {
        state.postValue(State.CONNECTION_FAIL)
    }
}
