package com.taltedex.customerchat.data.chat.sendbird

/**
 * SendBird's chat pushes: the app's own SendBirdNotificationBuilder (com.renretix.chat) parses and shows them, so the
 * customer chat binds this reader without calling it.
 */
class SendbirdNotificationParser
