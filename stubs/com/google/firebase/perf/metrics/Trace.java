// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.metrics): a named trace with its start and
// stop times, attributes and counters.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final FirebasePerformance performance;
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startNanos = -1;
    private long stopNanos = -1;

    public Trace(FirebasePerformance performance, String name) {
        this.performance = performance;
        this.name = name;
    }

    public synchronized void start() {
        if (startNanos < 0) startNanos = System.nanoTime();
    }

    /** Stops a started trace once; it is then recorded. */
    public void stop() {
        synchronized (this) {
            if (startNanos < 0 || stopNanos >= 0) return;
            stopNanos = System.nanoTime();
        }
        performance.record(this);
    }

    /**
     * The library caps custom attributes at five per trace, limits key and value lengths, and
     * drops any pair that breaks these limits; this stub keeps every pair it is given.
     */
    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized void removeAttribute(String attribute) {
        attributes.remove(attribute);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    public synchronized void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        Long value = metrics.get(metricName);
        metrics.put(metricName, (value == null ? 0 : value) + incrementBy);
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0 : value;
    }
}
