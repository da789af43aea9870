package com.renretix.useraccount.v1.domain.model

/** How the e-mail code check ended. */
enum class EmailValidationResult { SUCCESS, ERROR, BACK }

/** The e-mail can't be verified. */
class CannotVerifyEmailException : Exception()
