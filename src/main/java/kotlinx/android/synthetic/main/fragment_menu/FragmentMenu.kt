@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_menu

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R

/*
 * Accessors for the views of layout fragment_menu, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on a Fragment whose view is this layout: each reads its view by id.
 */

val Fragment.relativeLayoutAdvertisingBanner: RelativeLayout
    get() = requireView().findViewById(R.id.relativeLayoutAdvertisingBanner)

val Fragment.imageViewAdvertisingBanner: ImageView
    get() = requireView().findViewById(R.id.imageViewAdvertisingBanner)

val Fragment.progressBarAdvertisingBanner: ProgressBar
    get() = requireView().findViewById(R.id.progressBarAdvertisingBanner)

val Fragment.tvNoResults: TextView
    get() = requireView().findViewById(R.id.tvNoResults)

val Fragment.recyclerViewMenu: RecyclerView
    get() = requireView().findViewById(R.id.recyclerViewMenu)
