package com.renretix.detail.businesslogic.repository

import com.renretix.detail.businesslogic.datasource.ShelveSectionsDataSource
import com.renretix.detail.businesslogic.extensions.asSimpleSectionUIModel
import com.renretix.detail.entities.domain.SimpleSection
import com.renretix.detail.entities.network.request.GetShelveSectionsRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The sections of a shop's menu, which the shelve detail shows as tabs.
 */
class ShelveSectionsRepository(private val shelveSectionsDataSource: ShelveSectionsDataSource) {

    /**
     * A failed request gives no sections, so the shelve shows no tabs.
     */
    suspend fun getShelveSectionsByMenuId(shopId: Long, menuId: Long): List<SimpleSection> = suspendCoroutine { cont ->
        shelveSectionsDataSource.getShelveSections(
            GetShelveSectionsRequest(menuId = menuId, shopId = shopId),
            { cont.resume(it.sections.asSimpleSectionUIModel()) },
            { cont.resume(emptyList()) }
        )
    }
}
