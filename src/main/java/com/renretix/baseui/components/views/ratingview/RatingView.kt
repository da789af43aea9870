/*
 * Shows a rating score with an optional description, both colored by the rating's RatingType. The
 * constructor inflates and attaches the binding, then applies the description and score
 * attributes. After that, setRating, setDescription, setRatingBackground and setRatingLabelSize
 * can each restyle the same text views independently.
 */
package com.renretix.baseui.components.views.ratingview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import com.renretix.baseui.R
import com.renretix.baseui.databinding.RatingViewBinding

class RatingView : LinearLayout {
    private lateinit var binding: RatingViewBinding

    /**
     * The only constructor takes a non-null AttributeSet, so creating this view in code needs an
     * attribute set. The binding is assigned here, before any setter reads it.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = RatingViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RatingView, 0, 0)
        try {
            initView(a)
        } finally {
            a.recycle()
        }
    }

    private fun initView(a: TypedArray) {
        setDescription(a.getString(R.styleable.RatingView_description))
        // An absent score reads as 0, which shows the no-rating string in the RATING_NO_SET text
        // color.
        setRating(a.getFloat(R.styleable.RatingView_score, 0f).toDouble())
    }

    private fun TextView.setCompoundDrawablesColor(
        @ColorInt color: Int
    ) {
        this.compoundDrawablesRelative.forEach { drawable ->
            drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun setDescription(description: String?) {
        // Null and empty strings both hide the description with GONE, so it takes up no space.
        if (!TextUtils.isEmpty(description)) {
            val descriptionView = binding.tvRatingViewDescription
            descriptionView.text = description
            descriptionView.visibility = View.VISIBLE
        } else {
            val descriptionView = binding.tvRatingViewDescription
            descriptionView.visibility = View.GONE
        }
    }

    /**
     * Applies only the text color, not the textStyle or the background. The description is tinted
     * as well, and setDescription does not reset its color, so a later description keeps this
     * color.
     */
    fun setRating(rating: Double) {
        val color = RatingUtils.getColor(context, rating)
        val ratingText = RatingUtils.getText(context, rating)
        val ratingTextView = binding.tvRatingViewRating

        ratingTextView.text = ratingText
        binding.tvRatingViewRating.setTextColor(color)
        binding.tvRatingViewRating.setCompoundDrawablesColor(color)

        val ratingDescriptionView = binding.tvRatingViewDescription
        ratingDescriptionView.setTextColor(color)
    }

    fun setRatingBackground(rating: Double) {
        val type = RatingUtils.getStyle(context, rating)

        val ratingView = binding.tvRatingViewRating

        // If the drawable cannot be loaded, the background is set to null, which clears any
        // previous one.
        val d: Drawable? = ContextCompat.getDrawable(context, R.drawable.rating_rounded_background)

        d?.setColorFilter(
            ContextCompat.getColor(context, type.backgroundColor),
            PorterDuff.Mode.SRC_ATOP
        )
        ratingView.background = d
    }

    fun setRatingLabelSize(size: RatingSize) {
        val isTypeBig = size == RatingSize.BIG
        // BIG and NORMAL each select a pair of dimensions. getDimension returns pixels, hence
        // COMPLEX_UNIT_PX below.
        @DimenRes val textSizeRes = if (isTypeBig) R.dimen.small_text_size else R.dimen.fourteen_text_size
        @DimenRes val letterSpaceRes =
            if (isTypeBig) R.dimen.rating_score_line_spacing_big else R.dimen.rating_score_line_spacing_normal

        binding.tvRatingViewRating.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(textSizeRes)
        )
        // The dimension is added as extra line spacing with a multiplier of 1.0, so only the fixed
        // gap changes.
        binding.tvRatingViewRating.setLineSpacing(
            resources.getDimension(letterSpaceRes),
            1.0f
        )
    }

    enum class RatingSize {
        NORMAL,
        BIG
    }
}
