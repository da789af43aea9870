package com.renretix.orderui

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.orderui.view.customviews.CartServiceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * When the cart service fails, the dialog shows the caller's title and text; retry runs the caller's
 * retry and cancel its cancel, each closing the dialog; back does not close it.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersCartServiceDialogTest {

    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    private fun show(): CartServiceDialog {
        CartServiceDialog.showDialog(
            screen.supportFragmentManager, R.string.cartdialogservice_generic_title, R.string.cartdialogservice_description,
            { calls.add("retry") }, { calls.add("cancel") }
        )
        screen.supportFragmentManager.executePendingTransactions()
        return screen.supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG") as CartServiceDialog
    }

    private fun CartServiceDialog.click(id: Int) {
        dialog!!.findViewById<TextView>(id).performClick()
        ShadowLooper.idleMainLooper()
        screen.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun retryRunsTheRetryAndCloses() {
        val dialog = show()
        val title = dialog.dialog!!.findViewById<TextView>(R.id.textViewTitle).text.toString()
        val description = dialog.dialog!!.findViewById<TextView>(R.id.textViewDescription).text.toString()
        assertEquals(screen.getString(R.string.cartdialogservice_generic_title), title)
        assertEquals(screen.getString(R.string.cartdialogservice_description), description)
        assertFalse(dialog.isCancelable)

        dialog.click(R.id.buttonAccept)

        assertEquals(listOf("retry"), calls)
        assertNull(screen.supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG"))
    }

    @Test
    fun cancelRunsTheCancelAndCloses() {
        show().click(R.id.buttonCancel)

        assertEquals(listOf("cancel"), calls)
        assertNull(screen.supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG"))
    }
}
