package com.renretix.baseui.deprecated.dialog

/**
 * The older name of [com.renretix.baseui.dialogs.BaseDialogFragment], which its dialogs still extend.
 */
typealias BaseDialogFragment = com.renretix.baseui.dialogs.BaseDialogFragment
