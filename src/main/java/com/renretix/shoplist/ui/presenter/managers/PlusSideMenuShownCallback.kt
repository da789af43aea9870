/*
 * Runs the manager's Plus side-menu check, handing it the outer callback's after continuation.
 */
package com.renretix.shoplist.ui.presenter.managers

internal class PlusSideMenuShownCallback(private val outerClass: CountryDependantFeaturesCallback): () -> Unit {
    override fun invoke() {
        outerClass.manager.plusSideMenuShown(outerClass.after)
    }
}
