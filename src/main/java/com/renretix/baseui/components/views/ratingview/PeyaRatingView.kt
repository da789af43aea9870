/*
 * Shows a rating inside a card. The inflated layout's text view is formatted and styled by the
 * TextView.setRating extension, and the card's background is tinted from the same RatingType
 * bucket. Every constructor goes through init, which attaches the layout and reads the rating
 * attribute. setRating can then be called again at runtime.
 */
package com.renretix.baseui.components.views.ratingview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.renretix.baseui.R
import com.renretix.baseui.databinding.LayoutPeyaRatingViewBinding

class PeyaRatingView : CardView {
    /**
     * Property initializers run after the super call and before any constructor body, so the
     * binding exists when init attaches it. It is inflated without a parent and added by hand.
     */
    private var textViewBinding: LayoutPeyaRatingViewBinding =
        LayoutPeyaRatingViewBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        // our composed views need
        addView(textViewBinding.getRoot())
        //to set layour params
        setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PeyaRatingView, 0, 0)
        try {
            initView(a)
        } finally {
            a.recycle()
        }
    }

    private fun initView(a: TypedArray) {
        // A missing rating attribute reads as 0, which falls into RATING_NO_SET and gives the card
        // that bucket's background.
        setRating(a.getFloat(R.styleable.PeyaRatingView_rating, 0f).toDouble())
    }

    fun setRating(rating: Double) {
        val type = RatingUtils.getStyle(context, rating)
        val ratingFormated = textViewBinding.tvRatingViewRating
        ratingFormated.setRating(rating)
        setCardBackgroundColor(ContextCompat.getColor(context, type.backgroundColor))
    }
}
