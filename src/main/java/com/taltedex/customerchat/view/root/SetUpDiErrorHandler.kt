package com.taltedex.customerchat.view.root

// Errors are ignored
internal object SetUpDiErrorHandler : (Throwable) -> Unit { override fun invoke(throwable: Throwable) {} }
