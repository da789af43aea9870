/*
 * Displays the terms list from the launching intent as a vertical, non-reversed list, and goes
 * back when the toolbar's navigation icon is tapped. onCreate must set the content view before
 * looking up views, then read the list, and only then build the adapter, because the adapter keeps
 * just the list it is given.
 */
package com.renretix.raf.delivery.termsconditions

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.raf.R
import com.renretix.raf.domain.entities.TermsAndConditions

/**
 * This activity shows all the terms and conditions of RAF
 */
class TermsConditionsActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick  {

    private lateinit var termsConditions: ArrayList<TermsAndConditions>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_conditions)
        // Callers must put the list in the intent under the TERMS_CONDITIONS key as a parcelable
        // array list.
        termsConditions = intent.getParcelableArrayListExtra<TermsAndConditions>(TERMS_CONDITIONS)
        setRecyclerView()
        findViewById<CustomPrimaryToolbar>(R.id.toolbar).setNavigationClickListener(this)
    }

    override fun onNavigationIconClick() {
        // The toolbar navigation icon acts like the system back action.
        onBackPressed()
    }

    private fun setRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerViewTermsAndCondition).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val adapterRecyclerView = TermsAndConditionAdapter(termsConditions)
        findViewById<RecyclerView>(R.id.recyclerViewTermsAndCondition).adapter = adapterRecyclerView
    }

    companion object {
        const val TERMS_CONDITIONS = "TERMS_CONDITIONS"
    }
}
