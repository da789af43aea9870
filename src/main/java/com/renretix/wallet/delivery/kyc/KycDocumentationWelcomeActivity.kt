package com.renretix.wallet.delivery.kyc

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.R
import com.renretix.wallet.domain.entities.KycComplianceProfile
import com.renretix.wallet.domain.entities.KycForm
import com.renretix.wallet.domain.entities.Occupation
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * What the user needs at hand; going on asks the service whether the user's identity is already
 * known, and a compliant user is done. Any other user fills the country's form: its fields, the
 * identity document, the tax id (suggested for the document, checked by the service, refused here
 * when wrong) and the occupation picked from the list; the answers are sent and the service's
 * answer to them says whether the user is done.
 */
class KycDocumentationWelcomeActivity : AppCompatActivity(), PeyaKoinComponent {

    private val viewModel by lazy { getViewModel<KycViewModel>() }

    private val documentView get() = findViewById<EditText>(R.id.kycDocument)
    private val taxIdView get() = findViewById<EditText>(R.id.kycTaxId)

    private var validationRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_wallet)
        findViewById<TextView>(R.id.walletMessageTitle).setText(R.string.wallet_kyc_documentation_title)
        findViewById<TextView>(R.id.walletMessageBody).setText(R.string.wallet_kyc_documentation_body)
        viewModel.compliance.observe(this) { compliance ->
            if (compliance.compliant) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (findViewById<View>(R.id.kycFields) == null) {
                showForm()
                if (viewModel.form.value == null) viewModel.loadForm()
            }
        }
        viewModel.form.observe(this) { form -> showFields(form) }
        viewModel.occupations.observe(this) { occupations -> showOccupations(occupations) }
        viewModel.taxIdSuggestion.observe(this) { suggestion ->
            if (taxIdView.text.isEmpty()) taxIdView.setText(suggestion.taxId.orEmpty())
        }
        viewModel.taxIdValidation.observe(this) { validation ->
            val error = findViewById<TextView>(R.id.kycTaxIdError)
            if (validation.valid) {
                error.visibility = View.GONE
                if (validationRequested) {
                    validationRequested = false
                    viewModel.sendProfile(profile())
                }
            } else {
                error.text = validation.reason ?: getString(R.string.wallet_kyc_tax_id_invalid)
                error.visibility = View.VISIBLE
            }
        }
        findViewById<Button>(R.id.walletMessageAction).apply {
            setText(R.string.wallet_kyc_start)
            setOnClickListener { viewModel.loadCompliance() }
        }
    }

    /** The form's screen: the tax id is suggested once the document is typed, and checked on send. */
    private fun showForm() {
        setContentView(R.layout.activity_kyc_form_wallet)
        taxIdView.setOnFocusChangeListener { _, focused ->
            val document = documentView.text.toString().trim()
            if (focused && taxIdView.text.isEmpty() && document.isNotEmpty()) viewModel.suggestTaxId(document)
        }
        findViewById<Button>(R.id.kycSend).setOnClickListener {
            validationRequested = true
            viewModel.validateTaxId(taxIdView.text.toString().trim())
        }
    }

    private fun showFields(form: KycForm) {
        val fields = findViewById<LinearLayout>(R.id.kycFields)
        fields.removeAllViews()
        form.fields.forEach { field ->
            fields.addView(EditText(this).apply {
                hint = field.label ?: field.id
                tag = field.id
            })
        }
    }

    private fun showOccupations(occupations: List<Occupation>) {
        val group = findViewById<RadioGroup>(R.id.kycOccupations)
        group.removeAllViews()
        occupations.forEach { occupation ->
            group.addView(RadioButton(this).apply {
                id = View.generateViewId()
                text = occupation.name
                tag = occupation.id
            })
        }
    }

    /** The answers: each field's by its id, the document and the tax id, and the occupation picked. */
    private fun profile(): KycComplianceProfile {
        val fields = findViewById<LinearLayout>(R.id.kycFields)
        val values = (0 until fields.childCount).map { fields.getChildAt(it) as EditText }
            .associate { it.tag as String to it.text.toString().trim() } +
            mapOf(DOCUMENT to documentView.text.toString().trim(), TAX_ID to taxIdView.text.toString().trim())
        val occupations = findViewById<RadioGroup>(R.id.kycOccupations)
        val occupation = occupations.findViewById<RadioButton>(occupations.checkedRadioButtonId)?.tag as String?
        return KycComplianceProfile(values, occupation)
    }

    private companion object {
        const val DOCUMENT = "document"
        const val TAX_ID = "taxId"
    }
}
