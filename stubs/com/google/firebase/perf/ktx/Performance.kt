// Stand-in for Firebase Performance Monitoring's ktx API (com.google.firebase.perf.ktx, not served): the
// `performance` property on firebase-common-ktx's Firebase.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
