/*
 * A dialog that shows one chat image over the whole screen. newInstance stores the url in the
 * arguments, onCreateView loads it through Glide, and the close button dismisses the dialog.
 * ChatFragment shows it under the public tag and looks it up by that tag on a back press to close
 * it.
 */
package com.taltedex.customerchat.view.fullscreenimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.taltedex.customerchat.R

/** An image of the chat over the whole screen, until it is closed. */
class FullScreenImageFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, giving a black full-screen
        // window with no title.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.customer_chat_fragment_full_screen_image, container, false).apply {
            findViewById<ImageView>(R.id.customer_chat_full_screen_image).let { Glide.with(it).load(requireArguments().getString(URL)).into(it) }
            findViewById<View>(R.id.customer_chat_full_screen_close).setOnClickListener(FullScreenImageDismissListener(this@FullScreenImageFragment))
        }

    companion object {
        const val tag = "customer_chat_full_screen_image"
        private const val URL = "url"

        fun newInstance(url: String) = FullScreenImageFragment().apply { arguments = Bundle().apply { putString(URL, url) } }
    }
}
