/*
 * Builds a new MenuSection that carries the source's id, name, tags, voucher fields, age-check
 * flag and branded flag. Any field not set here keeps its value from the no-argument constructor.
 */
@file:JvmName("MenuProductUtils")

package com.renretix.models.extensions

import com.renretix.models.models.shopping.shop.MenuSection

fun MenuSection.shallowCopy() : MenuSection {
    val copySection = MenuSection()
    copySection.id = id
    copySection.sectionName = sectionName
    copySection.tags = tags
    copySection.isVoucherProducts = isVoucherProducts
    copySection.discountVoucher = discountVoucher
    copySection.setRequiresAgeCheck(requiresAgeCheck)
    copySection.setBranded(isBranded)
    return copySection
}
