/*
 * Sample screen that obtains a tip review view from the injected TipViews, initialises it with a
 * fixed order id and places it in the layout. A button on the same screen calls sendTip on that
 * view, so the widget must be created and initialised in onCreate before the click listener is
 * attached.
 */
package com.renretix.tips.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.commons.flows.tips.TipViews
import com.renretix.di.ext.inject
import com.renretix.tips.R
import com.renretix.tips.databinding.ActivityReviewSampleBinding

class ReviewSampleActivity : BaseMVVMActivity() {

    private lateinit var binding: ActivityReviewSampleBinding
    private val tipViews: TipViews by inject()

    companion object {
        // Fixed order id passed to the review widget's init.
        private const val fakeOrderId = "9876258"
        internal fun getIntent(activity: Activity) = Intent(activity, ReviewSampleActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_sample)
        binding.lifecycleOwner = this

        val widgetReview = tipViews.getTipReviewView(this)
        widgetReview.init(fakeOrderId)
        // The returned widget is cast to View so it can be added to the container layout.
        binding.tipWidgetLayout.addView(widgetReview as View)

        // The listener keeps a reference to the same widget instance created above.
        binding.sendTipButton.setOnClickListener { widgetReview.sendTip() }
    }
}
