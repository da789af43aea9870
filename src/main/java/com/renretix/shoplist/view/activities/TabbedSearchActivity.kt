/*
 * Shows a tabbed search screen: a toolbar with up navigation and a search bar above a ViewPager
 * whose tabs come from SectionsPagerAdapter. onCreateSupport sets up the app bar, which also wires
 * the search bar, before it attaches the adapter and links the tabs to the pager. Queries that
 * pass the length check go to the view model, which is built with this activity's event bus.
 */
package com.renretix.shoplist.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renretix.baseui.extensions.setOnSearchAction
import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.lifecycle.getEventBus
import com.renretix.shoplist.alchemist.core.root.DataBindingActivity
import com.renretix.shoplist.businesslogic.viewmodels.ShopListSearchViewModel
import com.renretix.shoplist.databinding.ActivityTabbedSearchBinding
import com.renretix.shoplist.view.adapter.SectionsPagerAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TabbedSearchActivity : DataBindingActivity<ActivityTabbedSearchBinding>(R.layout.activity_tabbed_search) {

    /**
     * Koin resolves this lazily, so it is first created on the first accepted query, since the
     * search callback is the only place it is read.
     */
    private val viewModel: ShopListSearchViewModel by viewModel {
        parametersOf(this.getEventBus())
    }

    override fun onCreateSupport(viewDataBinding: ActivityTabbedSearchBinding, savedInstanceState: Bundle?) {
        setUpAppBar()
        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        viewDataBinding.viewPager.adapter = sectionsPagerAdapter
        viewDataBinding.tabs.setupWithViewPager(viewDataBinding.viewPager)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setUpAppBar() {
        setSupportActionBar(viewDataBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupSearch()
    }

    private fun setupSearch() {
        // A query must be non-blank and at least 4 characters long: "pan" and four spaces are
        // dropped, while "pan " is sent.
        viewDataBinding.searchExtendedBar.setOnSearchAction { query ->
            if (query.isNotBlank() && query.length >= MIN_LENGTH_QUERY_TEXT) {
                viewModel.querySearch(query)
            }
        }
    }

    companion object {

        private const val MIN_LENGTH_QUERY_TEXT = 4

        fun start(context: Context) {
            val intent = Intent(context, TabbedSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
