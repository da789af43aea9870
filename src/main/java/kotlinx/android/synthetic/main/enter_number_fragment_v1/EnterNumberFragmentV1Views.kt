// View accessors for layout enter_number_fragment_v1 (with the layouts it includes), in place of
// the ones the Kotlin Android Extensions plugin generated. Each reads the view by its id from the
// fragment's view.
package kotlinx.android.synthetic.main.enter_number_fragment_v1

import android.view.View
import androidx.fragment.app.Fragment
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.baseui.views.PeyaButton
import com.renretix.useraccount.R

val Fragment.phone_number: LabeledEditText
    get() = requireView().findViewById(R.id.phone_number)

val Fragment.btn_layout_whatsapp: View
    get() = requireView().findViewById(R.id.btn_layout_whatsapp)

val Fragment.btn_layout_sms_only: View
    get() = requireView().findViewById(R.id.btn_layout_sms_only)

val Fragment.send_whatsapp_btn: PeyaButton
    get() = requireView().findViewById(R.id.send_whatsapp_btn)

val Fragment.send_sms_btn: PeyaButton
    get() = requireView().findViewById(R.id.send_sms_btn)

val Fragment.send_sms_only_btn: PeyaButton
    get() = requireView().findViewById(R.id.send_sms_only_btn)

val Fragment.flag: android.widget.ImageView
    get() = requireView().findViewById(R.id.flag)

val Fragment.scrollView: View
    get() = requireView().findViewById(R.id.scrollView)
