package com.taltedex.customerchat.view.root

// No action is required in the empty case
internal object SetUpDiEmptyAction : () -> Unit { override fun invoke() {} }
