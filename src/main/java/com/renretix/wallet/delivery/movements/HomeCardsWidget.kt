/*
 * Shows the user's saved cards in a paged carousel, with a link to the card management screen.
 * init subscribes to the view model's payment-methods result and only then asks it to fetch. Each
 * emitted result goes to setUpView. setUpView hides the whole container when there are no cards;
 * otherwise it fills the pager and wires the click. The one-argument-lighter init uses the hosting
 * context as lifecycle owner.
 */
package com.renretix.wallet.delivery.movements

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.extensions.toPixel
import com.renretix.wallet.R
import com.renretix.wallet.delivery.top_up.TopUpViewModel
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.infrastructure.WalletNavigation
import kotlinx.android.synthetic.main.home_cards_layout.view.*
import org.koin.core.KoinComponent

class HomeCardsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    init {
        inflate(context, R.layout.home_cards_layout, this)
    }

    /**
     * The cast runs on every access; if the context is not a LifecycleOwner, it throws
     * ClassCastException with a fixed message instead of the default one.
     */
    private val lifecycleOwner: LifecycleOwner
        get() {
            try {
                return context as LifecycleOwner
            } catch (e: ClassCastException) {
                throw ClassCastException("Parent is not LifeCycleOwner")
            }
        }

    private fun renderViewPager(cards: List<Card>) {
        val cardsPagerAdapter = CardsPagerAdapter(cards)

        with(homeCardsViewPager) {
            // Each page is inset 16dp on both sides and spaced 8dp from its neighbours.
            // clipChildren is off, so children may draw outside their own bounds.
            setPadding(DP_16.toPixel(context), 0, DP_16.toPixel(context), 0)
            adapter = cardsPagerAdapter
            pageMargin = DP_8.toPixel(context)
            clipChildren = false
        }
    }

    /**
     * Needs a context that implements LifecycleOwner, or the getter above throws.
     */
    fun init(vm: TopUpViewModel, activity: Activity) {
        init(vm, lifecycleOwner, activity)
    }

    fun init(vm: TopUpViewModel, lifecycleOwner: LifecycleOwner, activity: Activity) {
        // The observer is registered before the fetch is requested. A null result or a null card
        // list reaches setUpView and hides the widget.
        vm.paymentMethodsResult.observe(
            lifecycleOwner,
            Observer { result ->
                setUpView(result?.userCards, activity)
            }
        )
        vm.fetchTopUpPaymentMethods()
    }

    fun setUpView(cards: List<Card>?, activity: Activity) {
        if (cards.isNullOrEmpty()) {
            // Both null and empty lists land here.
            clCardsWidget.setGone()
        } else {
            renderViewPager(cards)
            // The listener is replaced on each call with cards, so a click always opens the most
            // recent list.
            manageCardsContainer.setOnClickListener {
                // The list is passed as a new ArrayList copy.
                WalletNavigation.goToCardsActivity(activity, ArrayList(cards))
            }
            clCardsWidget.setVisible()
        }
    }

    companion object {
        private const val DP_16 = 16
        private const val DP_8 = 8
    }
}
