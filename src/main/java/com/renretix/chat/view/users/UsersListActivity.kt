/*
 * Opens the users-list screen. newInstance starts this activity with a WrapperInfo extra, and
 * onCreate passes that same object to UsersListFragment, which fills the whole content area.
 */
package com.renretix.chat.view.users

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.view.users.view.UsersListFragment

/** The chat's users to start a chat with, in its own screen. */
class UsersListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wrapperInfo = intent.getParcelableExtra<WrapperInfo>(Constants.WRAPPER_INFO)
        // Without the extra there is nothing to build the list from, so the activity closes before
        // any fragment is added.
        if (wrapperInfo == null) {
            finish()
            return
        }
        // On re-creation the fragment manager restores the fragment itself, so it is only added on
        // first creation. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, UsersListFragment.newInstance(wrapperInfo))
                .commitNow()
        }
    }

    companion object {
        fun newInstance(context: Context, wrapperInfo: WrapperInfo) {
            context.startActivity(
                Intent(context, UsersListActivity::class.java).putExtra(Constants.WRAPPER_INFO, wrapperInfo)
            )
        }
    }
}
