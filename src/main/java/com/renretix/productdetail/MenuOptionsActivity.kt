/*
 * Shows a list of navigation sections passed in the intent and returns the one the user taps.
 * createIntent packs the sections under one key. onCreate reads them back, builds a ListView in
 * code and puts it into the layout's root view. A tap sets RESULT_OK with that section and
 * finishes; the up arrow goes through back.
 */
package com.renretix.productdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.R
import com.renretix.listadapters.MenuSectionAdapter
import com.renretix.shopdetail.navigationsection.NavigationSection

/**
 * The shop menu's sections as a full screen (the menu's "see all sections"): choosing one returns it
 * as "navigationSection" with RESULT_OK; going back returns RESULT_CANCELED.
 */
class MenuOptionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_options)
        supportActionBar?.apply {
            setTitle(R.string.menu_options_title)
            setDisplayHomeAsUpEnabled(true)
        }
        // A missing extra gives an empty list, so the screen opens with no rows instead of
        // failing.
        val sections = intent.getParcelableArrayListExtra<NavigationSection>(EXTRA_SECTIONS) ?: arrayListOf()
        // The list is created in code and added to the first child of the content frame, so that
        // child must be a ViewGroup or the cast throws.
        val list = ListView(this).apply {
            adapter = MenuSectionAdapter(this@MenuOptionsActivity, sections)
            // position indexes the same list the adapter was given, so the returned section is the
            // tapped row.
            setOnItemClickListener { _, _, position, _ ->
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SECTION, sections[position]))
                finish()
            }
        }
        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).addView(list)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is handled as back, so the caller gets the default canceled result with no
            // section.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_SECTIONS = "navigationSections"
        private const val EXTRA_SECTION = "navigationSection"

        @JvmStatic
        fun createIntent(context: Context, values: ArrayList<NavigationSection>): Intent =
            Intent(context, MenuOptionsActivity::class.java).putParcelableArrayListExtra(EXTRA_SECTIONS, values)
    }
}
