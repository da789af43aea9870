package com.renretix.useraccount.v2.delivery.login

/**
 * The way the user chose to log in.
 */
enum class LoginMethod { EMAIL, FACEBOOK, GOOGLE, PHONE }
