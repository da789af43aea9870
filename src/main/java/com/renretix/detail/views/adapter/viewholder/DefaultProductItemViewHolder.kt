/*
 * Shows one product shelf item from a ProductUiModel and hands the shared base holder this
 * layout's views through the overrides. Instances come from from, which inflates the layout. On
 * creation, the one-click-to-add view is started with the hosting context's lifecycle, and its
 * messages are passed on to onSkuMessage. Each bind fills the data-binding model, runs the base
 * bind, stores the adapter position on the item and binds the one-click view. It then decides
 * whether the age cover or the one-click view is shown.
 */
package com.renretix.detail.views.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.detail.businesslogic.extensions.asGroceriesOneClickProductUiModel
import com.renretix.detail.databinding.ItemDefaultProductShelvesBinding
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.views.component.campaigntags.CampaignTagView
import com.renretix.detail.views.component.oneclick.OneClickToAddView
import com.renretix.detail.views.extensions.layoutInflater

class DefaultProductItemViewHolder private constructor(
    val binding: ItemDefaultProductShelvesBinding
) : BaseProductItemViewHolder(binding) {

    override fun textViewPricePerUnit(): TextView = binding.textViewPricePerUnit

    override fun ageValidationCover(): View = binding.ageValidationCover

    override fun textOldPrice(): TextView = binding.textOldPrice

    override fun textPrice(): TextView = binding.textPrice

    override fun bottomTagComponent(): TextView = binding.tagBottom

    override fun topTagComponent(): TextView = binding.tagTop

    override fun campaignTagComponent(): CampaignTagView = binding.campaignTag

    override fun oneClickToAddComponent(): OneClickToAddView = binding.oneClickToAddView

    override fun textTitleProduct(): TextView = binding.textTitleProduct

    init {
        (binding.root.context as? LifecycleOwner)?.let {
            oneClickToAddComponent().initComponent(it) { message, messageType ->
                this.onSkuMessage.invoke(message, messageType)
            }
        }
    }

    override fun bind(item: ProductUiModel) = with(binding) {
        // The model is assigned before the base bind, and notifyChange then refreshes every bound
        // expression in the layout.
        model = item
        super.bind(item)
        notifyChange()
        // This is the holder's adapter position when bind runs, so it is RecyclerView.NO_POSITION
        // (-1) if the holder has no position yet.
        item.position = adapterPosition
        oneClickToAddComponent().bindComponent(
            product = item.asGroceriesOneClickProductUiModel(),
            onNavigate = { onItemClick?.onClick(root) },
            onShowOverlay = { available ->
                overlay.setVisible(available)
                overlay.setOnClickListener {
                    // Swallow clicks so they don't reach the item below
                }
            }
        )
        // This runs after bindComponent, so its visibility choice for the one-click view is the
        // last one made in this method.
        setAgeValidationView(item.requireAgeCheck, item.isAdultUser)
    }

    override fun bind(item: ProductUiModel, block: (ProductUiModel) -> Unit) {
        // The listener is stored before bind(item), so the notifyChange there also applies it to
        // the layout.
        binding.onItemClick = View.OnClickListener {
            block.invoke(item)
        }
        bind(item)
    }

    private fun setAgeValidationView(
        requireAgeCheck: Boolean,
        isAdultUser: Boolean
    ) {
        ageValidationCover().setOnClickListener {
            onAgeValidationClick.invoke()
        }
        // Only a product needing an age check, shown to a non-adult user, gets the cover. For
        // example, requireAgeCheck=true with isAdultUser=true hides the cover and shows the
        // one-click view.
        if (requireAgeCheck && !isAdultUser) {
            ageValidationCover().setVisible()
            oneClickToAddComponent().setGone()
        } else {
            ageValidationCover().setGone()
            oneClickToAddComponent().setVisible()
        }
    }

    companion object {
        fun from(parent: ViewGroup): DefaultProductItemViewHolder {
            // attachToParent is false because the RecyclerView attaches holder views itself.
            val binding = ItemDefaultProductShelvesBinding.inflate(
                parent.layoutInflater(),
                parent,
                false
            )
            return DefaultProductItemViewHolder(
                binding = binding
            )
        }
    }
}
