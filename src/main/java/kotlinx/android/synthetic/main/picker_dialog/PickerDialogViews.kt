@file:Suppress("unused")

package kotlinx.android.synthetic.main.picker_dialog

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R

/*
 * Accessors for the views of layout picker_dialog, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on Fragment: each reads its view by id from the fragment's view.
 */

val Fragment.pickerTitle: TextView
    get() = requireView().findViewById(R.id.pickerTitle)

val Fragment.pickerSearch: EditText
    get() = requireView().findViewById(R.id.pickerSearch)

val Fragment.pickerElementsRecycler: RecyclerView
    get() = requireView().findViewById(R.id.pickerElementsRecycler)

val Fragment.pickerNoResults: TextView
    get() = requireView().findViewById(R.id.pickerNoResults)

val Fragment.cancelButton: Button
    get() = requireView().findViewById(R.id.cancelButton)
