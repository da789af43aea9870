/*
 * Shows the rules passed in the launching intent as a vertical list, with a terms-and-conditions
 * button backed by the shared view model. On creation it reads the rules, builds the list, starts
 * the data load and observes status and model. The loaded model decides whether the button is
 * visible. A click sets a flag and asks the view model for the terms, and the
 * SHOW_TERMS_CONDITIONS status opens the terms screen only while that flag is set.
 */
package com.renretix.raf.delivery.rules

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.baseui.views.PeyaButton
import com.renretix.raf.R
import com.renretix.raf.commons.RafNavigation
import com.renretix.raf.delivery.referafriend.ReferAFriendViewModel
import com.renretix.raf.domain.entities.RafUIModel
import com.renretix.raf.domain.entities.Rule
import org.koin.androidx.viewmodel.ext.android.viewModel

class RulesActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
    companion object {
        const val RULES = "rules"
    }

    val viewModel: ReferAFriendViewModel by viewModel()

    private lateinit var rules: ArrayList<Rule>

    /**
     * Set only by a button click and cleared when used, so a SHOW_TERMS_CONDITIONS status that was
     * not preceded by a click here, such as a value LiveData re-delivers to a new observer, opens
     * nothing.
     */
    private var termsRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rules)

        // Must run before setRecyclerView, which reads this lateinit field to build the adapter.
        rules = intent.getParcelableArrayListExtra<Rule>(RULES)
        setRecyclerView()
        findViewById<CustomPrimaryToolbar>(R.id.toolbar).setNavigationClickListener(this)

        viewModel.getRAFData()
        viewModel.status.observe(this, { handleStatus(it) })
        viewModel.rafUIModel.observe(this, { handleResult(it) })

        findViewById<PeyaButton>(R.id.textViewTermsConditions).setOnClickListener {
            termsRequested = true
            viewModel.showTermsConditions()
        }
    }

    private fun handleStatus(status: String?) {
        when (status) {
            "SHOW_TERMS_CONDITIONS" -> {
                if (!termsRequested) return
                termsRequested = false
                val rafUIModel = viewModel.rafUIModel.value
                rafUIModel?.advocate?.termsAndConditions?.let { tyC ->
                    RafNavigation.gotoReferAFriendTermsConditions(this, tyC)
                }
            }
        }
    }

    private fun handleResult(rafUIModel: RafUIModel) {
        viewModel.rulesLoaded()
        val advocate = rafUIModel.advocate
        // The button is hidden when the advocate's terms text is null or empty, so a click only
        // happens when there is text to open.
        findViewById<PeyaButton>(R.id.textViewTermsConditions).setVisible(advocate.termsAndConditions.isNullOrEmpty().not())
    }

    private fun setRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerViewRules).apply {
            layoutManager = LinearLayoutManager(this@RulesActivity, RecyclerView.VERTICAL, false)
            adapter = RulesAdapter(rules)
        }
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }
}
