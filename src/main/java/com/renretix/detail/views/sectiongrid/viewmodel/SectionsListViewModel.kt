/*
 * Exposes a paged stream of menu sections for the selected shop and turns section taps into
 * navigation events. initViewModel must run before sectionsListFlow is read. Until its coroutine
 * finishes, or when no shop is selected, the flow stays null. onSectionClick reads the current
 * shop and picks CanNavigate or RequestValidation from the section's age flag and the user's adult
 * status. It posts that event on navArg, then records a tracking event, and both outcomes carry
 * the same argument from buildNavigationData.
 */
package com.renretix.detail.views.sectiongrid.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.detail.entities.enums.SectionClickPlace
import com.renretix.detail.entities.navigation.ShelveDetailNavArg
import com.renretix.detail.entities.navigation.TypeOfSection
import com.renretix.detail.views.sectiongrid.repository.GetSectionsListPagingUseCase
import com.renretix.models.agevalidation.AgeValidationDataSource
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.shop.repository.ShopDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class SectionsListViewModel(
    private val shopDataRepository: ShopDataRepository,
    private val sectionsListPagingUseCase: GetSectionsListPagingUseCase,
    private val ageValidationDataSource: AgeValidationDataSource,
    private val shelveDetailTrackingManager: ShelveDetailTrackingManager,
) : ViewModel() {

    /**
     * Set only inside initViewModel's coroutine, so readers of the getter before that coroutine
     * completes see null.
     */
    private var _sectionsListFlow: Flow<PagingData<MenuSection>>? = null

    /**
     * Written with postValue from a coroutine, so if two taps post before the main thread
     * dispatches, observers receive only the later event.
     */
    private var _navArg = MutableLiveData<OnNavigate>()
    val navArg: LiveData<OnNavigate> get() = _navArg

    val sectionsListFlow: Flow<PagingData<MenuSection>>?
        get() = _sectionsListFlow

    /**
     * Both subtypes wrap an identical argument; only the subtype tells observers whether the age
     * check passed.
     */
    sealed class OnNavigate {
        class CanNavigate(val value: ShelveDetailNavArg) : OnNavigate()
        class RequestValidation(val value: ShelveDetailNavArg) : OnNavigate()
    }

    fun initViewModel() {
        viewModelScope.launch {
            val currentShop = shopDataRepository.getSelectedShop()
            currentShop?.apply {
                _sectionsListFlow = sectionsListPagingUseCase(
                    menuId = menuType.id.toNotNullable(),
                    businessTyoe = businessTypeId,
                    shopId = id
                )
            }
        }
    }

    /**
     * Outcomes: requiresAgeCheck false gives CanNavigate, true with an adult user gives
     * CanNavigate, and true with a non-adult user gives RequestValidation. Nothing is posted or
     * tracked when getCurrent returns null.
     */
    fun onSectionClick(menuSection: MenuSection) {
        viewModelScope.launch {
            val shop = shopDataRepository.getCurrent()
            shop?.apply {
                // Queried even for sections without an age check, where the result goes unused.
                val userAdult = ageValidationDataSource.isAdultUser(ageRestriction = country.ageRestriction)
                // Age-restricted sections need a validated adult user before navigating
                if (menuSection.requiresAgeCheck) {
                    if (userAdult) {
                        _navArg.postValue(
                            OnNavigate.CanNavigate(buildNavigationData(shop = shop, menuSection = menuSection))
                        )
                    } else {
                        _navArg.postValue(
                            OnNavigate.RequestValidation(buildNavigationData(shop = shop, menuSection = menuSection))
                        )
                    }
                } else {
                    _navArg.postValue(
                        OnNavigate.CanNavigate(buildNavigationData(shop = shop, menuSection = menuSection))
                    )
                }
                // Runs after the event is posted in every branch, including RequestValidation.
                shelveDetailTrackingManager.trackSectionDetailClicked(
                    shopId = shop.id.toString(),
                    businessType = shop.businessTypeId,
                    categoryId = shop.businessCategoryId.toString(),
                    productCategory = menuSection.sectionName,
                    productCategoryIndex = menuSection.order.toNotNullable().toString(),
                )
            }
        }
    }

    /**
     * Builds a SECTION-type argument by copying fields from the shop and the section, with an
     * empty title and a null bannerUrl.
     */
    private fun buildNavigationData(shop: Shop, menuSection: MenuSection): ShelveDetailNavArg {
        return ShelveDetailNavArg(type = TypeOfSection.SECTION).apply {
            sectionId = menuSection.id
            sectionName = menuSection.sectionName
            shopName = shop.name
            businessType = shop.businessTypeId
            isDarkStore = shop.isDarkstore
            title = String.empty()
            // A section with null tags yields an empty collection here.
            tags = menuSection.tags.orEmpty()
            requiresAgeCheck = menuSection.requiresAgeCheck
            shopId = shop.id
            // Stores the enum constant's name as a string, not the enum value.
            originTracking = SectionClickPlace.VIEW_ALL_SECTIONS_LIST.name
            menuId = shop.menuType.id.toNotNullable()
            bannerUrl = null
            sectionImageType = menuSection.customSectionImage?.imageType
        }
    }
}
