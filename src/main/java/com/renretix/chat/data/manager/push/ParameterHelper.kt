package com.renretix.chat.data.manager.push

import android.content.Context

/**
 * The context the chat's push replies are built in.
 */
class ParameterHelper(val context: Context)
