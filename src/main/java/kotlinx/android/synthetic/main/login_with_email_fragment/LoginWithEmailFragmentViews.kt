// View accessors for layout login_with_email_fragment, in place of the ones the Kotlin Android
// Extensions plugin generated. Each reads the view by its id from the fragment's view.
package kotlinx.android.synthetic.main.login_with_email_fragment

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.renretix.baseui.views.PeyaButton
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.delivery.login.mail.PasswordInputView
import com.renretix.useraccount.v2.delivery.progress.ProgressIndicator

val Fragment.loginEmailInput: TextInputEditText
    get() = requireView().findViewById(R.id.loginEmailInput)

val Fragment.loginPasswordInput: PasswordInputView
    get() = requireView().findViewById(R.id.loginPasswordInput)

val Fragment.forgotPasswordButton: TextView
    get() = requireView().findViewById(R.id.forgotPasswordButton)

val Fragment.emailLoginButtonContainer: FrameLayout
    get() = requireView().findViewById(R.id.emailLoginButtonContainer)

val Fragment.emailLoginButton: PeyaButton
    get() = requireView().findViewById(R.id.emailLoginButton)

val Fragment.progressIndicator: ProgressIndicator
    get() = requireView().findViewById(R.id.progressIndicator)
