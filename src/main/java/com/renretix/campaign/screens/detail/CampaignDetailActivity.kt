/*
 * Shows one campaign's details as a screen and keeps them across recreation. The Details object
 * comes from the launch intent built by getIntent, or from the saved state after recreation. It is
 * handed to a CampaignDetailPresenter, which gets this activity as its
 * CampaignDetailContract.View. The render and hide callbacks below then fill in or collapse the
 * header, items, disclaimer and terms sections. Icon URLs for the header and the item rows come
 * from one shared ImageUrlProvider.
 */
package com.renretix.campaign.screens.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.campaign.models.Details
import com.renretix.di.ext.getKoin
import com.renretix.extensions.ContextUtils
import com.renretix.extensions.ViewUtils
import com.renretix.models.extensions.isNull
import com.renretix.servicecore.internal.providers.ImageUrlProvider

class CampaignDetailActivity : BaseInitializedActivity(), CampaignDetailContract.View {

    // Resolved lazily from the Koin root scope
    private val imageUrlProvider: ImageUrlProvider by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE skips locking, so the provider is built on first read, which
        // is in renderHeader or renderItems.
        getKoin()._scopeRegistry.rootScope.get<ImageUrlProvider>(ImageUrlProvider::class, null, null)
    }

    /**
     * Set only in onCreate; onSaveInstanceState runs after onCreate in the Android lifecycle, so
     * the field is assigned by the time it is written out.
     */
    private lateinit var mCampaignDetails: Details

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key as the intent extra, so the restore branch in onCreate reads
        // it back with one lookup.
        outState.putSerializable(CAMPAIGN_DETAILS_EXTRA, mCampaignDetails)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_campaign_detail)

        // Saved state wins over the intent, so details survive recreation even if the intent were
        // different.
        mCampaignDetails = if (savedInstanceState == null) {
            if (intent?.extras?.getSerializable(CAMPAIGN_DETAILS_EXTRA) == null) {
                // Any launch without the Details extra fails fast here instead of leaving the
                // lateinit field unset.
                throw AssertionError("Must use static getIntent method to launch activity")
            } else {
                // The null check just above means extras and the extra are both present here; the
                // cast expects the Serializable written by getIntent.
                intent!!.extras!!.getSerializable(CAMPAIGN_DETAILS_EXTRA) as Details
            }
        } else {
            savedInstanceState.getSerializable(CAMPAIGN_DETAILS_EXTRA) as Details
        }

        val presenter = CampaignDetailPresenter(this)
        presenter.init(mCampaignDetails)

        // The cross icon behaves exactly like the system back action.
        findViewById<ImageView>(R.id.campaign_detail_cross_icon).setOnClickListener { onBackPressed() }
    }

    override fun renderDisclaimer(disclaimer: String) {
        findViewById<TextView>(R.id.campaign_detail_disclaimer).text = disclaimer
    }

    override fun hideDisclaimer() {
        ViewUtils.setGone(findViewById(R.id.campaign_detail_disclaimer))
        ViewUtils.setGone(findViewById(R.id.campaign_detail_separator_disclaimer))
    }

    override fun renderHeader(header: Details.Header) {
        val icon = findViewById<ImageView>(R.id.campaign_detail_header_icon)
        if (header.icon.isNull()) {
            ViewUtils.setGone(icon)
        } else {
            ViewUtils.setVisible(icon)
            // The icon value gets "&webp=1" appended before the provider builds the URL; for
            // example "img?id=7" becomes "img?id=7&webp=1". If loading fails the icon is set gone,
            // so no empty image space remains.
            icon.load(imageUrlProvider.getDHOnlinePaymentMethodCheckout("${header.icon}&webp=1")) {
                onError {
                    ViewUtils.setGone(icon)
                }
            }
        }
        findViewById<TextView>(R.id.campaign_detail_header_title).text = header.title
        findViewById<TextView>(R.id.campaign_detail_header_description).text = header.description

        val descriptionIcon = findViewById<ImageView>(R.id.campaign_detail_header_description_icon)
        // A null descriptionIcon collapses its view; otherwise the view is made visible again in
        // case an earlier call hid it.
        if (header.descriptionIcon.isNull()) {
            ViewUtils.setGone(descriptionIcon)
        } else {
            ViewUtils.setVisible(descriptionIcon)
            descriptionIcon.load(imageUrlProvider.getDHOnlinePaymentMethodCheckout("${header.descriptionIcon}&webp=1"))
        }
    }

    override fun hideHeader() {
        ViewUtils.setGone(findViewById(R.id.campaign_detail_header_description_icon))
        ViewUtils.setGone(findViewById(R.id.campaign_detail_header_description))
        ViewUtils.setGone(findViewById(R.id.campaign_detail_header_title))
        ViewUtils.setGone(findViewById(R.id.campaign_detail_separator_disclaimer))
    }

    override fun renderItems(items: List<Details.Item>) {
        // Each call makes a new adapter and layout manager, replacing whatever list was shown
        // before.
        val itemAdapter = CampaignDetailItemAdapter(imageUrlProvider)
        findViewById<RecyclerView>(R.id.campaign_detail_items_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
        }
        itemAdapter.init(items)
    }

    override fun hideItems() {
        ViewUtils.setGone(findViewById(R.id.campaign_detail_items_recycler_view))
        ViewUtils.setGone(findViewById(R.id.campaign_detail_separator_items))
    }

    override fun renderTyc(tyc: String, showSeparator: Boolean) {
        // The text view is made visible explicitly because hideTyc may have set it gone.
        ViewUtils.setVisible(findViewById(R.id.campaign_detail_tyc))
        findViewById<TextView>(R.id.campaign_detail_tyc).text = tyc
        // The separator follows showSeparator, so the terms can show without a trailing divider.
        ViewUtils.setVisible(findViewById(R.id.campaign_detail_separator_tyc), showSeparator)
    }

    override fun hideTyc() {
        ViewUtils.setGone(findViewById(R.id.campaign_detail_tyc))
        ViewUtils.setGone(findViewById(R.id.campaign_detail_separator_tyc))
    }

    override fun initializeInjector() {
        ContextUtils.getUiComponent(this).inject(this)
    }

    companion object {
        private const val CAMPAIGN_DETAILS_EXTRA = "CAMPAIGN_DETAILS_EXTRA"
        private const val CAMPAIGN_ID_EXTRA = "CAMPAIGN_ID_EXTRA"

        @JvmStatic
        fun getIntent(sourceActivity: Activity, campaignId: Long, campaignDetails: Details): Intent {
            val intent = Intent(sourceActivity, CampaignDetailActivity::class.java)
            intent.putExtra(CAMPAIGN_DETAILS_EXTRA, campaignDetails)
            intent.putExtra(CAMPAIGN_ID_EXTRA, campaignId)
            return intent
        }
    }
}
