/*
 * Singleton Function0 that returns the section_list_shimmer layout resource id whenever it is
 * invoked.
 */
package com.renretix.shopdetail

import com.renretix.R

internal object SectionListShimmerLayoutProvider : Function0<Int> {
    override fun invoke(): Int = R.layout.section_list_shimmer
}
