@file:Suppress("unused")

package kotlinx.android.synthetic.main.logger_exception_fragment

import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renretix.logger.R

/*
 * Accessors for the views of layout logger_exception_fragment, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on Fragment: each reads its view by id.
 */

val Fragment.search: SearchView
    get() = requireView().findViewById(R.id.search)

val Fragment.itemCount: TextView
    get() = requireView().findViewById(R.id.itemCount)

val Fragment.btnFilterList: ImageButton
    get() = requireView().findViewById(R.id.btnFilterList)

val Fragment.progress: ProgressBar
    get() = requireView().findViewById(R.id.progress)

val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById(R.id.recyclerView)
