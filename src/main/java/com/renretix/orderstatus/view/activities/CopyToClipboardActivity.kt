package com.renretix.orderstatus.view.activities

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.renretix.orderstatus.R

/**
 * The share chooser's "copy link" entry: copies the link it is given as its data to the clipboard
 * and closes.
 */
class CopyToClipboardActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.dataString?.let { link ->
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.copy_link_to_clipboard), link))
            Toast.makeText(this, R.string.copy_link_to_clipboard, Toast.LENGTH_SHORT).show()
        }
        finish()
    }
}
