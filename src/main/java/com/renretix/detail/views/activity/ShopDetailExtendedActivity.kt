/*
 * Launches and runs the shelve screen from a parcelled ShopDetailShelveUiModel: onCreate reads it,
 * binds the grid, sort button, title and navigation to the view model's LiveData, and only then
 * hands the shelve to init. newIntent and the two extra keys are the launch contract, and
 * asShelveUiModel turns a navigation argument into the parcelled model.
 */
package com.renretix.detail.views.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.renretix.commons.flows.ProductDetailFlows
import com.renretix.detail.R
import com.renretix.detail.businesslogic.repository.SeeOrderInformationRepository
import com.renretix.detail.businesslogic.viewmodel.ShopDetailShelveViewModel
import com.renretix.detail.databinding.ActivityShopDetailExtendedBinding
import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.detail.entities.navigation.ShelveDetailNavArg
import com.renretix.detail.entities.navigation.TypeOfSection
import com.renretix.detail.entities.ui.shelve.ShopDetailShelveUiModel
import com.renretix.detail.entities.ui.shelve.SortOptionUiModel
import com.renretix.detail.views.adapter.ProductsAdapter
import com.renretix.detail.views.component.FreeDeliveryProgressView
import com.renretix.detail.views.component.SortOptionDialog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The shelve detail of a shop: the products of a section, a category or a search, a page at a
 * time, under the shelve's title; with its sorting flag on, a sort button opens the sort options
 * and the products are asked again in the order chosen; a product tapped opens its product screen.
 * When the screen that opened it shows the free-delivery progress, the shelve shows it too, with
 * the cart's amount each time the shelve comes into view.
 */
class ShopDetailExtendedActivity : AppCompatActivity(), SortOptionDialog.SortOptionDialogInteraction {

    private val viewModel: ShopDetailShelveViewModel by viewModel()
    private val productDetailFlows: ProductDetailFlows by inject()
    private lateinit var binding: ActivityShopDetailExtendedBinding
    private val seeOrderInformationRepository: SeeOrderInformationRepository by inject()
    /**
     * Built on first use and added to the root only while it has no parent, so repeated resumes
     * reuse one bar instead of stacking new ones.
     */
    private val freeDeliveryProgress by lazy { FreeDeliveryProgressView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopDetailExtendedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a shelve there is nothing to load, so the screen finishes before any adapter or
        // observer is set up.
        val shelve = intent.getParcelableExtra<ShopDetailShelveUiModel>(EXTRA_SHELVE)
        if (shelve == null) {
            finish()
            return
        }

        // Age-validation taps do nothing here, and SKU messages show as a short toast with their
        // second argument dropped.
        val adapter = ProductsAdapter(
            onItemClick = viewModel::onProductClicked,
            onAgeValidationClick = {},
            onSkuMessage = { message, _ -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
        )
        binding.shelveProducts.adapter = adapter
        // Every span count change installs a new grid layout manager and passes the same count to
        // the adapter's paging indicator.
        viewModel.spanCount.observe(this) { spanCount ->
            binding.shelveProducts.layoutManager = GridLayoutManager(this, spanCount)
            adapter.applyPagingIndicator(spanCount)
        }
        // Found by id on the root rather than through the binding; the header's withSort flag
        // decides whether it shows.
        val sort = binding.root.findViewById<View>(R.id.shelveSort)
        sort.setOnClickListener { viewModel.showSortDialog() }
        viewModel.headerUiModel.observe(this) {
            binding.shelveTitle.text = it.title
            sort.visibility = if (it.withSort) View.VISIBLE else View.GONE
        }
        // Each emission shows a new sort dialog with the emitted option's id, or null when the
        // option is null; the choice comes back through onSortOptionClick.
        viewModel.sortOption.observe(this) { SortOptionDialog.newInstance(it?.id).show(supportFragmentManager, SortOptionDialog.TAG) }
        viewModel.products.observe(this) { adapter.submitList(it) }
        viewModel.pagingState.observe(this) { adapter.updateNetworkState(it) }
        // Only product-detail navigation events are handled; any other UiModel value is ignored.
        viewModel.ui.observe(this) {
            if (it is ShopDetailShelveViewModel.UiModel.ProductDetailNavArg) productDetailFlows.navigateToProductDetail(
                this, it.menuProduct, it.featured, it.upSelling, it.reorder, it.originTracking, it.menuSectionType)
        }
        viewModel.init(shelve)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // A missing extra counts as false; when the pair's second value is null the coroutine
            // ends and no bar is added or updated.
            val progress = seeOrderInformationRepository
                .getInitialProgress(intent.getBooleanExtra(EXTRA_SHOW_FREE_DELIVERY_PROGRESS, false)).second ?: return@launch
            if (freeDeliveryProgress.parent == null) (binding.root as ViewGroup).addView(freeDeliveryProgress.apply { bind(progress) })
            freeDeliveryProgress.updateValue(0.0, seeOrderInformationRepository.getOrderInformation().totalAmount)
        }
    }

    override fun onSortOptionClick(option: SortOptionUiModel) {
        viewModel.onSort(option)
    }

    companion object {
        const val EXTRA_SHELVE = "shelve"
        const val EXTRA_SHOW_FREE_DELIVERY_PROGRESS = "show_free_delivery_progress"

        /**
         * Only the shelve is put here; callers add EXTRA_SHOW_FREE_DELIVERY_PROGRESS themselves,
         * as ShopDetailShelveFlowsImpl does.
         */
        fun newIntent(context: Context, shelve: ShopDetailShelveUiModel): Intent =
            Intent(context, ShopDetailExtendedActivity::class.java).putExtra(EXTRA_SHELVE, shelve)
    }
}

/**
 * The shelve a navigation argument opens: a category's products when it names a category, a
 * section's when it names a section, otherwise the shop's search.
 */
fun ShelveDetailNavArg.asShelveUiModel(): ShopDetailShelveUiModel {
    val section = SimpleMenuSection(
        sectionId = sectionId ?: 0L,
        name = sectionName.orEmpty(),
        tags = tags,
        requiresAgeCheck = requiresAgeCheck
    )
    // Example: type CATEGORY with sectionId 12 gives categoryId 12 and reads as CATEGORY; CATEGORY
    // with a null sectionId gives 0 and, with fromSection false, reads as SEARCH; type SECTION
    // gives 0 and true, read as SECTION. An empty title falls back to the section name.
    return ShopDetailShelveUiModel(
        shopId = shopId,
        shopName = shopName.orEmpty(),
        menuId = menuId,
        simpleMenuSection = section,
        categoryId = if (type == TypeOfSection.CATEGORY) sectionId ?: 0L else 0L,
        fromSection = type == TypeOfSection.SECTION,
        title = title.ifEmpty { section.name },
        bannerUrl = bannerUrl,
        businessType = businessType.orEmpty(),
        isDarkstore = isDarkStore,
        sectionImageType = sectionImageType,
        categoryIndex = categoryIndex,
        origin = originTracking.orEmpty()
    )
}
