/*
 * Provides the shared base for a shop-detail app bar header: it holds the bound header model, the
 * listener for user actions and the icon visibility flags, while subclasses supply the real views
 * through the abstract methods. Scroll offsets reported by the AppBarLayout are turned into single
 * onCollapse/onExpand calls, tracked by expandSent, and into showing or hiding the info view.
 * Header images get a placeholder and an error drawable chosen by business type. The show* icon
 * methods record the requested flag before delegating to the subclass's update* hook, and a
 * subclass must call addOnOffsetChangedListener itself for any scroll handling to run.
 */
package com.renretix.shopdetail.header

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.renretix.R
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.extensions.load
import com.renretix.baseui.utils.ui.LayoutInflaterHelper
import com.renretix.commons.flows.joker.views.JokerTiersBaseCustomView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.getUiComponent
import com.renretix.extensions.layoutParams
import com.renretix.models.extensions.space
import com.renretix.models.models.stamps.Stamp
import com.renretix.models.models.utils.BusinessType
import com.renretix.repository.verticaltext.VerticalTextManager
import com.renretix.repository.verticaltext.VerticalType
import com.renretix.servicecore.repositories.ConfigurationRepository
import com.renretix.shopdetail.navigationsection.NavigationSection
import com.renretix.shopdetail.viewmodel.RestaurantHeaderUiModel
import com.renretix.utils.DoubleHelper
import java.util.ArrayList
import org.koin.core.get
import org.koin.core.inject

abstract class BaseShopHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs), PeyaKoinComponent {

    protected val configurationRepository: ConfigurationRepository by inject()
    protected val verticalTextManager: VerticalTextManager by inject()

    /**
     * Edge-trigger flag: true after onExpand has been sent and false after onCollapse, so each
     * callback fires once per transition instead of on every offset change.
     */
    protected var expandSent = false
    protected var collapsed = false
    protected var model: RestaurantHeaderUiModel? = null
    protected var interaction: OnHeaderInteraction? = null
    /**
     * Resolved from Koin when the object is constructed, unlike the two inject() fields above,
     * which resolve on first access.
     */
    protected var layoutInflaterHelper: LayoutInflaterHelper = get()

    @ColorInt
    protected val lightColor: Int = ContextCompat.getColor(context, R.color.white)
    @ColorInt
    protected val darkColor: Int = ContextCompat.getColor(context, R.color.primary)
    /**
     * These three flags keep the last visibility requested through the public show* methods, and
     * subclasses can read them.
     */
    protected var shouldShowShareIcon = true
    protected var shouldShowFavoriteIcon = true
    protected var shouldShowInformationIcon = true
    lateinit var jokerContainer: LinearLayout
    var jokerTierBar: JokerTiersBaseCustomView? = null

    companion object {
        const val MIN_FILTER_LENGTH = 3
        const val FILTER_DELAY_MILLISECONDS = 2000L
        const val TOOLTIP_DURATION = 5000L
        const val TOOLTIP_ANIMATION_DURATION = 300L
        const val TOOLTIP_DURATION_DELAY = 500L
        const val FIRST_POSITION = 1
        const val BLUR_RADIUS = 4
    }

    /**
     * Kotlin runs this block after the property initializers above it, so the colors and
     * layoutInflaterHelper are already set when injection happens.
     */
    init {
        this.context.getUiComponent().inject(this)
    }

    interface OnHeaderInteraction {
        fun onSearchClick()
        fun onFilter(text: String)
        fun onFocusSearchBar(focus: Boolean)
        fun onInformationClick(shopId: Long)
        fun onFavoriteClick(isVisible: Boolean)
        fun onShareClick()
        fun onMoveScrollToPosition(position: Int)
        fun onNavigationClick()
    }

    fun addHeaderInteraction(interaction: OnHeaderInteraction) {
        this.interaction = interaction
    }

