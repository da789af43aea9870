/*
 * Hosts the search screen. Callers build its intent with a list of business types, and on creation
 * the activity reads that list back and shows a search fragment built from it. The list is carried
 * as a Parcelable extra under one private key, and a missing extra becomes an empty list.
 */
package com.renretix.search.suggestions.presentation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.search.R

class SearchActivity : BaseMVVMActivity() {

    companion object {
        private const val businessTypeKey = "businessTypes"
        /**
         * Use this rather than a bare intent so the extra is stored under the same key that
         * getRawBusinessTypes reads.
         */
        fun getIntent(
                sourceActivity: Activity,
            rawBusinessTypes: RawBusinessTypes
        ): Intent =
                Intent(sourceActivity, SearchActivity::class.java).putExtra(
                        businessTypeKey,
                        rawBusinessTypes
                )
    }

    private fun getFragment(): Fragment {

        val rawBusinessTypes: RawBusinessTypes = getRawBusinessTypes()

        return SearchFragment.newInstance(rawBusinessTypes)
    }

    private fun getRawBusinessTypes(): RawBusinessTypes =
            (intent.getParcelableExtra(
                    businessTypeKey
            ) ?: RawBusinessTypes(listOf()))

    private fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.toString())
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // risk that this change is lost when the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.search_activity
        )

        replaceFragment(getFragment())
        getRawBusinessTypes()

    }
}
