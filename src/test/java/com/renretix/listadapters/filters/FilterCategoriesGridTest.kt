/*
 * Lays out a RecyclerView with a CategoriesAdapter over two food categories and inspects the
 * cuisine cards it creates. The selected category's card gets a different background color from
 * the unselected one. A click on a card passes that card's adapter position to the
 * OnRestaurantListItemClicked listener.
 */
package com.renretix.listadapters.filters

import android.app.Application
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.card.MaterialCardView
import com.renretix.R
import com.renretix.activities.callbacks.OnRestaurantListItemClicked
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.utils.imageloader.ImageLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The food categories grid of the filters: each category is a cuisine card with its name, the
 * chosen one highlighted, and a tap on a card reports that card's position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterCategoriesGridTest {

    @Test
    fun theChosenCategoryIsHighlightedAndATapReportsItsPosition() {
        // MaterialCardView requires a MaterialComponents theme, so the application context is
        // wrapped in one.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            R.style.Theme_MaterialComponents_Light
        )
        // Every ImageUrlProvider method returns the fixed prefix followed by its first argument.
        // With no arguments, the suffix is "null".
        val urls = Proxy.newProxyInstance(
            ImageUrlProvider::class.java.classLoader, arrayOf(ImageUrlProvider::class.java)
        ) { _, _, args -> "https://images.test/" + args?.firstOrNull() } as ImageUrlProvider
        // Pizza is not selected. Sushi is marked as selected, and it has a null last argument.
        val categories = listOf(
            FoodCategoryViewModel(1, 10, "Pizza", "pizza"),
            FoodCategoryViewModel(2, 4, "Sushi", null).apply { isSelected = true }
        )
        val taps = mutableListOf<Int>()
        // Records only the position reported for each tap.
        val listener = OnRestaurantListItemClicked { _, position, _ -> taps += position }

        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CategoriesAdapter(context, categories, ImageLoader(context), urls, listener)
            // Without measure and layout, the RecyclerView creates no view holders, and
            // findViewHolderForAdapterPosition would return null. A 480 x 1600 area is enough to
            // hold both cards.
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 1600)
        }

        val cards = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView as MaterialCardView }
        assertEquals(listOf("Pizza", "Sushi"), cards.map { it.findViewById<TextView>(R.id.cuisine_name).text.toString() })
        // The unselected Pizza card uses french_gray_30.
        assertEquals(ContextCompat.getColor(context, R.color.french_gray_30), cards[0].cardBackgroundColor.defaultColor)
        // The selected Sushi card uses french_gray.
        assertEquals(ContextCompat.getColor(context, R.color.french_gray), cards[1].cardBackgroundColor.defaultColor)

        cards[1].performClick()
        // Clicking the second card reports position 1.
        assertEquals(listOf(1), taps)
    }
}
