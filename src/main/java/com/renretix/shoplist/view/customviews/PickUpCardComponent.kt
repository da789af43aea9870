/*
 * Hosts a pick-up card whose behaviour is driven by a view model that Koin resolves from the
 * hosting lifecycle owner. The view model's event stream is observed once, from the constructor
 * through defaultConfiguration, and bind later passes the model to that view model. A Text event
 * updates the message, and a Clicked event is forwarded to the registered interaction. The map
 * button click goes to the view model rather than straight to the interaction, so only a Clicked
 * event from its stream reaches the host.
 */
package com.renretix.shoplist.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelStoreOwner
import com.renretix.baseui.components.mvvm.BaseMVVMComponent
import com.renretix.shoplist.businesslogic.viewmodels.PickUpCardViewModel
import com.renretix.shoplist.databinding.LayoutPickupCardBinding
import com.renretix.shoplist.view.uimodels.PickUpCardUiEvent
import com.renretix.shoplist.view.uimodels.PickUpCardUiModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PickUpCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMVVMComponent<PickUpCardUiModel, LayoutPickupCardBinding>(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access, which is already inside the constructor through
     * defaultConfiguration. If the lifecycle owner is not a ViewModelStoreOwner, building the view
     * throws.
     */
    private val viewModel: PickUpCardViewModel by lazy {
        (lifecycleOwner as? ViewModelStoreOwner)?.getViewModel<PickUpCardViewModel>()
            ?: throw IllegalArgumentException("This LifeCycleOwner is not a ViewModelStoreOwner")

    }
    /**
     * When nothing is registered, Clicked events are dropped without error.
     */
    private var interaction: PickUpCardComponentInteraction? = null

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    internal fun addOnPickUpCardComponentInteraction(interaction: PickUpCardComponentInteraction) {
        this.interaction = interaction
    }

    override fun defaultConfiguration() {
        super.defaultConfiguration()
        binding.buttonShowPickupMap.setUnderLine()
        // Observed once per view, not per bind, so calling bind again does not add more observers.
        viewModel.pickUpCardEvent.observe {
            when (it) {
                is PickUpCardUiEvent.Text -> binding.textPickupCardMessage.text = it.text
                is PickUpCardUiEvent.Clicked -> {
                    interaction?.onShowMap()
                }
                else -> {}
            }
        }
    }

    override fun bind(model: PickUpCardUiModel) {
        super.bind(model)
        // Initialises the view model before the listener is wired, so a click after bind always
        // reaches an initialised view model.
        viewModel.init(model)
        binding.buttonShowPickupMap.setOnClickListener { viewModel.onShowMap() }
    }

    override fun inflateLayout(from: LayoutInflater): LayoutPickupCardBinding {
        return LayoutPickupCardBinding.inflate(from, this, true)
    }

    interface PickUpCardComponentInteraction {
        fun onShowMap()
        fun onRemove()
    }
}
