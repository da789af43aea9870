package com.renretix.campaign.screens.detail

import com.renretix.campaign.models.Details

/**
 * The campaign detail screen: each of its sections is rendered from the campaign's details or
 * hidden when the campaign lacks it.
 */
interface CampaignDetailContract {

    interface View {
        fun renderHeader(header: Details.Header)
        fun hideHeader()
        fun renderDisclaimer(disclaimer: String)
        fun hideDisclaimer()
        fun renderItems(items: List<Details.Item>)
        fun hideItems()
        fun renderTyc(tyc: String, showSeparator: Boolean)
        fun hideTyc()
    }

    interface Presenter {
        fun init(campaignDetails: Details)
    }
}
