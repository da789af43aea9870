package com.renretix.models.results

/**
 * The answer to a password recovery request: it carries nothing the app reads; its arrival means
 * the e-mail was sent.
 */
class RecoveryPasswordResult
