/*
 * Binds the edit form to EditNameViewModel. Loaded or saved names fill the three fields, the save
 * button sends their text, and the result of the save either closes the screen or shows an error
 * message. The observers are registered before load() so that the loaded names reach the fields.
 */
package com.renretix.my_account.info.name.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.my_account.R
import com.renretix.my_account.extensions.onChange
import com.renretix.my_account.info.name.domain.model.Names
import com.renretix.my_account.info.name.presentation.viewmodel.EditNameViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits the user's first name, last name and nickname; once the service has them the screen closes
 * with RESULT_OK (the personal information shows the new name).
 */
class EditNameActivity : AppCompatActivity() {

    private val viewModel: EditNameViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_name_account)
        val firstName = findViewById<EditText>(R.id.editNameFirstName)
        val lastName = findViewById<EditText>(R.id.editNameLastName)
        val nickName = findViewById<EditText>(R.id.editNameNickname)
        onChange(viewModel.names) { names ->
            firstName.setText(names.firstName)
            lastName.setText(names.lastName)
            nickName.setText(names.nickName.orEmpty())
        }
        onChange(viewModel.saved) { saved ->
            if (saved) {
                // RESULT_OK is set before finishing, but PersonalInformationActivity starts this
                // screen without asking for a result and gets the new name from the publisher
                // instead.
                setResult(RESULT_OK)
                finish()
            } else {
                // The form stays open with what the user typed.
                findViewById<TextView>(R.id.editNameMessage).setText(R.string.edit_name_failed)
            }
        }
        findViewById<Button>(R.id.editNameSaveButton).setOnClickListener {
            // An empty nickname field is sent as an empty string, which EditName turns into null.
            // The other two fields are trimmed, so " Ana " becomes "Ana".
            viewModel.save(Names(firstName.text.toString(), lastName.text.toString(), nickName.text.toString()))
        }
        viewModel.load()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, EditNameActivity::class.java)
    }
}
