/*
 * Renders a card of pending loyalty benefits: bind builds a horizontal ToGenerateOrderAdapter from
 * the model's benefits and the repository currency, fills the title from benefitsName, and hides
 * the content block when there are no benefits. The callback given to onPendingBenefitsClick is
 * handed to both the view and the adapter during bind, so it must be registered before binding to
 * reach the rows. Session and LocationDataRepository are resolved through Koin's inject delegate.
 */
package com.renretix.loyalties.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.loyalty.LoyaltyBenefit
import org.koin.core.inject
import javax.inject.Inject

class PendingBenefitsRenderer @Inject constructor() :
    ViewRenderer<PendingBenefitsRenderer.PendingBenefitsViewModel, PendingBenefitsRenderer.PendingBenefitsView>(
        PendingBenefitsViewModel::class
    ), PeyaKoinComponent {

    /**
     * Starts as a no-op so a bind before any handler is registered still has something to pass on.
     */
    private var onClick: (LoyaltyBenefit) -> Unit = {}

    private val session: Session by inject()
    private val locationDataRepository: LocationDataRepository by inject()

    fun onPendingBenefitsClick(onClick: ((LoyaltyBenefit) -> Unit)) {
        this.onClick = onClick
    }

    override fun bind(view: PendingBenefitsView, model: PendingBenefitsViewModel, position: Int) {

        // A fresh adapter per bind keeps a recycled view from showing a previous model's list, and
        // the currency is read at bind time.
        val ordersAdapter = ToGenerateOrderAdapter(
            locationDataRepository.getCurrency(),
            model.pendingBenefits
        )

        view.findViewById<RecyclerView>(R.id.to_generate_orders).run {
            adapter = ordersAdapter
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
        view.findViewById<TextView>(R.id.to_generate_title).run {
            // benefitsName fills the placeholder in the points_to_generate string.
            text =
                String.format(view.context.getString(R.string.points_to_generate), model.benefitsName)
        }
        // The current callback is copied at bind time, so a later onPendingBenefitsClick only
        // takes effect on the next bind.
        view.onPendingBenefitsClicked(onClick)
        ordersAdapter.setOnClick(onClick)

        view.findViewById<RelativeLayout>(R.id.benefits_content).run {
            // An empty list collapses the whole content block with GONE rather than leaving an
            // empty horizontal strip.
            visibility = if (model.pendingBenefits.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun create(parent: ViewGroup): PendingBenefitsView = PendingBenefitsView(parent.context)

    class PendingBenefitsViewModel(val pendingBenefits: List<LoyaltyBenefit>, val benefitsName: String)

    class PendingBenefitsView : RelativeLayout {

        private var onClick: (LoyaltyBenefit) -> Unit

        @JvmOverloads
        constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
                super(context, attrs, defStyleAttr) {
            // Set in code because the view is built directly in create, not inflated into a
            // parent: full width, height fitted to content.
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Inflating with this as root puts the layout's children inside the view, which is how
            // bind's findViewById calls find them.
            View.inflate(context, R.layout.benefits_parent_adapter_layout, this)

            onClick = {}
        }

        fun onPendingBenefitsClicked(pendingBenefitsClicked: ((LoyaltyBenefit) -> Unit)) {
            onClick = pendingBenefitsClicked
        }
    }
}
