/*
 * Binds a ProductUiModel into the small shelf product layout and hands its views to
 * BaseProductItemViewHolder through the overridden accessors, so the shared base bind can fill
 * them. Instances come only from from(), because the constructor is private. The init block
 * connects the one-click-to-add component to the host lifecycle. bind sets the binding model
 * before calling super.bind, then sets up the one-click component and the age-validation cover.
 * The two-argument bind installs the item click handler first and then delegates to bind(item).
 */
package com.renretix.detail.views.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.detail.businesslogic.extensions.asGroceriesOneClickProductUiModel
import com.renretix.detail.databinding.ItemSmallProductShelvesBinding
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.views.component.campaigntags.CampaignTagView
import com.renretix.detail.views.component.oneclick.OneClickToAddView
import com.renretix.detail.views.extensions.layoutInflater

class SmallProductItemViewHolder private constructor(val binding: ItemSmallProductShelvesBinding) :
    BaseProductItemViewHolder(binding) {

    /**
     * If the view's context is not a LifecycleOwner, the one-click component is never initialised.
     * The lambda reads onSkuMessage only when a message arrives, so a handler assigned after
     * construction is still used.
     */
    init {
        (binding.root.context as? LifecycleOwner)?.let { lifecycleOwner ->
            oneClickToAddComponent().initComponent(lifecycleOwner) { message, type -> onSkuMessage(message, type) }
        }
    }

    override fun textTitleProduct(): TextView = binding.textTitleProduct
    override fun textPrice(): TextView = binding.textPrice
    override fun textOldPrice(): TextView = binding.textOldPrice
    override fun textViewPricePerUnit(): TextView = binding.textViewPricePerUnit
    override fun topTagComponent(): TextView = binding.tagTop
    override fun bottomTagComponent(): TextView = binding.tagBottom
    override fun campaignTagComponent(): CampaignTagView = binding.campaignTag
    override fun oneClickToAddComponent(): OneClickToAddView = binding.oneClickToAddView
    override fun ageValidationCover(): View = binding.ageValidationCover

    override fun bind(item: ProductUiModel) {
        binding.model = item
        super.bind(item)
        binding.notifyChange()
        // Stores the holder's adapter position at bind time on the model.
        item.position = adapterPosition

        oneClickToAddComponent().bindComponent(
            product = item.asGroceriesOneClickProductUiModel(),
            onNavigate = {
                binding.onItemClick?.onClick(binding.root)
            },
            onShowOverlay = { shouldShowCover ->
                binding.overlay.setVisible(shouldShowCover)
                // Consume clicks so the overlay blocks the item underneath
                binding.overlay.setOnClickListener {}
            },
        )

        setAgeValidationView(item.requireAgeCheck, item.isAdultUser)
    }

    override fun bind(item: ProductUiModel, block: (item: ProductUiModel) -> Unit) {
        // The listener is set before bind so that the notifyChange call inside bind pushes it to
        // the layout together with the model.
        binding.setOnItemClick { block(item) }
        bind(item)
    }

    /**
     * Re-sets the cover's click listener on every bind. The cover shows only when a check is
     * required and the user is not an adult: required true and adult false gives visible, while
     * required true and adult true gives gone.
     */
    private fun setAgeValidationView(requireAgeValidation: Boolean, userAd: Boolean) {
        ageValidationCover().setOnClickListener {
            onAgeValidationClick()
        }
        if (requireAgeValidation and !userAd) {
            ageValidationCover().setVisible()
        } else {
            ageValidationCover().setGone()
        }
    }

    companion object {
        fun from(parent: ViewGroup): SmallProductItemViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = ItemSmallProductShelvesBinding.inflate(parent.layoutInflater(), parent, false)
            return SmallProductItemViewHolder(binding)
        }
    }
}
