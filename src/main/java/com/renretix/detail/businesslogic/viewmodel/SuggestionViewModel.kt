package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.ViewModel
import com.renretix.detail.businesslogic.datasource.SuggestionsDataSource
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.businesslogic.repository.ShopDetailRepository
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager
import com.renretix.models.models.Session

/**
 * The products suggested in a shop's search.
 */
internal class SuggestionViewModel(
    private val sessionRepository: Session,
    private val getSuggestionsDataSource: SuggestionsDataSource,
    private val cxcShopDetailFwfManager: GenericFwfManager,
    private val shopDetailRepository: ShopDetailRepository,
    private val shelveDetailTrackingManager: ShelveDetailTrackingManager,
    private val taggedProductLoadedTrackingManager: TaggedProductLoadedTrackingManager
) : ViewModel()
