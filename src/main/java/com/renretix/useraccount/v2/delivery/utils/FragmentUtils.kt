/*
 * Shows a fragment in the fragment_container view through ActivityUtils.addFragmentToActivity on
 * this manager, passing a final true flag whose effect depends on that helper.
 */
package com.renretix.useraccount.v2.delivery.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.useraccount.R

fun FragmentManager.replaceFragment(fragment: Fragment) {
    ActivityUtils.addFragmentToActivity(
        this,
        fragment,
        R.id.fragment_container,
        true
    )
}
