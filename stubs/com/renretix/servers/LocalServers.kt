package com.renretix.servers

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the app's servers (mobile API, client gateway, order-status service...), a host these machines lack:
 * an interceptor on the app's own HTTP clients answers each request in process, nothing is sent anywhere. A request
 * whose path contains one of [answers]' keys (the first that matches, in order) gets 200 (or the code [codes] gives
 * that key) and its body; any other gets 404. [requests] keeps what was asked.
 */
open class LocalServers(
    private val answers: List<Pair<String, String>> = emptyList(),
    private val codes: Map<String, Int> = emptyMap()
) : Interceptor {

    /** Read by tests while the app's threads add to it: each reader iterates a snapshot. */
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        requests += request
        val answer = answers.firstOrNull { request.url.encodedPath.contains(it.first, ignoreCase = true) }
        val body = answer?.second
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
            .code(if (answer != null) codes[answer.first] ?: 200 else 404)
            .message("-").body((body ?: "{}").toResponseBody(null)).build()
    }

    fun asked(pathPart: String) = requests.any { it.url.encodedPath.contains(pathPart) }
}
