/*
 * Wraps SendBird's connect and disconnect for the customer chat; onResult gets null only once a
 * user is connected.
 */
package com.taltedex.customerchat.data.chat.sendbird.datasource

import com.sendbird.android.SendBird

/** The customer's connection to SendBird. */
interface SendBirdConnector {
    fun connect(userId: String, token: String?, onResult: (Throwable?) -> Unit)

    fun disconnect()
}

class SendBirdConnectorImp : SendBirdConnector {
    /**
     * A null user without an error is still turned into a failure.
     */
    override fun connect(userId: String, token: String?, onResult: (Throwable?) -> Unit) =
        SendBird.connect(userId, token) { user, e -> onResult(e ?: if (user == null) IllegalStateException("Not connected") else null) }

    /**
     * The null argument means nothing is told when the disconnect completes.
     */
    override fun disconnect() = SendBird.disconnect(null)
}
