/*
 * Implements an add-to-cart bubble for a grocery product that shows either an add button or the
 * product's current count, and opens a timed plus/minus card for editing it. Tapping add shows a
 * spinner and asks OneClickToAddViewModel whether the product has options: products with options
 * go to onNavigate, and the rest pass a shop SKU check whose allowed result opens the card at one.
 * Each button press restarts a DELAY timer, and when it fires the edited count is written into the
 * product and sent to the view model. Limit results from SkuLimitViewModel disable buttons and
 * raise toasts. initComponent and bindComponent must both run before any click, since they set the
 * callbacks used here.
 */
package com.renretix.detail.views.component.oneclick

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.components.mvvm.BaseMVVMComponent
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaToast
import com.renretix.detail.R
import com.renretix.detail.businesslogic.viewmodel.OneClickToAddViewModel
import com.renretix.detail.businesslogic.viewmodel.SkuLimitViewModel
import com.renretix.detail.databinding.OneClickLayoutBinding
import com.renretix.detail.entities.ui.shelve.GroceriesOneClickProductUiModel
import com.renretix.di.core.PeyaKoinComponent
import kotlin.LazyThreadSafetyMode
import com.renretix.di.core.inject

class OneClickToAddView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMVVMComponent<GroceriesOneClickProductUiModel, OneClickLayoutBinding>(context, attrs, defStyleAttr),
    PeyaKoinComponent {

    companion object {
        /**
         * Bounds are applied only by updateButtonsState: minus is disabled at one or below and
         * plus at 99 or above.
         */
        const val MIN_COUNTER = 1
        const val MAX_COUNTER = 99
        /**
         * Idle time in milliseconds, used both for committing edits and for closing an untouched
         * card.
         */
        private const val DELAY = 2000L
    }

    /**
     * Last count confirmed by the view model; it drives the bubble.
     */
    private var currentCounter: Int = 0
    /**
     * Working count while the card is open; it reaches the view model only when the commit timer
     * fires.
     */
    private var editionModeCounter: Int = 0
    /**
     * True while the card is open; it stops updateView from changing the bubble and lets focus
     * loss close the card.
     */
    private var editionMode: Boolean = false
    private var product: GroceriesOneClickProductUiModel? = null
    /**
     * Resolved on first use without locking, which is enough while only UI callbacks touch it.
     */
    private val viewModel: OneClickToAddViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val skuViewModel: SkuLimitViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. One handler
     * holds both the auto-close and commit runnables, so a single removeCallbacksAndMessages(null)
     * cancels either.
     */
    private var handlerTimer: Handler = Handler()
    /**
     * onShowMessage is set by initComponent and the other two by bindComponent; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var onNavigate: (GroceriesOneClickProductUiModel) -> Unit
    private lateinit var onShowMessage: (message: String, type: PeyaToast.ToastType) -> Unit
    private lateinit var onShowOverlay: (Boolean) -> Unit

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
        // Runs updateView(0) last, so a new view starts with the add button showing.
        setViewsTriggers()
    }

    // Commits the edited count once the user stops interacting for DELAY ms, then closes the edit card.
    private fun applyActionAndClose(firstInteraction: Boolean = false) {
        // Clearing pending runnables restarts the window on every press. For example, presses at 0
        // s and 1.5 s commit once at 3.5 s with the final count. It also drops the bare close
        // runnable posted by openAnimation.
        handlerTimer.removeCallbacksAndMessages(null)
        handlerTimer.postDelayed({
            product?.let {
                // The count is stored on the product data before the product itself is sent.
                it.data?.count = editionModeCounter
                viewModel.onOneClickToAdd(it)
                closeAnimation()
                // Only initOnFirstClick passes true, so the success toast follows a first add but
                // not later edits.
                if (firstInteraction) {
                    showAddedToCartMessage()
                }
            }

        }, DELAY)
    }

    private fun closeAnimation() {
        binding.buttonsCardContainer.startAnimation(
            AnimationUtils.loadAnimation(
                binding.root.context, R.anim.one_click_animation_out
            )
        )
        // Clearing the flag lets later updateView calls refresh the bubble again.
        editionMode = false
        onShowOverlay.invoke(false)
        setGone(binding.buttonsCardContainer)
    }

    private fun disableMinusButton() {
        binding.removeButton.isEnabled = false
        binding.removeButton.setBackgroundResource(R.drawable.disabled_minus)
    }

    private fun disablePlusButton() {
        binding.addButton.isEnabled = false
        binding.addButton.setBackgroundResource(R.drawable.disabled_add)
    }

    private fun enableMinusButton() {
        binding.removeButton.isEnabled = true
        binding.removeButton.setBackgroundResource(R.drawable.night_blue_remove)
    }

    private fun enablePlusButton() {
        binding.addButton.isEnabled = true
        binding.addButton.setBackgroundResource(R.drawable.night_blue_add)
    }

    private fun initOnFirstClick() {
        // On a first add from zero this gives one; openAnimation's updateView then keeps minus
        // disabled, because one is MIN_COUNTER.
        editionModeCounter += 1
        disableMinusButton()
        openAnimation()
        updateView(editionModeCounter)
        // Must come after openAnimation so that its auto-close runnable is replaced by the commit
        // runnable.
        applyActionAndClose(true)
    }

    private fun onMinusOneClick() {
        product?.let {
            editionModeCounter -= 1
            updateView(editionModeCounter)
            // The limit check uses the new count; its results arrive through the
            // skuViewModel.eventState observer.
            skuViewModel.checkSkuLimit(it.data, editionModeCounter, it.shopId)
            // Plus is enabled after this step because lowering the count cannot exceed a limit.
            enablePlusButton()
            applyActionAndClose()
        }
    }

    private fun onPlusOneClick() {
        product?.let {
            editionModeCounter += 1
            updateView(editionModeCounter)
            skuViewModel.checkSkuLimit(it.data, editionModeCounter, it.shopId)
            enableMinusButton()
            applyActionAndClose()
        }
    }

    private fun openAnimation() {
        product?.let {
            // Other instances observe this and close their own open cards, as handled by the
            // OnFocusLost branch.
            viewModel.sendFocusChange()
            setVisible(binding.buttonsCardContainer)
            binding.buttonsCardContainer.startAnimation(
                AnimationUtils.loadAnimation(
                    binding.root.context, R.anim.one_click_animation_in
                )
            )
            editionMode = true
            updateView(editionModeCounter)
            onShowOverlay.invoke(true)
            skuViewModel.checkSkuLimit(it.data, editionModeCounter, it.shopId)
            // Closes the card without committing if no button is pressed; any later press cancels
            // this runnable.
            handlerTimer.postDelayed({
                closeAnimation()
            }, DELAY)
        }
    }

    private fun setObservers(lifecycleOwner: LifecycleOwner) {
        viewModel.eventState.observe(lifecycleOwner, {
            when (it) {
                is OneClickToAddViewModel.Result.UpdateCounter -> {
                    // While the card is open, updateView updates only the card counter and leaves
                    // the bubble alone.
                    currentCounter = it.value
                    updateView(currentCounter)
                }
                is OneClickToAddViewModel.Result.HasOptions -> {
                    // Products with options are not added inline: the add bubble is restored and
                    // the product goes to onNavigate.
                    product?.let { value ->
                        setInvisible(binding.spinner)
                        setVisible(binding.bubbleAddButton)
                        this.onNavigate(value)
                    }
                }
                is OneClickToAddViewModel.Result.HasNotOptions -> {
                    // The answer arrives on shopSkuValidation and is handled further down.
                    product?.let { value ->
                        skuViewModel.checkShopSkuLimitBeforeAdd(editionModeCounter, value.shopId)
                    }
                }
            }
        })
        viewModel.viewInteraction.observe(lifecycleOwner, {
            when (it) {
                is OneClickToAddViewModel.ViewInteraction.OnFocusLost -> {
                    // Another product took the focus: close this one's edit card right away.
                    if (product != null && editionMode && product!!.productId != it.productId) {
                        handlerTimer.removeCallbacksAndMessages(null)
                        closeAnimation()
                    }
                }

            }
        })
        viewModel.featureEnabled.observe(lifecycleOwner, { featureEnabled ->
            if (featureEnabled) {
                // A false value leaves the root's visibility unchanged.
                setVisible(binding.root)
            }
        })
        skuViewModel.eventState.observe(lifecycleOwner, {
            // Each limit result only disables buttons; buttons are enabled again by presses or
            // updateButtonsState.
            when (it) {
                is SkuLimitViewModel.Result.MaxPerItemReached -> {
                    disablePlusButton()
                }

                is SkuLimitViewModel.Result.SKUShopLimit -> {
                    disablePlusButton()
                    showMaxShopSkuMessage()
                }

                is SkuLimitViewModel.Result.SKUProductLimit -> {
                    disablePlusButton()
                    showMaxProductSkuMessage()
                }

                is SkuLimitViewModel.Result.MinPerItemReached -> {
                    disableMinusButton()
                }
            }
        })
        skuViewModel.shopSkuValidation.observe(lifecycleOwner, {
            when (it) {
                is SkuLimitViewModel.ShopSkuValidationResult.TransactionAllowed -> initOnFirstClick()
                is SkuLimitViewModel.ShopSkuValidationResult.TransactionDeny -> {
                    setInvisible(binding.spinner)
                    setVisible(binding.bubbleAddButton)
                    showMaxShopSkuMessage()
                }
            }
        })
    }

    private fun setViewsTriggers() {
        binding.apply {
            bubbleAddButton.setOnClickListener {
                setInvisible(bubbleAddButton)
                setVisible(spinner)
                viewModel.checkHasOptions()
                viewModel.trackProductClicked()
            }
            bubbleCounterContainer.setOnClickListener {
                // Editing starts from the confirmed count, so a bubble showing 3 opens the card at
                // 3.
                editionModeCounter = currentCounter
                openAnimation()
            }
            addButton.setOnClickListener {
                onPlusOneClick()
            }
            removeButton.setOnClickListener {
                onMinusOneClick()
            }
        }
        updateView(currentCounter)
    }

    private fun showAddedToCartMessage() {
        this.onShowMessage.invoke(
            resources.getString(R.string.product_added_to_cart), PeyaToast.ToastType.TYPE_POSITIVE
        )
    }

    private fun showMaxProductSkuMessage() {
        this.onShowMessage.invoke(
            resources.getString(R.string.product_sku_limit), PeyaToast.ToastType.TYPE_INFO
        )
    }

    private fun showMaxShopSkuMessage() {
        this.onShowMessage.invoke(
            resources.getString(R.string.shop_sku_limit), PeyaToast.ToastType.TYPE_INFO
        )
    }

    private fun updateButtonsState(counter: Int) {
        // For example, 1 disables minus and enables plus, 50 enables both, and 99 enables minus
        // and disables plus.
        if (counter <= MIN_COUNTER) {
            disableMinusButton()
        } else {
            enableMinusButton()
        }
        if (counter >= MAX_COUNTER) {
            disablePlusButton()
        } else {
            enablePlusButton()
        }
    }

    private fun updateView(counter: Int) {
        // The bubble only reflects the count while the edit card is closed.
        if (!editionMode) {
            if (counter == 0) {
                setVisible(binding.bubbleAddButton)
                setInvisible(binding.bubbleCounterContainer)
            } else {
                setInvisible(binding.bubbleAddButton)
                setVisible(binding.bubbleCounterContainer)
                binding.bubbleCounter.text = counter.toString()
            }
        }
        // Every count update ends the loading state begun by the add button.
        setInvisible(binding.spinner)
        updateButtonsState(counter)
        binding.counter.text = counter.toString()
    }

    fun initComponent(
        lifecycleOwner: LifecycleOwner,
        onShowSkuMessage: (message: String, type: PeyaToast.ToastType) -> Unit
    ) {
        this.onShowMessage = onShowSkuMessage
        // Observers are registered before the feature check, so the featureEnabled result has a
        // listener.
        setObservers(lifecycleOwner)
        viewModel.checkFeatureEnabled()
    }

    fun bindComponent(
        product: GroceriesOneClickProductUiModel,
        onNavigate: (GroceriesOneClickProductUiModel) -> Unit,
        onShowOverlay: (Boolean) -> Unit
    ) {
        this.product = product
        this.onShowOverlay = onShowOverlay
        this.onNavigate = onNavigate
        // The view model needs the product before checkHasOptions or tracking calls are made.
        viewModel.initViewModel(product)
    }

    override fun inflateLayout(from: LayoutInflater): OneClickLayoutBinding {
        // Passing true attaches the inflated layout directly to this FrameLayout.
        return OneClickLayoutBinding.inflate(from, this, true)
    }

}
