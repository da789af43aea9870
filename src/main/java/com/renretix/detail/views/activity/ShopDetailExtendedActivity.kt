package com.renretix.detail.views.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.renretix.detail.businesslogic.viewmodel.ShopDetailShelveViewModel
import com.renretix.detail.databinding.ActivityShopDetailExtendedBinding
import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.detail.entities.navigation.ShelveDetailNavArg
import com.renretix.detail.entities.navigation.TypeOfSection
import com.renretix.detail.entities.ui.shelve.ShopDetailShelveUiModel
import com.renretix.detail.views.adapter.ProductsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The shelve detail of a shop: the products of a section, a category or a search, a page at a
 * time, under the shelve's title.
 */
class ShopDetailExtendedActivity : AppCompatActivity() {

    private val viewModel: ShopDetailShelveViewModel by viewModel()
    private lateinit var binding: ActivityShopDetailExtendedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopDetailExtendedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val shelve = intent.getParcelableExtra<ShopDetailShelveUiModel>(EXTRA_SHELVE)
        if (shelve == null) {
            finish()
            return
        }

        val adapter = ProductsAdapter(
            onItemClick = viewModel::onProductClicked,
            onAgeValidationClick = {},
            onSkuMessage = { message, _ -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
        )
        binding.shelveProducts.adapter = adapter
        viewModel.spanCount.observe(this) { spanCount ->
            binding.shelveProducts.layoutManager = GridLayoutManager(this, spanCount)
            adapter.applyPagingIndicator(spanCount)
        }
        viewModel.headerUiModel.observe(this) { binding.shelveTitle.text = it.title }
        viewModel.products.observe(this) { adapter.submitList(it) }
        viewModel.pagingState.observe(this) { adapter.updateNetworkState(it) }
        viewModel.init(shelve)
    }

    companion object {
        const val EXTRA_SHELVE = "shelve"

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
