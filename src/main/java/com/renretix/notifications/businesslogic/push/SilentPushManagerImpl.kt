/*
 * Forwards a silent push intent, null included, to each registered SilentPush callback. Callbacks
 * are held by weak reference, so registering one does not keep it alive, and a collected one is
 * skipped. removeCallback compares by identity and deletes every matching entry.
 */
package com.renretix.notifications.businesslogic.push

import android.content.Intent
import java.lang.ref.WeakReference

class SilentPushManagerImpl :
    SilentPushUpdater,
    SilentPushManager {

    private val silentPushCallbackList = mutableListOf<WeakReference<SilentPush>>()

    override fun addCallback(silentPush: SilentPush) {
        silentPushCallbackList.add(WeakReference(silentPush))
    }

    override fun onSilentPushUpdater(intent: Intent?) {
        silentPushCallbackList.forEach { it.get()?.onReceiveSilentPush(intent) }
    }

    override fun removeCallback(silentPush: SilentPush) {
        with(silentPushCallbackList.iterator()) {
            forEach {
                if (it.get() === silentPush) remove()
            }
        }
    }
}
