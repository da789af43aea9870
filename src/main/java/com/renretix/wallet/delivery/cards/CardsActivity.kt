/*
 * Shows the cards passed in the intent, with one ViewPager each, and deletes cards through the
 * movements view model. When the view model's deleteCardMethod emits, the card at
 * deleteCardPosition is removed, the shortened list is set as the activity result, and every pager
 * is rebuilt.
 */
package com.renretix.wallet.delivery.cards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.renretix.baseui.extensions.toPixel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.R
import com.renretix.wallet.delivery.movements.MovementsViewModel
import com.renretix.wallet.domain.entities.Card

/**
 * The user's cards, each one swiped aside to show its delete button; a deleted card leaves the
 * list, which goes back to the caller.
 */
class CardsActivity : AppCompatActivity(), PeyaKoinComponent {

    internal val vm by lazy { MovementsViewModelProvider(this, null, null)() as MovementsViewModel }
    internal var cards: ArrayList<Card>? = null
    /**
     * -1 means no deletion is pending; it is reset after each deletion, so a later emission
     * removes nothing.
     */
    internal var deleteCardPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cards_wallet)
        cards = intent.getParcelableArrayListExtra(CARDS_EXTRA)
        vm.deleteCardMethod.observe(this) {
            val position = deleteCardPosition
            // An out-of-range position, including -1, or a null list skips the removal, but the
            // result is still set and the list is still redrawn.
            cards?.takeIf { position in it.indices }?.removeAt(position)
            deleteCardPosition = -1
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(CARDS_EXTRA, cards))
            renderCards()
        }
        renderCards()
    }

    private fun renderCards() {
        val container = findViewById<LinearLayout>(R.id.cardsContainer)
        // Child 0 of the container stays; only the pagers after it are detached from their
        // observers and then removed.
        for (i in 1 until container.childCount) {
            ((container.getChildAt(i) as? ViewPager)?.adapter as? CardsDetailPagerAdapter)?.deleteCardId?.removeObservers(this)
        }
        container.removeViews(1, container.childCount - 1)
        cards.orEmpty().forEach { card ->
            val pager = ViewPager(this).apply { id = ViewGroup.generateViewId() }
            val adapter = CardsDetailPagerAdapter(card)
            pager.adapter = adapter
            adapter.deleteCardId.observe(this, CardDeleteObserver<Any>(pager, card, this))
            container.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CARD_HEIGHT_DP.toPixel(this)))
        }
    }

    companion object {
        const val CARDS_EXTRA = "cards_extra"
        private const val CARD_HEIGHT_DP = 96
    }
}
