// View accessors for layout activity_register_email_v1, in place of the ones the Kotlin Android
// Extensions plugin generated. Each reads the view by its id from the activity's content.
package kotlinx.android.synthetic.main.activity_register_email_v1

import android.app.Activity
import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renretix.useraccount.R

val Activity.emailInputLayout: TextInputLayout
    get() = findViewById(R.id.emailInputLayout)

val Activity.emailInput: TextInputEditText
    get() = findViewById(R.id.emailInput)

val Activity.progressBar: ProgressBar
    get() = findViewById(R.id.progressBar)

val Activity.primaryBtn: com.renretix.baseui.views.PeyaButton
    get() = findViewById(R.id.primaryBtn)

val Activity.collapsingToolbar: com.renretix.baseui.components.views.CustomPrimaryToolbar
    get() = findViewById(R.id.collapsingToolbar)
