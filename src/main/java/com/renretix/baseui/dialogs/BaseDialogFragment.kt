package com.renretix.baseui.dialogs

import androidx.fragment.app.DialogFragment

/**
 * The app's dialogs (CustomDialogFragment, GenericDialog, TwoButtonDialog and the features' own) are
 * DialogFragments built on this class.
 */
open class BaseDialogFragment : DialogFragment()
