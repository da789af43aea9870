/*
 * Item view for a simple featured product. init sets wrap-content frame layout params and the
 * default configuration. inflateLayout inflates the binding and wires the container's touch and
 * click events to this view. bind pushes the model into the binding and loads the product image.
 * checkZone fills in the image and name bounds before the base class decides which zone was
 * touched.
 */
package com.renretix.home.ui.component.featureproduct.item.simple

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.renretix.home.databinding.ItemFeatureProductBinding
import com.renretix.home.ui.component.featureproduct.item.BaseFeatureProductItemView

class SimpleFeatureProductItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseFeatureProductItemView<SimpleFeatureProductItemUiModel, ItemFeatureProductBinding>(context, attrs, defStyleAttr) {

    init {
        // Wrap-content on both axes lets the card size itself to the inflated layout rather than
        // stretch to its parent.
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        defaultConfiguration()
    }

    /**
     * Overwrites the given rects with the hit rectangles of the image and name views, in their
     * parent's coordinates, so the base comparison sees current positions.
     */
    override fun checkZone(x: Int, y: Int, image: Rect, name: Rect): String {
        binding.imageProduct.getHitRect(image)
        binding.textProductName.getHitRect(name)
        return super.checkZone(x, y, image, name)
    }

    override fun inflateLayout(from: LayoutInflater): ItemFeatureProductBinding {
        // attachToParent is true, so the inflated layout becomes a child of this view and the
        // binding is returned for later binds.
        return ItemFeatureProductBinding.inflate(from, this, true).apply {
            containerFeatureProduct.setOnTouchListener(this@SimpleFeatureProductItemView)
            containerFeatureProduct.setOnClickListener(this@SimpleFeatureProductItemView)
        }
    }

    override fun bind(model: SimpleFeatureProductItemUiModel) {
        super.bind(model)
        binding.item = model
        val image = model.image
        setImage(binding.imageProduct, image)
        // Forces the binding to apply item and other pending changes now instead of on the next
        // frame.
        binding.executePendingBindings()
    }
}
