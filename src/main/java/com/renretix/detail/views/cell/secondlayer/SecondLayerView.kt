/*
 * Shows a paged category list driven by SecondLayerViewModel. Construction sets up the
 * RecyclerView and adapter. initViewModel must then run before bind or onExpand, because it sets
 * the lateinit view model and lifecycle owner that both of them use. Each bind detaches the
 * observers from the current streams, applies the new model to the view model and observes again.
 * The observers feed pages and network state to the adapter, drive the loading flag and report
 * errors. onExpand asks the view model for sections and pushes the result into the adapter.
 */
package com.renretix.detail.views.cell.secondlayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.divider.ItemDividerHelper
import com.renretix.detail.R
import com.renretix.detail.businesslogic.repository.SecondLayerRepository
import com.renretix.detail.businesslogic.viewmodel.SecondLayerViewModel
import com.renretix.detail.databinding.LayoutSecondLayerViewBinding
import com.renretix.detail.entities.enums.SecondLayerError
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.ui.SecondLayerUiModel
import com.renretix.detail.views.adapter.CategoryAdapter
import com.renretix.detail.views.viewmodel.ViewModelProvidersSupport
import com.renretix.di.core.PeyaKoinComponent
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmOverloads

class SecondLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSecondLayerView(context, attrs, defStyleAttr), PeyaKoinComponent {

    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var viewModel: SecondLayerViewModel
    /**
     * The adapter receives this view as its constructor argument.
     */
    private val categoryAdapter: CategoryAdapter = CategoryAdapter(this)

    // Resolved lazily from the root Koin scope
    private val repository: SecondLayerRepository by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE skips locking, so the first access has to happen on a single
        // thread, as it does from initViewModel.
        getKoin().get<SecondLayerRepository>()
    }

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.context.apply {
            // initialPrefetchItemCount only takes effect when this list is nested inside another
            // RecyclerView.
            val linearLayoutManager = LinearLayoutManager(this).apply { initialPrefetchItemCount = 20 }
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.addItemDecoration(ItemDividerHelper(this))
            recyclerView.adapter = categoryAdapter
        }
    }

    private fun setObservables() {
        // Four of the streams are nullable and are skipped silently when absent, while
        // secondLayerError is always observed.
        viewModel.categories?.observe(lifecycleOwner, Observer {
            setPagedList(it)
        })
        viewModel.networkState?.observe(lifecycleOwner, Observer {
            categoryAdapter.updateNetworkState(it)
        })
        viewModel.initialLoading?.observe(lifecycleOwner, Observer {
            binding.setLoading(it.loading)
        })
        viewModel.emptyFirstResult?.observe(lifecycleOwner, Observer {
            // Only a true value reports EMPTY_CATALOG, and false is ignored.
            if (it)
                notifyError(SecondLayerError.EMPTY_CATALOG)
        })
        viewModel.secondLayerError.observe(lifecycleOwner, Observer {
            notifyError(it)
        })
    }

    private fun removeObservables() {
        // removeObservers drops every observer registered with this owner, so repeated binds do
        // not stack duplicate callbacks.
        viewModel.categories?.removeObservers(lifecycleOwner)
        viewModel.networkState?.removeObservers(lifecycleOwner)
        viewModel.initialLoading?.removeObservers(lifecycleOwner)
        viewModel.emptyFirstResult?.removeObservers(lifecycleOwner)
        viewModel.secondLayerError.removeObservers(lifecycleOwner)
    }

    private fun setPagedList(currentList: PagedList<BaseCategoryUiModel>) {
        categoryAdapter.submitList(currentList)
    }

    override fun defaultConfiguration() {
        super.defaultConfiguration()
        initRecyclerView(binding.recyclerView)
    }

    /**
     * Calling bind or onExpand before this method throws UninitializedPropertyAccessException.
     */
    override fun initViewModel(viewModelSupport: ViewModelProvidersSupport) {
        viewModel = viewModelSupport.create(SecondLayerViewModel::class.java, SecondLayerViewModel.Factory(repository))
        lifecycleOwner = viewModelSupport.currentLifecycleOwner()
        categoryAdapter.setLoading(R.layout.second_layer_shimmer_row)
        categoryAdapter.initViewModel(viewModelSupport)
    }

    override fun bind(model: SecondLayerUiModel) {
        // Observers leave the current streams before the model is applied, then attach to whatever
        // streams the view model exposes afterwards.
        removeObservables()
        viewModel.initViewModel(model)
        setObservables()
    }

    override fun inflateLayout(): LayoutSecondLayerViewBinding {
        return LayoutSecondLayerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onExpand(position: Int, item: BaseCategoryUiModel) {
        // Each expand call adds a new observer to the returned stream, and the pair's two values
        // go to the adapter as they are.
        viewModel.sections(position, item).observe(lifecycleOwner, Observer {
            categoryAdapter.notifyItemUpdate(it.first, it.second)
        })
    }
}
