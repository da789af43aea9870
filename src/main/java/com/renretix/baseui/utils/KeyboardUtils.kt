package com.renretix.baseui.utils

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Shows and hides the soft keyboard.
 */
object KeyboardUtils {

    private fun inputMethodManager(context: Context?): InputMethodManager? =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * Hides the keyboard of the activity's focused view; does nothing for a context that is not an
     * activity or an activity with no focus.
     */
    @JvmStatic
    fun closeKeyboard(context: Context?) {
        val focused = (context as? Activity)?.currentFocus ?: return
        inputMethodManager(context)?.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    @JvmStatic
    fun closeKeyboardSpecificEditText(editText: EditText?) {
        editText ?: return
        inputMethodManager(editText.context)?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    @JvmStatic
    fun forceCloseKeyboard(context: Context?, windowToken: IBinder?) {
        windowToken ?: return
        inputMethodManager(context)?.hideSoftInputFromWindow(windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        inputMethodManager(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun openKeyboard(context: Context?) {
        @Suppress("DEPRECATION")
        inputMethodManager(context)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}
