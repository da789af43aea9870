package com.renretix

import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resources that aapt links are the ones Robolectric reads: a layout of the app inflates, a string reads back. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun appLayoutInflatesAndStringsResolve() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("RenreTix", context.getString(R.string.app_name))

        val toast = LayoutInflater.from(context).inflate(com.renretix.baseui.R.layout.toast_message_base_layout, null, false)
        assertNotNull(toast.findViewById<AppCompatTextView>(R.id.text))
        assertNotNull(toast.findViewById<ImageButton>(R.id.closeButton))
    }
}
