/*
 * A switch row for contactless drop-off. Title and description come from string resources. init
 * syncs the switch with the view model, and each toggle pushes the new state to the view model and
 * then tracks the choice.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.util.AttributeSet
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.viewmodels.ContactLessWidgetViewModel
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.get

class ContactLessCheckoutWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CheckOutGenericSwitchWidget(context, attrs, defStyleAttr), PeyaKoinComponent {

    private val viewModel: ContactLessWidgetViewModel = get()

    override fun getDescription(): String = resources.getString(R.string.contact_less_dropoff_description)

    override fun getTitle(): String = resources.getString(R.string.contact_less_dropoff_title)

    fun init() {
        super.init(viewModel)
        // On the first call no listener is attached yet, so restoring the saved state triggers
        // neither an update nor tracking.
        binding.genericSwitch.isChecked = viewModel.status
        binding.genericSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateCheckoutState(isChecked)
            viewModel.trackOptionChosen()
        }
    }
}
