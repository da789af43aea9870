@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_webview_baseui

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.renretix.baseui.R

/*
 * Accessors for the views of layout fragment_webview_baseui, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on Fragment: each reads its view by id, null while the fragment has no view.
 */

val Fragment.webView: WebView?
    get() = view?.findViewById(R.id.webView)
