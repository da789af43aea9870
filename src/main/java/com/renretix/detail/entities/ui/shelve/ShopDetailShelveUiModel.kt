package com.renretix.detail.entities.ui.shelve

import android.os.Parcelable
import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.detail.entities.vo.TypeOfDetailShelve
import com.renretix.detail.entities.vo.typeOfDetailShelve
import com.renretix.models.extensions.empty
import kotlinx.android.parcel.Parcelize

/**
 * The shelve (a shop's section, category or search results) a shelve detail screen opens with:
 * its shop, menu, section and category, its header texts and what its tracking reports.
 */
@Parcelize
data class ShopDetailShelveUiModel(
    val shopId: Long,
    val shopName: String,
    val menuId: Long,
    val simpleMenuSection: SimpleMenuSection,
    val sectionId: Long = simpleMenuSection.sectionId,
    val categoryId: Long = 0,
    val fromSection: Boolean = false,
    val title: String = simpleMenuSection.name,
    val bannerUrl: String? = null,
    val businessType: String = String.empty(),
    val isDarkstore: Boolean = false,
    val sectionImageType: String? = null,
    val categoryIndex: Int = 0,
    private var origin: String = String.empty()
) : Parcelable {

    /** Where the shelve was opened from, as its tracking reports it. */
    val originTracking: String
        get() = origin

    fun setOriginTracking(origin: String) {
        this.origin = origin
    }

    fun fromSearch(): Boolean = typeOfDetailShelve(categoryId, fromSection) == TypeOfDetailShelve.SEARCH

    fun fromCategory(): Boolean = typeOfDetailShelve(categoryId, fromSection) == TypeOfDetailShelve.CATEGORY
}
