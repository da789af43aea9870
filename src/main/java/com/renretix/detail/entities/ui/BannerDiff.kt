package com.renretix.detail.entities.ui

import androidx.recyclerview.widget.DiffUtil

/** Banners are the same item when they open the same section; their content when all they show matches. */
object BannerDiff : DiffUtil.ItemCallback<BannerUiModel>() {
    override fun areItemsTheSame(oldItem: BannerUiModel, newItem: BannerUiModel) = oldItem.sectionId == newItem.sectionId

    override fun areContentsTheSame(oldItem: BannerUiModel, newItem: BannerUiModel) =
        oldItem.image == newItem.image && oldItem.title == newItem.title && oldItem.index == newItem.index &&
            oldItem.single == newItem.single
}
