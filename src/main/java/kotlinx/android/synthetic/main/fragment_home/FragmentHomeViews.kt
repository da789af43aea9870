@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_home

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.renretix.baseui.views.PeyaLoaderSplash
import com.renretix.home_bdui.R

/*
 * Accessors for the views of layout fragment_home, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on Fragment: each reads its view by id from the fragment's view.
 */

val Fragment.swipeRefreshLayout: SwipyRefreshLayout
    get() = requireView().findViewById(R.id.swipeRefreshLayout)

val Fragment.homeRecyclerView: RecyclerView
    get() = requireView().findViewById(R.id.homeRecyclerView)

val Fragment.homeEmptyViewContainer: FrameLayout
    get() = requireView().findViewById(R.id.homeEmptyViewContainer)

val Fragment.homeLoader: PeyaLoaderSplash
    get() = requireView().findViewById(R.id.homeLoader)
