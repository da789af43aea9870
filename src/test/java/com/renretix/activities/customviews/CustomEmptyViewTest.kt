/*
 * Builds the empty-state view from an attribute set that names its type, then reloads it for the
 * channels no-result state and for the error state. After each reload it reads the title and
 * button texts and compares them with string resources. After the error reload it sets a listener
 * through setCustomViewEvent and checks that one tap on the exit button calls it once.
 */
package com.renretix.activities.customviews

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.renretix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shop lists' empty state (the channels screen's viewEmptyResult): its type from the layout, the error state and its retry button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomEmptyViewTest {

    /**
     * The view is built under AppTheme wrapped around the Robolectric application, so the themed
     * attributes in its layout resolve against that theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun showsTheChannelsEmptyStateThenTheErrorAndItsButtonCallsBack() {
        // The type is given by its enum name, "noResultChannel", the same way a layout file would
        // write it.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.customEmptyType, "noResultChannel").build()
        val view = CustomEmptyView(context, attrs)
        val title = view.findViewById<TextView>(R.id.title)
        val button = view.findViewById<TextView>(R.id.buttonExitEmptyView)

        // The explicit reload for NO_RESULT_CHANNEL means the texts checked below do not depend on
        // what the constructor did with the attribute.
        view.reloadForEmptyEnum(CustomEmptyView.CustomEmptyEnum.NO_RESULT_CHANNEL)
        assertEquals(context.getString(R.string.no_results_view_title_channels), title.text.toString())
        assertEquals(context.getString(R.string.no_restaurants_view_button_text_for_channels), button.text.toString())
        // In the channels state only the exit button is used, and the second button is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.buttonZrpEmptyView).visibility)

        // The same title and button views are kept: the error reload rewrites the text in the
        // title view found before.
        view.reloadForEmptyEnum(CustomEmptyView.CustomEmptyEnum.ERROR)
        assertEquals(context.getString(R.string.connection_error_view_title), title.text.toString())
        var clicks = 0
        // The listener is set after the error reload, and one performClick must count exactly one
        // call.
        view.setCustomViewEvent { clicks++ }
        button.performClick()
        assertEquals(1, clicks)
    }
}
