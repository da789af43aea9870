package com.renretix.useraccount.v1.domain.model

/** How the phone validation code is sent. */
enum class MessageType { SMS, WHATSAPP }

/** No country is selected. */
class NullCountryException : Exception()
