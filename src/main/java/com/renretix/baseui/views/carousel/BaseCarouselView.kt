/*
 * A horizontal, swipeable carousel view. bind shows the title, subtitle and an optional "show
 * more" button from a CarouselUiModel, and a RendererAdapter supplied from outside draws the
 * items. Call initListContainer first: addRenderer, addRenderers and setData reach the adapter
 * through safe calls, so they do nothing while it is null. setData sets whether the title
 * separator shows, loads the items into the adapter and scrolls back to the start. setOnShowMore
 * stores the callback that the title button calls.
 */
package com.renretix.baseui.views.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.renretix.baseui.components.adapters.renderer.RendererViewModel
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.baseui.databinding.LayoutCarouselBinding
import com.renretix.baseui.extensions.Carousel
import com.renretix.baseui.extensions.setTypeCarousel
import com.renretix.baseui.extensions.setVisible
import com.renretix.home.ui.component.base.carousel.CarouselUiModel

@SuppressWarnings("TooManyFunctions")
abstract class BaseCarouselView<M : RendererViewModel, UI : CarouselUiModel<M, BaseCarouselView.ExtraData>>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDataBindingComponent<UI, M, LayoutCarouselBinding>(context, attrs, defStyleAttr) {

    private var rendererAdapter: RendererAdapter? = null
    /**
     * Starts as a no-op, so a click before setOnShowMore does nothing. The listener reads this
     * field when the click happens, so a callback set after bind still runs.
     */
    private var onShowMore: (UI) -> Unit = {}

    override fun inflateLayout(from: LayoutInflater): LayoutCarouselBinding {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        return LayoutCarouselBinding.inflate(from, this, true)
    }

    override fun bind(model: UI) {
        super.bind(model)

        binding.apply {
            titleCarousel = model.title
            subTitleCarousel = model.subtitle
            withButtonCarousel = model.withTitleButton
            textButtonCarousel = model.textButton

            binding.apply {

                // The listener is only set when withTitleButton is true. It passes the model from
                // this bind call to the callback.
                if (model.withTitleButton) {
                    buttonTitleAction.setOnClickListener {
                        onShowMore(model)
                    }
                }
            }
        }
    }

    fun showTitleSeparator() {
        binding.textFeatureProductSectionTitle.setVisible()
    }

    /** Used to initialize renderer adapters
     * @param rendererAdapter
     */
    fun initListContainer(rendererAdapter: RendererAdapter) {
        this.rendererAdapter = rendererAdapter
        binding.listFeatureProducts.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // This is the same adapter as the parameter, read back from the field just assigned.
            adapter = this@BaseCarouselView.rendererAdapter
        }
    }

    /** Used to add a renderer to list
     * @param renderer
     */
    fun addRenderer(renderer: ViewRenderer<out Any, out View>) {
        rendererAdapter?.addRenderer(renderer)
    }

    /** Used to add a list of renderers
     * @param renderers
     */
    fun addRenderers(renderers: List<ViewRenderer<*, *>>) {
        rendererAdapter?.addRenderers(renderers)
    }

    /**
     * Used to set data to renderers
     * @param data
     */
    fun setData(data: List<M>) {
        // Shown only when the bound model has a non-empty title and data has at least one item.
        // For example, the title "Deals" with an empty list hides it.
        binding.textFeatureProductSectionTitle.setVisible(
            model?.title != null &&
                model?.title.isNullOrEmpty().not() &&
                data.isEmpty().not()
        )
        // If initListContainer has not run, both adapter calls are skipped.
        rendererAdapter?.clear()
        rendererAdapter?.updateItems(data)
        // Returns to the first item, so a reused carousel does not keep its old scroll offset.
        binding.listFeatureProducts.scrollToPosition(INIT_POSITION)
    }

    /** Used to execute snap effect to renderers
     */
    fun addSnapEffect() {
        val snapHelper: SnapHelper = PagerSnapHelper()
        // attachToRecyclerView throws if the RecyclerView already has an onFlingListener, so
        // clearing it first lets this method run more than once.
        binding.listFeatureProducts.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.listFeatureProducts)
    }

    /** Used to define a listener when button show more is clicked
     * @param action
     */
    open fun setOnShowMore(action: (UI) -> Unit) {
        onShowMore = action
    }

    fun setTypeCarousel(carousel: Carousel) {
        binding.listFeatureProducts.setTypeCarousel(carousel)
    }

    /**
     * Marker type used as the extra-data parameter of CarouselUiModel.
     */
    interface ExtraData

    companion object {
        private const val INIT_POSITION = 0
    }
}
