/*
 * Inflates the second-layer section layout and wraps it in its generated binding. It then sets the
 * binding variables and flushes them with executePendingBindings before reading the views back.
 * The quantity text view is found by searching the root's direct children rather than through a
 * binding field.
 */
package com.renretix.detail

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.renretix.detail.databinding.ItemSecondLayerSimpleSectionBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A second-layer section cell, bound as the category list binds it: its layout and binding agree
 * on the views, and the variables reach them.
 */
@RunWith(RobolectricTestRunner::class)
class DetailBindingTest {

    private fun inflate(): ItemSecondLayerSimpleSectionBindingImpl {
        val context = RuntimeEnvironment.getApplication()
        // A null parent inflates the layout as its own root, as the binding constructor expects.
        val root = LayoutInflater.from(context).inflate(R.layout.item_second_layer_simple_section, null)
        // The first argument is the binding component, which is left null here.
        return ItemSecondLayerSimpleSectionBindingImpl(null, root)
    }

    @Test
    fun sectionCellShowsItsTitleAndQuantityAndReportsTaps() {
        val binding = inflate()
        var tapped = false
        binding.title = "Drinks"
        binding.quantityProducts = "12 products"
        binding.showQuantityProducts = true
        binding.setOnClick { tapped = true }
        // Applies the variables now; without this the views would still show the layout's defaults
        // when the assertions run.
        binding.executePendingBindings()

        assertEquals("Drinks", binding.textTitle.text.toString())
        assertEquals(View.VISIBLE, findQuantity(binding.root).visibility)
        assertEquals("12 products", findQuantity(binding.root).text.toString())
        // The click listener set through setOnClick is expected on the root view itself.
        binding.root.performClick()
        assertTrue(tapped)
    }

    @Test
    fun quantityIsHiddenWhenTheSectionHasNoProducts() {
        val binding = inflate()
        binding.quantityProducts = ""
        // With showQuantityProducts false the view must be GONE, not INVISIBLE.
        binding.showQuantityProducts = false
        binding.executePendingBindings()

        assertEquals(View.GONE, findQuantity(binding.root).visibility)
    }

    /**
     * Picks the first direct TextView child of the root whose id is not textTitle. This relies on
     * the root being a ViewGroup and on the quantity view sitting directly under it; if no such
     * child exists, first throws.
     */
    private fun findQuantity(root: View): TextView {
        val group = root as android.view.ViewGroup
        return (0 until group.childCount).map { group.getChildAt(it) }
            .filterIsInstance<TextView>()
            .first { it.id != R.id.textTitle }
    }
}
