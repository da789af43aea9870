/*
 * Shows a menu section's title with either a section image or a discount-voucher text header,
 * chosen again on every bind. bind sets the title, then either loads an image from a URL built by
 * ImageUrlProvider or falls back to loadHeaderLayout. That fallback also runs when the image load
 * fails. loadHeaderLayout shows the voucher text through loadHeaderDiscount when the model has a
 * voucher, and otherwise hides both the image and the header block. Each branch sets the
 * visibility of both imageViewSection and sectionLayoutHeader, so a reused view keeps nothing from
 * its previous bind.
 */
package com.renretix.shopdetail.cells.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.listadapters.items.SectionHeaderListUiModel
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.utils.DoubleHelper
import java.util.Locale

class SectionHeaderListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Fills the parent's width and wraps the content's height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.fragment_menu_item, this)
    }

    /**
     * Hides the image and shows the text header, so the voucher message replaces the section
     * picture.
     */
    private fun loadHeaderDiscount(discount: Double) {
        val imageViewSection = findViewById<ImageView>(R.id.imageViewSection)
        imageViewSection.visibility = View.GONE

        val sectionLayoutHeader = findViewById<LinearLayout>(R.id.sectionLayoutHeader)
        sectionLayoutHeader.visibility = View.VISIBLE

        val voucherProductDescription = context.getString(R.string.voucher_product_description)
        // Locale.US keeps a dot as the decimal separator whatever the device locale is;
        // DoubleHelper picks the format pattern from the discount value.
        val textFormat = String.format(Locale.US, DoubleHelper.getDecimalFormatString(discount), discount)
        // The formatted number fills the placeholder in the voucher_product_description string.
        val messageDiscount = String.format(voucherProductDescription, textFormat)

        val textViewVoucherProductDescription = findViewById<TextView>(R.id.textVoucherProductDescription)
        textViewVoucherProductDescription.text = messageDiscount
    }

    internal fun loadHeaderLayout(model: SectionHeaderListUiModel) {
        // A voucher takes priority. Without one, both the image and the header block are hidden
        // and only the title stays visible.
        if(model.withDiscountVoucher()) {
            loadHeaderDiscount(model.getDiscountVoucher())
        } else {
            val imageViewSection = findViewById<ImageView>(R.id.imageViewSection)
            imageViewSection.visibility = View.GONE

            val sectionLayoutHeader = findViewById<LinearLayout>(R.id.sectionLayoutHeader)
            sectionLayoutHeader.visibility = View.GONE
        }
    }

    fun bind(model: SectionHeaderListUiModel, countryCode: String?, imageUrlProvider: ImageUrlProvider) {
        val textViewSection = findViewById<TextView>(R.id.textViewSection)
        textViewSection.text = model.title
        val image = model.image
        // hideSectionHeader forces the fallback even when an image is present.
        if (image.isNullOrEmpty() || model.hideSectionHeader) {
            loadHeaderLayout(model)
        } else {
            // Always true here, because null and empty images already took the branch above.
            if (image.isNotEmpty()) {
                val imageViewSection = findViewById<ImageView>(R.id.imageViewSection)
                imageViewSection.visibility = View.VISIBLE

                val sectionLayoutHeader = findViewById<LinearLayout>(R.id.sectionLayoutHeader)
                sectionLayoutHeader.visibility = View.GONE

                // Voucher images use getDHCoupon without the country, and other images use
                // getDHMenuSections with the country code.
                val imageUrl = if(model.withDiscountVoucher()) {
                    imageUrlProvider.getDHCoupon(model.image)
                } else {
                    imageUrlProvider.getDHMenuSections(countryCode.toNotNullable(), model.image)
                }

                val placeHolderDrawable = model.placeHolder

                val imageViewSectionUr  = findViewById<ImageView>(R.id.imageViewSection)
                // The placeholder drawable shows while loading and on error; onError also switches
                // to the text header, which hides this image view again.
                imageViewSectionUr.load(imageUrl) {
                    placeholder(placeHolderDrawable)
                    error(placeHolderDrawable)
                    onError { loadHeaderLayout(model) }
                }
            }
        }
    }
}