    /**
     * Each call registers another listener, so a subclass should call this once.
     */
    protected fun addOnOffsetChangedListener() {
        addOnOffsetChangedListener(
            object : OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                    // The offset is 0 when the bar is fully expanded and -totalScrollRange when it
                    // is fully scrolled away, so the sum is the scroll range still showing. For
                    // example, a range of 300 with an offset of -300 gives 0, and headerExpanded
                    // is true.
                    val headerExpanded = appBarLayout.totalScrollRange + offset == 0
                    val headerCollapsed = !headerExpanded

                    // Only transitions fire. When the remaining range reaches 0 while expandSent
                    // is true, the flag is cleared and onCollapse runs. Any non-zero remaining
                    // range while the flag is false sets it and runs onExpand.
                    if (headerExpanded && expandSent) {
                        expandSent = false
                        onCollapse()
                    } else if (headerCollapsed && !expandSent) {
                        expandSent = true
                        onExpand()
                    }

                    // The info view is hidden while less than half of the scroll range remains visible
                    if ((0..(appBarLayout.totalScrollRange / 2)).contains(appBarLayout.totalScrollRange + offset)) {
                        hideInfoView()
                    } else {
                        showInfoView()
                    }
                }
            }
        )
    }

    abstract fun loadImage(image: String?, businessType: BusinessType)
    abstract fun loadImagePlaceholder(businessType: BusinessType)
    abstract fun updateNavigationSection(sectionNavigationList: ArrayList<NavigationSection>)
    abstract fun setNavigationSection(
        onClickSearch: () -> Unit,
        onClickSection: (NavigationSection) -> Unit,
        sectionNavigationList: ArrayList<NavigationSection>,
        onClick: (View) -> Unit,
        showMenuButton: Boolean
    )
    abstract fun setIsFavorite(isFavorite: Boolean)
    abstract fun setShopClosed(closed: Boolean)
    abstract fun setShopName(name: String)
    abstract fun collapse()
    abstract fun setDeliveryByTag(tagStyle: Boolean, businessType: BusinessType)
    abstract fun setShopInfo(info: SpannableStringBuilder)
    abstract fun setMaxQuantityInfo(quantity: Int)
    abstract fun setStampsVisible(visible: Boolean)
    abstract fun setStamps(stamp: Stamp, currencySymbol: String)
    abstract fun getTextViewForTransition(): TextView
    abstract fun forceCloseKeyBoard()
    abstract fun showTooltipOnlinePayment()
    abstract fun showMaxQuantityWarning(quantity: Int, businessType: String)
    abstract fun updateDefaultDimens()
    abstract fun updateJokerDimens()

    protected abstract fun updateShareIcon(show: Boolean)
    protected abstract fun updateFavoriteIcon(show: Boolean)
    protected abstract fun updateInformationIcon(show: Boolean)
    protected abstract fun hideInfoView()
    protected abstract fun showInfoView()
    protected abstract fun onCollapse()
    protected abstract fun onExpand()

    open fun bind(model: RestaurantHeaderUiModel) {
        this.model = model
    }

    @DrawableRes
    protected fun getErrorImage(businessType: BusinessType): Int {
        return when (businessType) {
            BusinessType.GROCERIES -> R.drawable.supermarket_default

            BusinessType.PHARMACY -> R.drawable.pharmacy_default

            BusinessType.DRINKS -> R.drawable.liquor_default

            else -> R.drawable.restaurant_default
        }
    }

    @DrawableRes
    protected fun getPlaceholderImage(businessType: BusinessType): Int {
        return when (businessType) {
            BusinessType.GROCERIES -> R.drawable.header_background_market

            BusinessType.PHARMACY -> R.drawable.header_background_pharma

            else -> R.drawable.header_background_restaurant
        }
    }

    /**
     * When the stamp can be redeemed, the label is filled with a space, the currency symbol and
     * the average formatted by DoubleHelper. Otherwise it shows the collected and needed counts.
     */
    protected fun getStampsText(stamp: Stamp, currencySymbol: String): String =
        if (stamp.canRedeem()) {
            val available = stamp.average
            val availableFormat = DoubleHelper.getDoubleWithTwoDecimals(available)
            resources.getString(
                R.string.stamps_free_flow_availableCreditLabel,
                "${String.space()}$currencySymbol$availableFormat"
            )
        } else {
            resources.getString(R.string.stamps_profile, stamp.has.toString(), stamp.needed.toString())
        }

    @SuppressLint("Recycle")
    protected fun getToolbarSize(): Int {
        val styledAttributes = this.context.theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.actionBarSize)
        )
        val mActionBarHeight = styledAttributes.getDimension(0, 0f).toInt()
        styledAttributes.recycle()
        return mActionBarHeight
    }

    @SuppressLint("CheckResult")
    protected fun setHeaderImage(
        imageViewHeader: ImageView,
        businessType: BusinessType,
        image: String?
    ) {
        imageViewHeader.load(image) {
            placeholder(getPlaceholderImage(businessType))
            error(getErrorImage(businessType))
        }
    }

    /**
     * Same as setHeaderImage but also blurs the loaded image by BLUR_RADIUS.
     */
    protected fun setHeaderImageBlur(
        imageViewHeader: ImageView,
        businessType: BusinessType,
        image: String?,
    ) {
        imageViewHeader.load(image) {
            placeholder(getPlaceholderImage(businessType))
            error(getErrorImage(businessType))
            withImageBlur(BLUR_RADIUS)
        }
    }

    /**
     * Stores the flag first, then lets the subclass apply it to its view.
     */
    fun showShareIcon(show: Boolean) {
        shouldShowShareIcon = show
        updateShareIcon(show)
    }

    fun showFavoriteIcon(show: Boolean) {
        shouldShowFavoriteIcon = show
        updateFavoriteIcon(show)
    }

    /**
     * Sets visibility before the favorite state, both through the subclass hooks.
     */
    fun updateFavoriteIcon(isVisible: Boolean, isFavorite: Boolean) {
        showFavoriteIcon(isVisible)
        setIsFavorite(isFavorite)
    }

    fun showInformationIcon(show: Boolean) {
        shouldShowInformationIcon = show
        updateInformationIcon(show)
    }

    /**
     * Updates the shown limit, then opens a tooltip below the anchor whose text names the vertical
     * from businessType.
     */
    protected fun showMaxQuantityWarning(quantity: Int, businessType: String, tooltipAnchor: View) {
        setMaxQuantityInfo(quantity)
        val tooltip = Tooltip(context).anchor(tooltipAnchor, Tooltip.Position.BOTTOM)

        val message = resources.getString(
            R.string.shop_with_limit,
            verticalTextManager.getVerticalText(businessType, VerticalType.THIS)
        )

        tooltip
            .content(message)
            .show()
    }

    /**
     * Waits for a layout pass so content.measuredHeight is known, then copies it to
     * collapsingLayout.
     */
    protected fun updateHeight(collapsingLayout: View, content: View) {
        content.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    collapsingLayout.layoutParams<android.view.ViewGroup.LayoutParams> {
                        height = content.measuredHeight
                    }
                    // The listener removes itself after the first pass, so the height is copied
                    // once and later size changes of content are not followed.
                    content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }
}
