@file:Suppress("unused")

package kotlinx.android.synthetic.main.subscription_activity

import android.app.Activity
import android.widget.FrameLayout
import com.renretix.R
import com.renretix.baseui.components.views.CustomPrimaryToolbar

/*
 * Accessors for the views of layout subscription_activity, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on Activity: each reads its view by id.
 */

val Activity.custom_primary_toolbar: CustomPrimaryToolbar
    get() = findViewById(R.id.custom_primary_toolbar)

val Activity.fragment_container: FrameLayout
    get() = findViewById(R.id.fragment_container)
