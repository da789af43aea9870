/*
 * Shows a paged list of products, taking each row's view type from the product itself and handing
 * view holder creation and binding to ProductItemViewHolderFactory, while loading rows stay with
 * the base adapter. Before each bind, the product is given the current age-validation result and
 * its position, then passed on with the three callbacks.
 */
package com.renretix.detail.views.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.paging.adapter.BasePagedListAdapter
import com.renretix.baseui.components.paging.adapter.isItem
import com.renretix.baseui.components.paging.adapter.isProgressType
import com.renretix.baseui.databinding.ItemDefaultLoadingBinding
import com.renretix.baseui.views.PeyaToast
import com.renretix.detail.entities.ui.AgeValidationStatus
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.views.adapter.diff.DiffProductUiItem
import com.renretix.detail.views.adapter.viewholder.factory.ProductItemViewHolderFactory
import org.koin.core.KoinComponent
import org.koin.core.inject

class ProductsAdapter(
    private val onItemClick: (ProductUiModel) -> Unit,
    private val onAgeValidationClick: () -> Unit,
    private val onSkuMessage: (String, PeyaToast.ToastType) -> Unit,
) : BasePagedListAdapter<ProductUiModel, ItemDefaultLoadingBinding>(DiffProductUiItem), KoinComponent {

    /**
     * Koin resolves this lazily on first access, so an AgeValidationStatus definition must be
     * registered before the first row is bound.
     */
    private val ageValidationState: AgeValidationStatus by inject()

    fun applyPagingIndicator(spanCount: Int) {
        // The loading placeholder layout is built for the given grid span count.
        setLoading(ProductItemViewHolderFactory.shimmerLayout(spanCount))
    }

    override fun getItemViewType(position: Int): Int {
        // Item rows use the product's own type instead of the base type; when getItem returns
        // null, the trailing elvis keeps the base type.
        val type = super.getItemViewType(position)
        return if (isItem(type)) {
            getItem(position)?.type
        } else {
            type
        } ?: type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions whose item is still null are left unbound.
        getItem(position)?.run {
            // This is read again on every bind, so rows that rebind pick up any change in age
            // validation.
            isAdultUser = ageValidationState.isAdultUser()

            // apply writes the adapter position onto the model before the factory receives it.
            ProductItemViewHolderFactory.bind(
                holder, apply { this.position = position }, onItemClick,
                onAgeValidationClick,
                onSkuMessage
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Progress rows use the base adapter's loading holder, and every other view type comes
        // from the factory.
        return if (isProgressType(viewType)) {
            super.onCreateViewHolder(parent, viewType)
        } else {
            ProductItemViewHolderFactory.factory(parent, viewType)
        }
    }
}
