package com.taltedex.customerchat.data.chat.gccchat

/** The customer chat's backend: staging for the demo build, production otherwise. */
enum class DhEnvironment { STAGING, PRODUCTION }
