/*
 * Shows the shop detail screen: the data-binding base class inflates the shop-detail layout, and
 * once the view exists its container gets a sections list built from the fragment's context.
 */
package com.renretix.detail.views.shopdetail

import android.os.Bundle
import com.renretix.detail.R
import com.renretix.detail.businesslogic.viewmodel.GroceriesShopDetailViewModel
import com.renretix.detail.databinding.FragmentShopDetailBinding
import com.renretix.detail.views.fragment.BaseFragmentDataBinding
import com.renretix.detail.views.sectiongrid.SectionsListComponent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.lifecycle.ViewModelStoreOwner

class ShopDetailFragment : BaseFragmentDataBinding<FragmentShopDetailBinding>(R.layout.fragment_shop_detail) {

    /**
     * Built on first access from lifecycleOwner, not from the fragment; throws
     * IllegalArgumentException if that owner is not a ViewModelStoreOwner.
     */
    private val viewModel: ShopDetailViewModel by lazy {
        (lifecycleOwner as? ViewModelStoreOwner)?.getViewModel<ShopDetailViewModel>()
            ?: throw IllegalArgumentException("This LifeCycleOwner is not a ViewModelStoreOwner")
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so fragments of that activity share
     * one instance.
     */
    private val groceriesShopDetailViewModel: GroceriesShopDetailViewModel by sharedViewModel()

    companion object {
        fun getInstance(): ShopDetailFragment {
            return ShopDetailFragment()
        }
    }

    override fun onViewCreated(viewDataBinding: FragmentShopDetailBinding, savedInstanceState: Bundle?) {
        // requireContext throws if the fragment is not attached.
        viewDataBinding.container.addView(SectionsListComponent(context = requireContext()))
    }
}
