/*
 * Turns three kinds of tapped menu data (a category, a search, a section's view all) into one
 * shelf-detail navigation argument, each tagged with its TypeOfSection and filled only with the
 * fields that kind carries.
 */
package com.renretix.shopdetail.viewmodel

import com.renretix.detail.entities.navigation.ShelveDetailNavArg
import com.renretix.detail.entities.navigation.TypeOfSection

fun CategoryData.asNavArg(): ShelveDetailNavArg = ShelveDetailNavArg(type = TypeOfSection.CATEGORY).also {
    it.sectionId = id
    it.sectionName = name
    // A null category name gives an empty title, while sectionName keeps the null.
    it.title = name.orEmpty()
    // A null requiresAgeCheck counts as false.
    it.requiresAgeCheck = requiresAgeCheck == true
    it.menuId = menuId
    it.shopId = shopId
}

fun SearchData.asNavArg(): ShelveDetailNavArg = ShelveDetailNavArg(type = TypeOfSection.SEARCH).also {
    it.shopId = shopId
    it.shopName = shopName
    it.menuId = menuId
    it.businessType = businessType
    it.isDarkStore = isDarkStore
}

fun SectionMoreData.asNavArg(): ShelveDetailNavArg = ShelveDetailNavArg(type = TypeOfSection.SECTION).also {
    it.sectionId = id
    it.sectionName = sectionName
    // The section's name is also used as the screen title.
    it.title = sectionName
    it.tags = tags
    it.requiresAgeCheck = requiresAgeCheck
    it.bannerUrl = bannerUrl
    it.shopId = shopId
    it.shopName = shopName
    it.menuId = menuId
    it.businessType = businessType
    it.isDarkStore = darkStore
}
