// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.metrics): one HTTP request's timing,
// response code, payload sizes, content type and attributes.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;

import java.util.HashMap;
import java.util.Map;

public class HttpMetric {
    private final FirebasePerformance performance;
    private final String url;
    private final String httpMethod;
    private final Map<String, String> attributes = new HashMap<>();
    private int httpResponseCode;
    private long requestPayloadSize = -1;
    private long responsePayloadSize = -1;
    private String responseContentType;
    private long startNanos = -1;
    private long stopNanos = -1;

    public HttpMetric(FirebasePerformance performance, String url, String httpMethod) {
        this.performance = performance;
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public synchronized void start() {
        if (startNanos < 0) startNanos = System.nanoTime();
    }

    /** Stops a started metric once; it is then recorded. */
    public void stop() {
        synchronized (this) {
            if (startNanos < 0 || stopNanos >= 0) return;
            stopNanos = System.nanoTime();
        }
        performance.record(this);
    }

    /**
     * The library caps custom attributes at five per metric, limits key and value lengths, and
     * drops any pair that breaks these limits; this stub keeps every pair it is given.
     */
    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized void removeAttribute(String attribute) {
        attributes.remove(attribute);
    }

    /**
     * The library's HttpMetric also has getAttribute(String); here a single attribute is read only
     * through this copy.
     */
    public synchronized Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    public synchronized void setHttpResponseCode(int responseCode) {
        httpResponseCode = responseCode;
    }

    public synchronized void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public synchronized void setResponsePayloadSize(long bytes) {
        responsePayloadSize = bytes;
    }

    public synchronized void setResponseContentType(String contentType) {
        responseContentType = contentType;
    }
}
