/*
 * Hosts the phone validation screen. getIntent stores a LocalizedPhone as a serializable extra. On
 * first creation, onCreate reads that extra back and adds a ValidateNumberFragment into the
 * fragment container. The toolbar's navigation icon closes the keyboard before going back.
 */
package com.renretix.useraccount.v2.delivery.phoneValidation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.setDarkNavigationIcon
import java.io.Serializable

class PhoneValidationActivity : BaseInitializedActivity(), PhoneValidationContract {

    companion object {
        /**
         * Key that both getIntent writes and getLocalizedPhoneFromIntent reads, so the two must
         * stay in step.
         */
        private const val EXTRA_COUNTRY = "localizedPhone"

        fun getIntent(context: Context, localizedPhone: LocalizedPhone): Intent {
            val intent = Intent(context, PhoneValidationActivity::class.java)
            intent.putExtra(EXTRA_COUNTRY, localizedPhone)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_validation_v2)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            goToValidateCode()
        }
        configureToolbar()
    }

    private fun configureToolbar() {
        findViewById<Toolbar>(R.id.irlToolbar).setDarkNavigationIcon()
        findViewById<Toolbar>(R.id.irlToolbar).setNavigationOnClickListener {
            onNavigationIconClicked()
        }
    }

    private fun getLocalizedPhoneFromIntent(): Serializable {
        // Throws PhoneNumberNotFoundException when no extras or no value exist under the key, for
        // example when the activity is started without getIntent.
        return intent.extras?.getSerializable(EXTRA_COUNTRY)
            ?: throw PhoneNumberNotFoundException()
    }

    private fun onNavigationIconClicked() {
        KeyboardUtils.closeKeyboard(this)
        onBackPressed()
    }

    /**
     * A serializable extra that is not a LocalizedPhone fails the cast with ClassCastException.
     */
    override fun goToValidateCode() {
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            ValidateNumberFragment.newInstance(getLocalizedPhoneFromIntent() as LocalizedPhone),
            R.id.fragment_container,
            true
        )
    }
}
