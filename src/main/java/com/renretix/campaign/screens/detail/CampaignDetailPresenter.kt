/*
 * Pushes each optional section of a campaign's details to a view. It renders every present section
 * and hides every absent one, in the order header, disclaimer, items, terms. The view is held
 * weakly and fetched again for each section, so once it has been collected the remaining calls are
 * skipped silently.
 */
package com.renretix.campaign.screens.detail

import com.renretix.campaign.models.Details
import com.renretix.models.extensions.notNull

import java.lang.ref.WeakReference

class CampaignDetailPresenter(view: CampaignDetailContract.View) : CampaignDetailContract.Presenter {

    private val mView = WeakReference(view)

    override fun init(campaignDetails: Details) {
        val header = campaignDetails.header
        mView.get()?.let { view ->
            if (header != null) {
                view.renderHeader(header)
            } else {
                view.hideHeader()
            }
        }

        val disclaimer = campaignDetails.disclaimer
        mView.get()?.let { view ->
            if (disclaimer != null) {
                view.renderDisclaimer(disclaimer)
            } else {
                view.hideDisclaimer()
            }
        }

        val items = campaignDetails.items
        mView.get()?.let { view ->
            if (items != null) {
                view.renderItems(items)
            } else {
                view.hideItems()
            }
        }

        val tyc = campaignDetails.tyc
        mView.get()?.let { view ->
            if (tyc != null) {
                view.renderTyc(tyc, shouldShowTycSeparator(campaignDetails))
            } else {
                view.hideTyc()
            }
        }
    }

    /**
     * The separator above the terms is shown when any earlier section passes notNull(); for
     * example, with only items set the result is true.
     */
    private fun shouldShowTycSeparator(campaignDetails: Details) =
        campaignDetails.header.notNull() || campaignDetails.disclaimer.notNull() || campaignDetails.items.notNull()
}
