package com.renretix.useraccount.v2.domain.model

/**
 * How the validation code is sent to the phone.
 */
enum class MessageType {
    SMS,
    WHATSAPP
}
