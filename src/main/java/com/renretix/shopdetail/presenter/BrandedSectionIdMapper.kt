/*
 * Turns a branded section into a text id from its custom image; a missing image or feature id
 * gives the string "null", not null.
 */
package com.renretix.shopdetail.presenter

import com.renretix.shopdetail.cells.sectionslist.SectionListViewModel

private val BrandedSectionIdMapper: (SectionListViewModel) -> CharSequence = { brandedSection ->
    brandedSection.customSectionImage?.imageFeatureId.toString()
}
