/*
 * Hosts the stamps screen by inflating its layout, sending the toolbar's navigation icon to the
 * back action and placing a new StampsFragment in the fragment container. Two static entry points
 * launch it, one plainly and one for a result with a fixed request code.
 */
package com.renretix.stamps.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.stamps.R
import com.renretix.stamps.view.fragments.StampsFragment

class StampsActivity : BaseInitializedActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    companion object {
        /**
         * The request code the launching activity gets back in onActivityResult after using
         * startStampActivityForResult.
         */
        private const val STAMPS_ACTIVITY_REQUEST_CODE = 110

        fun startStampActivity(sourceActivity: Activity){
            val stampActivityIntent = Intent(sourceActivity, StampsActivity::class.java)
            sourceActivity.startActivity(stampActivityIntent)
        }

        fun startStampActivityForResult(sourceActivity: Activity){
            val stampActivityIntent = Intent(sourceActivity, StampsActivity::class.java)
            sourceActivity.startActivityForResult(stampActivityIntent, STAMPS_ACTIVITY_REQUEST_CODE)
        }
    }

    private fun setupToolbar(){
        findViewById<CustomPrimaryToolbar>(R.id.customPrimaryToolbar).setNavigationClickListener(this)
    }

    private fun showStampsFragment(){
        // onCreate calls this even when savedInstanceState is non-null, so any restored fragment
        // in the container is replaced by a new instance.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, StampsFragment.newInstance()).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupToolbar and showStampsFragment, because both look up
        // views from it.
        setContentView(R.layout.activity_stamps)
        setupToolbar()
        showStampsFragment()
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

}
