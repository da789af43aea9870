package com.renretix.presenters.checkout.viewholders

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.notes.NotesDialogCallback

/**
 * The notes row: shows the notes kept for the order (the model's subtitle); a tap opens a dialog
 * to type them, and the text accepted goes to the callback.
 */
class CheckOutInputViewHolder(itemView: View, private val callback: NotesDialogCallback) : RecyclerView.ViewHolder(itemView) {

    private val notesView: TextView = itemView.findViewById(R.id.checkout_cell_input_text)

    init {
        notesView.setOnClickListener { showNotesDialog() }
    }

    private fun showNotesDialog() {
        val input = EditText(itemView.context).apply {
            setText(notesView.text)
            hint = notesView.hint
        }
        AlertDialog.Builder(itemView.context)
            .setTitle(R.string.add_notes)
            .setView(input)
            .setPositiveButton(R.string.dialog_accept) { _, _ -> callback.noteSelected(input.text.toString()) }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    fun bind(model: CheckOutActionableBaseCellViewModel) {
        notesView.text = model.subtitle
    }
}
