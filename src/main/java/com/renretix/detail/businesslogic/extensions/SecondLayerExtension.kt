package com.renretix.detail.businesslogic.extensions

import com.renretix.detail.entities.network.request.GetSecondLayerCategoriesRequest
import com.renretix.detail.entities.network.request.GetSecondLayerSectionsRequest
import com.renretix.detail.entities.network.response.GetSecondLayerCategoryResult
import com.renretix.detail.entities.network.response.GetSecondLayerSectionResult
import com.renretix.detail.entities.network.response.GetSecondLayerSectionsResult
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.ui.BaseSectionUiModel
import com.renretix.detail.entities.ui.CategoryUiModel
import com.renretix.detail.entities.ui.SecondLayerUiModel
import com.renretix.detail.entities.ui.SingleCategoryUiModel
import com.renretix.detail.entities.ui.SingleSectionUiModel
import com.renretix.detail.entities.vo.SecondLayerVo
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.shopdetail.secondlayer.repository.network.response.GetSecondLayerProductResult

/**
 * Maps a [GetSecondLayerCategoryResult] object to a [CategoryUiModel] object.
 *
 * @return current object as [CategoryUiModel].
 */
fun GetSecondLayerCategoryResult.asCategoryUiModel(): CategoryUiModel {
    // canBeViewed is always true here, as in the single-category mapping.
    return CategoryUiModel(id, name, hasChildren, this.requiresAgeCheck, totalProducts, canBeViewed = true)
}

/**
 * Maps a [GetSecondLayerProductResult] object to a [MenuProduct] object.
 *
 * @return current object as [MenuProduct].
 */
fun GetSecondLayerProductResult.asMenuProductNetworkModel(): MenuProduct {
    // Fields not copied below keep the defaults of a fresh MenuProduct.
    return MenuProduct().apply {
        this.id = this@asMenuProductNetworkModel.id
        this.isEnabled = this@asMenuProductNetworkModel.enabled
        this.price = this@asMenuProductNetworkModel.price
        this.name = this@asMenuProductNetworkModel.name
        this.image = this@asMenuProductNetworkModel.image
        this.rating = this@asMenuProductNetworkModel.rating
        this.setCustomPhoto(this@asMenuProductNetworkModel.hasCustomPhoto)
        this.isAppliesDiscount = this@asMenuProductNetworkModel.applyDiscount
        this.isRequiresAgeCheck = this@asMenuProductNetworkModel.requiresAgeCheck
        // The network index becomes the product order.
        this.order = this@asMenuProductNetworkModel.index
        this.isPriceFrom = this@asMenuProductNetworkModel.isPriceFrom
    }
}

/**
 * Maps all [GetSecondLayerProductResult] collection items to a [MenuProduct] collection.
 *
 * @return current collection as [MenuProduct] collection.
 */
fun List<GetSecondLayerProductResult>.asMenuProductNetworkModelCollection(): List<MenuProduct> {
    return map { it.asMenuProductNetworkModel() }
}

/**
 * Maps a [SecondLayerVo] object to a [GetSecondLayerCategoriesRequest] object.
 *
 * @param offset the offset to get data from
 * @param max the max number of categories to request
 * @return current object as [GetSecondLayerCategoriesRequest]
 */
fun SecondLayerVo.asNetworkModel(offset: Int, max: Int): GetSecondLayerCategoriesRequest {
    // Offset and max are passed through unchecked, so paging bounds are the caller's to keep.
    return GetSecondLayerCategoriesRequest(this.menuId, this.shopId, offset, max)
}

/**
 * Maps a [GetSecondLayerCategoryResult] object to a [SingleCategoryUiModel] object.
 *
 * @return current object as [SingleCategoryUiModel].
 */
fun GetSecondLayerCategoryResult.asSingleCategoryUiModel(): SingleCategoryUiModel {
    return SingleCategoryUiModel(id, name, requiresAgeCheck, totalProducts, canBeViewed = true)
}

/**
 * Maps a [GetSecondLayerSectionResult] object to a [SingleSectionUiModel] object.
 *
 * @return current object as [SingleSectionUiModel].
 */
fun GetSecondLayerSectionResult.asSingleSectionUiModel(menuId: Long): SingleSectionUiModel {
    // menuId is not a constructor argument, so it is set on the built model afterwards.
    return SingleSectionUiModel(id, parentId, name, totalProducts, requiresAgeCheck).also {
        it.menuId = menuId
    }
}

/**
 * Maps a [GetSecondLayerCategoryResult] object to a [BaseCategoryUiModel] object.
 *
 * @return current object as [BaseCategoryUiModel].
 */
fun GetSecondLayerCategoryResult.asUiModel(menuId: Long = 0, shopId: Long = 0): BaseCategoryUiModel {
    // hasChildren picks the subtype. Only CategoryUiModel keeps the hasChildren flag;
    // SingleCategoryUiModel drops it.
    return if (hasChildren) {
        asCategoryUiModel()
    } else {
        asSingleCategoryUiModel()
    }.also {
        // Both subtypes get the ids after construction. Callers that omit them get 0 for menuId
        // and shopId.
        it.menuId = menuId
        it.shopId = shopId
    }
}

/**
 * Maps the [GetSecondLayerSectionResult] items that have products to a [BaseSectionUiModel] collection.
 *
 * @return current collection as [BaseSectionUiModel] collection.
 */
fun ArrayList<GetSecondLayerSectionResult>.asUiModels(menuId: Long): List<BaseSectionUiModel> {
    // Sections whose totalProducts is 0 or less are dropped, so the result can be shorter than the
    // input. For example, 5 sections with 2 empty give 3 models, and indexes no longer match.
    return filter { it.totalProducts > 0 }.map { it.asUiModel(menuId) }
}

/**
 * Maps a [SecondLayerUiModel] object to a [SecondLayerVo] object.
 *
 * @return current object as [SecondLayerVo].
 */
fun SecondLayerUiModel.asValueObject(): SecondLayerVo {
    return SecondLayerVo(menuId, shopId)
}

/**
 * Maps a [BaseCategoryUiModel] object to a [GetSecondLayerSectionsRequest] object.
 *
 * @return current object as [GetSecondLayerSectionsRequest].
 */
fun BaseCategoryUiModel.asNetworkModel(): GetSecondLayerSectionsRequest {
    // The argument order is menuId, category id, shopId, with the category's own id in the middle.
    return GetSecondLayerSectionsRequest(menuId, id, shopId)
}

/**
 * Maps a [GetSecondLayerSectionsResult] object to a [BaseSectionUiModel] collection object.
 *
 * @return current object as [BaseSectionUiModel] collection.
 */
fun GetSecondLayerSectionsResult.asUiModel(menuId: Long): List<BaseSectionUiModel> {
    return sections.asUiModels(menuId)
}

/**
 * Maps a [GetSecondLayerSectionResult] object to a [BaseSectionUiModel] object.
 *
 * @return current object as [BaseSectionUiModel].
 */
fun GetSecondLayerSectionResult.asUiModel(menuId: Long): BaseSectionUiModel {
    // A section always maps to a single-section model.
    return asSingleSectionUiModel(menuId)
}

/**
 * Maps all [GetSecondLayerCategoryResult] collection items to a [BaseCategoryUiModel] collection.
 *
 * @return current collection as [BaseCategoryUiModel] collection.
 */
fun List<GetSecondLayerCategoryResult>.asUiModel(menuId: Long = 0, shopId: Long = 0): List<BaseCategoryUiModel> {
    // The same menuId and shopId are applied to every category in the list.
    return map { it.asUiModel(menuId, shopId) }
}
