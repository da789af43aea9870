package com.renretix.detail.views.component.demand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.detail.businesslogic.viewmodel.ShopDemandViewModel
import com.renretix.detail.databinding.LayoutShopDemandBinding
import com.renretix.detail.entities.ui.DemandCapacity
import com.renretix.detail.entities.ui.ShopDemandUIModelRenderer
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Shows a shop's delivery capacity message with a close button. It stays hidden until the demand
 * check gives a message to show.
 */
class ShopDemandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutShopDemandBinding.inflate(LayoutInflater.from(context), this, true)
    private var onResponse: (DemandCapacity) -> Unit = {}
    private var onClose: () -> Unit = {}

    init {
        setGone()
        binding.shopDemandClose.setOnClickListener { onClose() }
    }

    /**
     * The view model is the lifecycle owner's, so the demand is asked once per screen.
     */
    fun initComponent(lifecycleOwner: LifecycleOwner, model: ShopDemandUIModelRenderer) {
        val viewModel = (lifecycleOwner as ViewModelStoreOwner).getViewModel(ShopDemandViewModel::class)
        // Only demand views observe these: the view bound before (this one, or the one it replaced)
        // stops, so each answer reaches the one view that holds the cell.
        viewModel.shopDemandUIModel.removeObservers(lifecycleOwner)
        viewModel.shopDemandTrackingModel.removeObservers(lifecycleOwner)
        viewModel.shopDemandUIModel.observe(lifecycleOwner) { uiModel ->
            if (uiModel.message?.description.isNullOrEmpty()) {
                setGone()
            } else {
                binding.shopDemandMessage.text = uiModel.message?.description
                setVisible()
            }
        }
        viewModel.shopDemandTrackingModel.observe(lifecycleOwner) { onResponse(it.capacity) }
        viewModel.getData(model.shopId)
    }

    fun onResponse(listener: (DemandCapacity) -> Unit) {
        onResponse = listener
    }

    fun onCloseClick(listener: () -> Unit) {
        onClose = listener
    }
}
