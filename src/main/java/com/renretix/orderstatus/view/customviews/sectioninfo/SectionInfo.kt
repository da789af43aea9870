/*
 * Renders one order-status section as a view that inflates its own layout and shows a title,
 * description, optional image and an optional action button. Values arrive through data binding
 * attributes, through setData with a Section model, or one setter at a time. setType picks the
 * action's icon and label, and setAction makes the action visible. Clicks on the action are
 * forwarded with that action to the registered SectionInfoClickListener. Vertical padding can come
 * from XML styled attributes at construction or from the model later, and the later call wins.
 */
package com.renretix.orderstatus.view.customviews.sectioninfo

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.utils.DateFormatter
import com.renretix.orderstatus.R
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import com.renretix.orderstatus.view.uimodels.Section
import kotlinx.android.synthetic.main.order_status_section_layout.view.*

@BindingMethods(
    value = [
        BindingMethod(
            type = SectionInfo::class,
            attribute = "app:setTittle",
            method = "setTitle"
        ),
        BindingMethod(
            type = SectionInfo::class,
            attribute = "app:setDescription",
            method = "setDescription"
        ),
        BindingMethod(
            type = SectionInfo::class,
            attribute = "app:setImage",
            method = "setImage"
        ),
        BindingMethod(
            type = SectionInfo::class,
            attribute = "app:showAction",
            method = "showAction"
        ),
        BindingMethod(
            type = SectionInfo::class,
            attribute = "app:setType",
            method = "setType"
        ),
        BindingMethod(
            type = SectionInfo::class,
            attribute = "app:setVerticalPadding",
            method = "setVerticalPadding"
        ),
        BindingMethod(
            type = SectionInfo::class,
            attribute = "app:setData",
            method = "setData"
        ),
        BindingMethod(
            type = SectionInfo::class,
            attribute = "app:onSectionInfoClickListener",
            method = "setOnSectionInfoClickListener"
        )
    ]
)
/**
 * The BindingMethods table maps each XML attribute to a setter. The attribute name and method name
 * can differ: app:setTittle calls setTitle, and app:onSectionInfoClickListener calls
 * setOnSectionInfoClickListener.
 */
class SectionInfo : ConstraintLayout, PeyaKoinComponent {

    // Read when the action is clicked, not when setAction runs, so a listener registered after
    // setAction still receives clicks; while it is null, clicks do nothing.
    private var sectionInfoClickListener: SectionInfoClickListener? = null

    // All three constructors go through init, so the layout is inflated before any setter touches
    // its child views.
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(context, attrs)
        val formatter = DateFormatter
    }

    // Inverts the flag: buttonActionEnable is visible only when actionEnable is false.
    fun actionEnable(actionEnable: Boolean) {
        buttonActionEnable.setVisible(!actionEnable)
    }

    // Each call replaces the previous click handler, so only the most recent action is delivered.
    fun setAction(action: Section.Action) {
        showAction()
        contentAction.setOnClickListener {
            sectionInfoClickListener?.onSectionInfoClickListener(action)
        }
    }

    // A null model or null fields leave the matching views unchanged. The type is applied before
    // the action, so the icon and label are set by the time contentAction is shown.
    fun setData(sectionUI: Section?) {
        with(sectionUI) {
            sectionUI?.type?.let { setType(it) }
            sectionUI?.title?.let { setTitle(it) }
            sectionUI?.description?.let { setDescription(it) }
            sectionUI?.imageUrl?.let { setImage(it) }
            sectionUI?.verticalPadding?.let { setVerticalPadding(it.toInt()) }
            sectionUI?.action?.let { setAction(it) }
            sectionUI?.actionEnable?.let { actionEnable(it) }
        }
    }

    fun setDescription(description: String) {
        textDescription.text = description
    }

    // The image is made visible before loading, and nothing in this class hides it again.
    fun setImage(url: String) {
        imageDescription.setVisible()
        imageDescription.load(url)
    }

    fun setOnSectionInfoClickListener(sectionInfoClickListener: SectionInfoClickListener) {
        this.sectionInfoClickListener = sectionInfoClickListener
    }

    fun setTitle(tittle: String) {
        textTittle.text = tittle
    }

    // Types other than these three leave the action icon and label as they are.
    fun setType(type: Section.Type) {
        when (type) {
            Section.Type.RECEIPT -> initForReceipt()
            Section.Type.PHONE -> initForPhone()
            Section.Type.ADDRESS -> initForAddress()
            else -> { }
        }
    }

    // Horizontal padding on content is forced to 0, so a value of 16 gives top and bottom 16 px
    // and left and right 0.
    fun setVerticalPadding(paddingInPixels: Int) {
        content.setPadding(0, paddingInPixels, 0, paddingInPixels)
    }

    fun showAction() {
        contentAction.setVisible()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Attaches the inflated layout to this view, which the synthetic view references below
        // depend on.
        inflate(context, R.layout.order_status_section_layout, this)
        attrs?.let {
            val styledAttr = context.obtainStyledAttributes(it, R.styleable.SectionInfo, 0, 0)
            // When attrs exist but omit verticalPadding, this still resets the vertical padding to
            // 0.
            setVerticalPadding(styledAttr.getDimensionPixelOffset(R.styleable.SectionInfo_verticalPadding, 0))
            // Returns the TypedArray to the framework after its single value has been read.
            styledAttr.recycle()
        }
    }

    private fun initForAddress() {
        imageAction.setImageResource(R.drawable.ic_map_module)
        textAction.setText(R.string.map)
    }

    private fun initForPhone() {
        imageAction.setImageResource(R.drawable.ic_phone_os)
        textAction.setText(R.string.call)
        // The flag is read on every setType call, and it hides the icon, label and separator
        // together.
        imageAction.setVisible(!OrderStatusFlagState.hideCallToVendor)
        textAction.setVisible(!OrderStatusFlagState.hideCallToVendor)
        lineSeparator.setVisible(!OrderStatusFlagState.hideCallToVendor)
    }

    private fun initForReceipt() {
        imageAction.setImageResource(R.drawable.ic_order_detail_module)
        textAction.setText(R.string.detail)
    }
}
