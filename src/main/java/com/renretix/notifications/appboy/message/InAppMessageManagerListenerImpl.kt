/*
 * Listens to Appboy in-app message callbacks and turns the shown, button-click and dismiss
 * callbacks into tracking calls. Each of those callbacks first reparses the SDK message into the
 * app's InAppMessage model, held in currentInAppMessage. The private getters then read that model
 * to build the screen name, a type label, and the comma-joined button URIs and texts. While the
 * configuration's delayMessages flag is set, messages are deferred and nothing is tracked. The
 * remaining callbacks do nothing, and every Boolean callback returns false.
 */
package com.renretix.notifications.appboy.message

import android.view.View
import com.appboy.models.IInAppMessage
import com.appboy.models.MessageButton
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appboy.ui.inappmessage.InAppMessageCloser
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.renretix.models.extensions.empty
import com.renretix.models.models.InAppMessage
import com.renretix.notifications.appboy.configuration.InAppConfiguration

class InAppMessageManagerListenerImpl(
        private val inAppMessageTrackingHandler: InAppMessageTrackingHandler,
        private val screenResolution: ScreenResolution,
        private val inAppConfiguration: InAppConfiguration
) : IInAppMessageManagerListener {

    /**
     * Shared by all callbacks and overwritten by each call to initInAppMessage. Reading it before
     * the first such call throws UninitializedPropertyAccessException.
     */
    private lateinit var currentInAppMessage: InAppMessage

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage?): InAppMessageOperation {
        // A deferred message is neither parsed nor tracked here; tracking happens on a later call,
        // once the flag is off.
        return if (inAppConfiguration.delayMessages) {
            InAppMessageOperation.DISPLAY_LATER
        } else {
            initInAppMessage(inAppMessage)
            // The shown event is tracked before DISPLAY_NOW is returned. The extras come straight
            // from the SDK message and are null when the message is null.
            inAppMessageTrackingHandler.trackInAppMessageShown(getScreenName(), getMessageType(), getDeepLinksFromButtons(), getTextsFromButtons(), inAppMessage?.extras)
            InAppMessageOperation.DISPLAY_NOW
        }
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {

    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {

    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage?, inAppMessageCloser: InAppMessageCloser?): Boolean {
        return false
    }

    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage?, button: MessageButton?, inAppMessageCloser: InAppMessageCloser?): Boolean {
        initInAppMessage(inAppMessage)
        // A button click is recorded as a close event with the button-to-close action.
        inAppMessageTrackingHandler.trackInAppMessageClosed(getScreenName(), getMessageType(), getDeepLinksFromButtons(), BUTTON_TO_CLOSE, getTextsFromButtons(), inAppMessage?.extras)
        return false
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage?) {
        initInAppMessage(inAppMessage)
        // A dismissal is recorded as a close event with the cross-to-close action.
        inAppMessageTrackingHandler.trackInAppMessageClosed(getScreenName(), getMessageType(), getDeepLinksFromButtons(), CROSS_TO_CLOSE, getTextsFromButtons(), inAppMessage?.extras)
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View?, inAppMessage: IInAppMessage?) {

    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage?) {

    }

    override fun onInAppMessageReceived(inAppMessage: IInAppMessage?): Boolean {
        // Only refreshes the stored model on receipt; nothing is tracked here.
        initInAppMessage(inAppMessage)
        return false
    }

    /**
     * Buttons with an empty URI are skipped, and a comma is added only between kept URIs. For
     * example, URIs "a", "", "b" give "a,b".
     */
    private fun getDeepLinksFromButtons(): String {
        val stringBuilder = StringBuilder(String.empty())
        currentInAppMessage.buttons.forEach {
            if (it.uri.isNotEmpty()) {
                if (stringBuilder.toString().isNotEmpty()) {
                    stringBuilder.append(COMMA)
                }
                stringBuilder.append(it.uri)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * With no buttons this returns "(not_set)", unlike the URI getter. Buttons whose texts are all
     * empty still give the builder's starting text. For example, texts "OK" and "Later" give
     * "OK,Later".
     */
    private fun getTextsFromButtons(): String =

            if (currentInAppMessage.buttons.isNotEmpty()) {
                val stringBuilder = StringBuilder(String.empty())

                currentInAppMessage.buttons.forEach {
                    if (it.text.isNotEmpty()) {
                        if (stringBuilder.toString().isNotEmpty()) {
                            stringBuilder.append(COMMA)
                        }
                        stringBuilder.append(it.text)
                    }
                }

                stringBuilder.toString()
            } else NOT_SET


    private fun getMessageType(): String {
        // For example, "FULL" maps to "full screen"; any type not listed maps to "custom".
        return when (currentInAppMessage.type) {
            MESSAGE_TYPE_SLIDE_UP -> SLIDE_UP
            MESSAGE_TYPE_MODAL -> MODAL
            MESSAGE_TYPE_FULL_SCREEN -> FULL_SCREEN
            else -> CUSTOM
        }
    }

    private fun getScreenName(): String {
        val activity = AppboyInAppMessageManager.getInstance().activity
        // When no activity is set, the safe-call chain yields null, and toString() turns that into
        // the text "null", which is passed to getScreenName.
        val activityName = activity?.javaClass?.simpleName.toString()
        return screenResolution.getScreenName(activityName)
    }

    /**
     * The getters below read the lateinit property, so this must run before them. It parses the
     * message from its JSON form, each message that comes. A null message is parsed from the text
     * "null".
     */
    private fun initInAppMessage(inAppMessage: IInAppMessage?) {
        currentInAppMessage = InAppMessage.getInAppMessage(inAppMessage?.forJsonPut().toString())
    }

    companion object {
        const val MESSAGE_TYPE_SLIDE_UP = "SLIDEUP"
        const val MESSAGE_TYPE_MODAL = "MODAL"
        const val MESSAGE_TYPE_FULL_SCREEN = "FULL"

        /**
         * Action labels that the close callbacks pass to the tracking handler.
         */
        const val BUTTON_TO_CLOSE = "button-to-close"
        const val CROSS_TO_CLOSE = "cross-to-close"
        const val SLIDE_UP = "slide up"
        const val MODAL = "modal"
        const val FULL_SCREEN = "full screen"
        const val CUSTOM = "custom"
        const val COMMA = ","
        const val NOT_SET = "(not_set)"
    }
}
