/*
 * Describes one carousel banner as an immutable object that only its Builder can create, since the
 * constructor is private. The Builder takes the banner id up front and holds defaults for
 * everything else: empty texts, zero numbers, single set to false, the BRANDED origin and no
 * image. A null title or section name is turned into an empty string, so the model's texts are
 * never null; the image is the one field that can stay null.
 */
package com.renretix.detail.entities.ui

import com.renretix.baseui.models.ImageResource
import com.renretix.models.extensions.empty

/**
 * One banner of a shop's banner carousel: the section it opens, its image and what its tracking
 * reports (title, position, cell and banner type). Built with [Builder].
 */
class BannerUiModel private constructor(
    val id: Long,
    val title: String,
    val index: Int,
    val shopId: Long,
    val sectionId: Long,
    val sectionName: String,
    val trackingCell: String,
    val bannerType: String,
    val single: Boolean,
    val origin: BannerOrigin,
    val image: ImageResource?
) {
    class Builder(private val id: Long) {
        private var title = String.empty()
        private var index = 0
        private var shopId = 0L
        private var sectionId = 0L
        private var sectionName = String.empty()
        private var trackingCell = String.empty()
        private var bannerType = String.empty()
        private var single = false
        private var origin = BannerOrigin.BRANDED
        private var image: ImageResource? = null

        fun withTitle(title: String?) = apply { this.title = title.orEmpty() }
        fun withIndex(index: Int) = apply { this.index = index }
        fun withShopId(shopId: Long) = apply { this.shopId = shopId }
        fun withSectionId(sectionId: Long) = apply { this.sectionId = sectionId }
        fun withSectionName(sectionName: String?) = apply { this.sectionName = sectionName.orEmpty() }
        fun withTrackingCell(trackingCell: String) = apply { this.trackingCell = trackingCell }
        fun withBannerType(bannerType: String) = apply { this.bannerType = bannerType }
        fun withSingle(single: Boolean) = apply { this.single = single }
        fun withOrigin(origin: BannerOrigin) = apply { this.origin = origin }
        fun withImage(image: ImageResource) = apply { this.image = image }

        /**
         * Can be called at any point, and unset fields keep the Builder defaults. For example, a
         * banner built from Builder(5) alone has index 0, sectionId 0 and a null image.
         */
        fun buid() = BannerUiModel(id, title, index, shopId, sectionId, sectionName, trackingCell, bannerType, single, origin, image)
    }
}

/** Where a banner of the carousel comes from. */
enum class BannerOrigin {
    BRANDED
}
