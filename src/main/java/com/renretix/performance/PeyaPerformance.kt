/*
 * Hands out performance traces and HTTP metrics, backed by Firebase while sending is enabled and
 * by FakeTraceCreator otherwise. The flag starts true and is checked only at creation, so
 * switching it leaves objects already handed out unchanged. The URL variant names its fake after
 * the path only, while the string variant uses the whole string.
 */
package com.renretix.performance

import com.renretix.performance.businesslogic.HttpMetric
import com.renretix.performance.businesslogic.PeyaHttpMetric
import com.renretix.performance.businesslogic.PeyaTrace
import com.renretix.performance.businesslogic.Trace

import java.net.URL

object PeyaPerformance {
    private var enableSend = true

    fun newHttpMetric(url: String, httpMethod: String): PeyaHttpMetric {
        return if (enableSend) HttpMetric(url, httpMethod) else FakeTraceCreator.getFakeTrace(url)
    }

    fun newTrace(traceName: String): PeyaTrace {
        return if (enableSend) Trace(traceName) else FakeTraceCreator.getFakeTrace(traceName)
    }

    @Deprecated(
        "Moved to function",
        ReplaceWith("PeyaPerformance.setEnabledSend()"),
        DeprecationLevel.WARNING
    )
    fun setDebug(isDebug: Boolean) {
        enableSend = !isDebug
    }

    fun setEnabledSend(enableSend: Boolean) {
        this.enableSend = enableSend
    }

    fun newHttpMetric(url: URL, httpMethod: String): PeyaHttpMetric {
        return if (enableSend) HttpMetric(url, httpMethod) else FakeTraceCreator.getFakeTrace(url.path)
    }
}
