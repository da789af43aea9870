/*
 * Event recording which login method led to accepting the legal terms.
 */
package com.renretix.useraccount.v2.delivery.legal.proactive

import com.renretix.useraccount.v2.delivery.login.LoginMethod

data class LegalsAccepted(
    val origin: LoginMethod
)
