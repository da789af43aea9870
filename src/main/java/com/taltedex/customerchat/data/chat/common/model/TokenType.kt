package com.taltedex.customerchat.data.chat.common.model

/** Which push service the device's token belongs to. */
enum class TokenType { GOOGLE, HUAWEI }
