@file:Suppress("unused")

package kotlinx.android.synthetic.main.wallet_force_update_dialog_layout

import android.app.Dialog
import android.widget.Button
import com.renretix.R

/*
 * Accessors for the views of layout wallet_force_update_dialog_layout, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on Dialog: each reads its view by id.
 */

val Dialog.updateButton: Button
    get() = findViewById(R.id.updateButton)
