/*
 * Lists a campaign's Details.Item entries as rows with an optional icon and a description. init
 * copies the given items and redraws the whole list. Each row's ViewHolder shares the adapter's
 * ImageUrlProvider for icon URLs.
 */
package com.renretix.campaign.screens.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.campaign.models.Details
import com.renretix.extensions.ViewUtils
import com.renretix.servicecore.internal.providers.ImageUrlProvider

class CampaignDetailItemAdapter(private val imageUrlProvider: ImageUrlProvider) : RecyclerView.Adapter<CampaignDetailItemAdapter.ViewHolder>() {

    /**
     * getItemCount reads this list directly, so changes made outside init need their own notify
     * call.
     */
    val items: MutableList<Details.Item> = mutableListOf()

    override fun getItemCount(): Int = items.size

    fun init(itemList: List<Details.Item>) {
        // Clearing before adding means a second call replaces rows rather than appending; calling
        // with an empty list shows no rows.
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_campaign_detail, parent, false)
        return ViewHolder(view, imageUrlProvider)
    }

    class ViewHolder(val view: View, private val imageUrlProvider: ImageUrlProvider) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.item_campaign_detail_icon)
        private val description: TextView = view.findViewById(R.id.item_campaign_detail_description)

        fun onBind(item: Details.Item) {
            // Both branches set the icon's visibility, so a recycled row whose icon was hidden by
            // a null or failed load is reset for the new item.
            if (item.icon != null) {
                ViewUtils.setVisible(icon)
                // "&webp=1" is appended to the icon value before the URL is built, as for the
                // header icons, and a failed load hides the icon.
                icon.load(imageUrlProvider.getDHOnlinePaymentMethodCheckout("${item.icon}&webp=1")) {
                    onError {
                        ViewUtils.setGone(icon)
                    }
                }
            } else {
                ViewUtils.setGone(icon)
            }
            description.text = item.description
        }
    }
}
