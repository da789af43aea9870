/*
 * Shows the user's info from PersonalInformationViewModel and opens the name editor when the name
 * is tapped. The observer redraws all three texts for every new info, including info rebuilt from
 * an edited name.
 */
package com.renretix.my_account.info.personal.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.my_account.R
import com.renretix.my_account.extensions.onChange
import com.renretix.my_account.info.name.presentation.view.EditNameActivity
import com.renretix.my_account.info.personal.presentation.viewmodel.PersonalInformationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's personal information: name, nickname and e-mail; the name opens its edition, and an edited name
 * shows at once.
 */
class PersonalInformationActivity : AppCompatActivity() {

    private val viewModel: PersonalInformationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_information_account)
        onChange(viewModel.info) { info ->
            findViewById<TextView>(R.id.personalInfoName).text = "${info.name.firstName} ${info.name.lastName}".trim()
            findViewById<TextView>(R.id.personalInfoNickname).text = info.nickName.orEmpty()
            findViewById<TextView>(R.id.personalInfoEmail).text = info.email.orEmpty()
        }
        // the name opens its edition
        findViewById<TextView>(R.id.personalInfoName).setOnClickListener { startActivity(EditNameActivity.getIntent(this)) }
        // This runs after the observer is set. Calling it again cancels the collection started by
        // the previous load.
        viewModel.load()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, PersonalInformationActivity::class.java)
    }
}
