// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf; no served version has the ktx API the
// code uses). It makes traces and HTTP metrics and keeps each one that has stopped; nothing is uploaded.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;
import com.google.firebase.perf.metrics.Trace;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    final List<Object> recorded = new ArrayList<>();

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public Trace newTrace(String traceName) {
        return new Trace(this, traceName);
    }

    public HttpMetric newHttpMetric(URL url, String httpMethod) {
        return new HttpMetric(this, url.toString(), httpMethod);
    }

    public HttpMetric newHttpMetric(String url, String httpMethod) {
        return new HttpMetric(this, url, httpMethod);
    }

    /** Called by a trace or metric when it stops. */
    public synchronized void record(Object stopped) {
        recorded.add(stopped);
    }
}
