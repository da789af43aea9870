/*
 * Declares the calls the shop detail host activity exposes, such as closing the keyboard, building
 * or refreshing the navigation-section bar, opening the menu-options fragment and showing a
 * tooltip message.
 */
package com.renretix.shopdetail

import android.view.View
import com.renretix.baseui.views.PeyaToast
import com.renretix.shopdetail.navigationsection.NavigationSection

interface ShopDetailActivityCallback {

    fun closeKeyboard()
    fun updateNavigationSection(sectionNavigationList: ArrayList<NavigationSection>)
    fun loadNavigationSection(
        onClickSearch: () -> Unit,
        onClickNavigationSection: (NavigationSection) -> Unit,
        sectionNavigationList: ArrayList<NavigationSection>,
        onClick: (View) -> Unit,
        showMenuButton: Boolean
    )

    fun showMenuOptionsFragment(values: ArrayList<NavigationSection>)

    /**
     * Callers that omit toastType get TYPE_INFO.
     */
    fun showMessageTooltip(
        message: String,
        toastType: PeyaToast.ToastType = PeyaToast.ToastType.TYPE_INFO
    )

}
