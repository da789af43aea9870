/*
 * A data-bound checkout row holding a notes text input that reports the user's edits to an
 * InputNotesViewModel taken from Koin. On each bind the base class binds first. Then the hint is
 * set, the model's notes are prefilled and the input is configured. Two flags are shared between
 * binds and the text watcher: one keeps the watcher registered once per component, and the other
 * stops programmatic prefills from being echoed back to the view model.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.checkout.businesslogic.viewmodels.InputNotesViewModel
import com.renretix.checkout.databinding.CheckoutInputRowBinding
import com.renretix.checkout.view.uimodels.InputItemConfiguration
import com.renretix.di.core.PeyaKoinComponent

class InputCheckoutComponent
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDataBindingComponent<InputItemConfiguration, InputItemConfiguration, CheckoutInputRowBinding>(context, attrs, defStyle), PeyaKoinComponent {

    // Limit passed to setMaxCharCount for the notes input.
    private val maxLength = 100
    // Resolved eagerly while the component is constructed, unlike a lazy inject.
    private val viewModel: InputNotesViewModel = getKoin().get()
    private var notesWatcherAdded = false
    private var prefillingNotes = false

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    @Suppress("LongMethod")
    private fun internalBinding(model: InputItemConfiguration) {
        binding.input.apply {
            // The hint string resource is formatted with verticalTextWithGender as its argument.
            setHint(context.getString(model.notesResId, model.verticalTextWithGender))
            val inputText = model.notes
            // The watcher ignores changes while this is set, so it does not report the
            // prefilled notes back to the view model.
            prefillingNotes = true
            setText(inputText)
            prefillingNotes = false

            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            setMaxCharCount(maxLength)
            setCrossButtonVisible(false)
            setHideMaxCountPermanent(false)
            // The watcher is added on the first bind only.
            if (!notesWatcherAdded) addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    notesEnteredByUser: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Sends the whole current text on each change. For example, typing "d" after
                    // "abc" sends "abcd".
                    if (!prefillingNotes) viewModel.updateCheckoutStateNotes(notesEnteredByUser.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
            // The flag belongs to this instance, so binding it again keeps a single watcher tied
            // to this component's viewModel.
            notesWatcherAdded = true
        }
    }

    override fun inflateLayout(from: LayoutInflater): CheckoutInputRowBinding {
        return CheckoutInputRowBinding.inflate(from, this, true)
    }

    override fun bind(model: InputItemConfiguration) {
        super.bind(model)
        internalBinding(model)
    }
}
