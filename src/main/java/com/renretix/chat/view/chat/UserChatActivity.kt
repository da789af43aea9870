/*
 * Hosts UserChatFragment full screen for the WrapperInfo carried in its intent. getIntent builds
 * that intent and newInstance starts it. Without the extra, the activity finishes at once.
 */
package com.renretix.chat.view.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.view.chat.view.UserChatFragment

/** The rider chat of an order, in its own screen. */
class UserChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wrapperInfo = intent.getParcelableExtra<WrapperInfo>(Constants.WRAPPER_INFO)
        if (wrapperInfo == null) {
            finish()
            return
        }
        // Only on first creation: after a recreate the fragment manager restores the fragment
        // itself, and replacing it again would open the chat a second time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, UserChatFragment.newInstance(wrapperInfo))
                .commitNow()
        }
    }

    companion object {
        fun getIntent(context: Context, wrapperInfo: WrapperInfo): Intent =
            Intent(context, UserChatActivity::class.java).putExtra(Constants.WRAPPER_INFO, wrapperInfo)

        fun newInstance(context: Context, wrapperInfo: WrapperInfo) {
            context.startActivity(getIntent(context, wrapperInfo))
        }
    }
}
