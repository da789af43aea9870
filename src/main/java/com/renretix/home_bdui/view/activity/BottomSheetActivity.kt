/*
 * Hosts a generic bottom sheet inside an otherwise empty activity. createIntent packs a URL into
 * the extras, and onCreate reads it back and shows a sheet for that URL. The activity's end is
 * then tied to the sheet's destruction, so closing the sheet closes the activity.
 */
package com.renretix.home_bdui.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.home_bdui.R
import com.renretix.home_bdui.view.customviews.bottomsheet.BDUIGenericBottomSheet

class BottomSheetActivity : BaseMVVMActivity() {
    private var url: String? = null
    private var genericBottomSheet: BDUIGenericBottomSheet? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_sheet)

        val intent = intent
        val extras = intent.extras
        // Without a URL extra no sheet is created, the observer below is never attached, and the
        // activity stays open with just its layout.
        if (extras != null && extras.containsKey(URL)) {
            url = extras.getString(URL)
        }

        this.url?.let {
            // The inflater lambda always returns null, so the sheet's render step finds no view to
            // add and dismisses instead.
            genericBottomSheet = BDUIGenericBottomSheet.newInstance(it) { null }
            genericBottomSheet?.show(supportFragmentManager, "javaClass")
            genericBottomSheet?.setAttrFromArgument()
        }

        val bottomSheetActivity = this
        genericBottomSheet?.lifecycle?.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // The sheet ends once it is dismissed, and this activity finishes with it; a
                    // configuration change, which ends both, does not finish it.
                    if (!bottomSheetActivity.isChangingConfigurations) {
                        bottomSheetActivity.finish()
                    }
                }
            }
        )
    }

    companion object {
        const val URL = "url"
        /**
         * The extra uses the same URL key that onCreate reads back, and the caller must start the
         * returned intent itself.
         */
        fun createIntent(url: String, activity: Activity): Intent {
            val bundle = Bundle()
            bundle.putString(URL, url)
            val intent = Intent(activity, BottomSheetActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }
}
