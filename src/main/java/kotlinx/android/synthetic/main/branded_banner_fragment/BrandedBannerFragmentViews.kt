@file:Suppress("unused")

package kotlinx.android.synthetic.main.branded_banner_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.views.buttonanimator.CustomViewButtonAnimator
import com.renretix.ncr_banners.businesslogic.customviews.SectionHeaderView

/*
 * Accessors for the views of layout branded_banner_fragment, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on Fragment: each reads its view by id from the fragment's view.
 */

val Fragment.sectionHeader: SectionHeaderView
    get() = requireView().findViewById(R.id.sectionHeader)

val Fragment.recyclerViewItems: RecyclerView
    get() = requireView().findViewById(R.id.recyclerViewItems)

val Fragment.buttonSeeMyOrder: CustomViewButtonAnimator
    get() = requireView().findViewById(R.id.buttonSeeMyOrder)
