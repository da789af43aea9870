/*
 * Hosts a help-center web page in a WebView and lets that page pick or photograph images. On view
 * creation it subscribes to the view model's state and url streams, sets up the WebView clients,
 * then asks the view model for a URL using the order id from its arguments. The url observer loads
 * the page, and the state observer switches between the WebView and an error view whose button
 * repeats the same request. Page file-chooser requests go through openImageChooserActivity, which
 * stores the WebView callback and a camera file path in fields that onActivityResult later reads
 * and clears.
 */
package com.renretix.helpcenter.view.fragments

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.renretix.baseui.components.views.error.ButtonTouchedCallback
import com.renretix.baseui.components.views.error.CustomErrorView
import com.renretix.baseui.views.BaseMVVMFragmentNotDataBinding
import com.renretix.baseui.views.webview.callback.OnWebBackPressed
import com.renretix.commons.util.extensions.observe
import com.renretix.helpcenter.R
import com.renretix.helpcenter.businesslogic.viewmodels.HelpCenterViewModel
import com.renretix.helpcenter.utils.HelpCenterRecorder
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.util.Date

/**
 * Also implements OnWebBackPressed so the host can route back presses here.
 */
class HelpCenterWebFragment : BaseMVVMFragmentNotDataBinding(), OnWebBackPressed {

    private val helpCenterViewModel: HelpCenterViewModel by viewModel()

    private val reportHandlerInterface: ReportHandlerInterface by inject()

    private val helpCenterRecorder: HelpCenterRecorder by inject()

    /**
     * Pending WebView file-chooser callback, set in openImageChooserActivity. It is answered once
     * and nulled in onActivityResult, or nulled when the chooser cannot launch.
     */
    private var imagePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * A file: URI string of the temp photo file made for the camera intent. It is returned to the
     * page when the activity result carries no data URI.
     */
    private var cameraImagePath: String? = null
    /**
     * Kept so the error view's retry button can request the same URL again.
     */
    private var orderId: Long = 0

    override fun initializeInjector() {}

    override fun initViewModel() = Unit

    companion object {
        private const val TYPE_CAMERA = 113
        private const val INPUT_FILE_REQUEST_CODE = 13

        /**
         * Stores the order id under ORDER_ID, the key onViewCreated reads it back with.
         */
        fun newInstance(orderId: Long): HelpCenterWebFragment {
            val fragment = HelpCenterWebFragment()
            val bundle: Bundle = Bundle()
            bundle.putLong("ORDER_ID", orderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help_center_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory hands back the Koin-injected instance, so the provider's ViewModel and
        // helpCenterViewModel are the same object. The unchecked cast holds because the requested
        // class is HelpCenterViewModel.
        val viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                return helpCenterViewModel as U
            }
        })[HelpCenterViewModel::class.java]

        with(viewModel) {
            // Observers are attached before getHelpCenterUrl is called below, so its results reach
            // these handlers.
            observe(helpCenterViewModel.state, ::onHelpCenterState)
            observe(helpCenterViewModel.url, ::onBuildHelpCenterUrl)
        }

        // Exposes helpCenterRecorder to page JavaScript as the global recorder, before any URL is
        // loaded.
        view.findViewById<WebView>(R.id.helpCenterWebView)?.addJavascriptInterface(helpCenterRecorder, "recorder")

        initUI()

        // Without arguments no URL is requested and the WebView stays empty.
        arguments?.run {
            orderId = getLong("ORDER_ID")
            helpCenterViewModel.getHelpCenterUrl(orderId)
        }
    }

    /**
     * Handles only the TYPE_CAMERA request raised in openImageChooserActivity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == TYPE_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(requireContext(), getString(R.string.camera_permission), Toast.LENGTH_LONG).show()
            } else
                Toast.makeText(requireContext(), getString(R.string.camera_permission), Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Results for other request codes, or with no pending callback, are ignored.
        if (requestCode == INPUT_FILE_REQUEST_CODE && imagePathCallback != null) {
            var results: Array<Uri>? = null

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // With no data URI, the result is taken as a camera capture and the saved file
                // path is returned. A picked item comes back as its dataString.
                if (intent == null || intent.dataString == null) {
                    // If there is not data, then we may have taken a photo
                    cameraImagePath?.let {
                        results = arrayOf(Uri.parse(it))
                    }
                } else {
                    val dataString: String? = intent.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
            }
            // A cancelled or empty result passes null, which ends the page's pick with no file.
            // Nulling afterwards means the callback is answered only once.
            imagePathCallback?.onReceiveValue(results)
            imagePathCallback = null
        }
    }

    override fun onWebBackPressed() {
        // Delegates to the activity's back handling rather than stepping back through WebView
        // history.
        activity?.onBackPressed()
    }

    private fun initUI() {
        val webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                // onPageStarted shows the spinner again for each new navigation.
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
                // The asset script is evaluated on every page start, so each navigated page gets
                // it. Read or evaluate failures are reported, and the page still loads.
                try {
                    // Inject the interceptor script bundled in the assets
                    val sb = context!!.assets.open("helpcenter_interceptor.js")
                    // The buffer is sized from available() and filled with a single read.
                    val size = sb.available()
                    val buffer = ByteArray(size)
                    sb.read(buffer)
                    sb.close()
                    val scrpt = String(buffer, Charsets.UTF_8)
                    requireView().findViewById<WebView>(R.id.helpCenterWebView)?.evaluateJavascript(scrpt, null)
                } catch (err: Exception) {
                    reportHandlerInterface.logExceptionHandler(err)
                }
            }
        }

        val webChromeClient: WebChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true tells the WebView the fragment will answer filePathCallback;
                // false means no chooser could be started.
                return openImageChooserActivity(filePathCallback)
            }
        }

        requireView().findViewById<WebView>(R.id.helpCenterWebView)?.webViewClient = webViewClient
        requireView().findViewById<WebView>(R.id.helpCenterWebView).webChromeClient = webChromeClient
        // JavaScript is needed for the injected script and the recorder interface. File and
        // content access let the WebView read file: and content: URIs.
        requireView().findViewById<WebView>(R.id.helpCenterWebView)?.settings?.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.helpCenterWebView)?.settings?.allowFileAccess = true
        requireView().findViewById<WebView>(R.id.helpCenterWebView)?.settings?.allowContentAccess = true
    }

    private fun onBuildHelpCenterUrl(url: String?) {
        // A null url from the observer is skipped.
        url ?: return
        requireView().findViewById<WebView>(R.id.helpCenterWebView)?.settings?.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.helpCenterWebView)?.loadUrl(url)
    }

    private fun onHelpCenterState(state: HelpCenterViewModel.State) {
        // setUpErrorView re-wires the error view each time a CONNECTION_FAIL state arrives.
        when (state) {
            HelpCenterViewModel.State.CONNECTION_FAIL -> {
                requireView().findViewById<WebView>(R.id.helpCenterWebView)?.visibility = View.GONE
                requireView().findViewById<CustomErrorView>(R.id.helpCenterErrorView)?.visibility = View.VISIBLE

                setUpErrorView()
            }
            HelpCenterViewModel.State.SUCCESSFUL_CONNECT -> {
                requireView().findViewById<WebView>(R.id.helpCenterWebView)?.visibility = View.VISIBLE
                requireView().findViewById<CustomErrorView>(R.id.helpCenterErrorView)?.visibility = View.GONE
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The prefix carries the current locale-formatted date. createTempFile appends a unique
        // suffix so repeated captures on one day don't collide, and if storageDir is null it falls
        // back to the default temp directory.
        val imageFileName = "JPEG_" + DateFormat.getDateInstance().format(Date()) + "_"
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
            imageFileName, ".jpg", storageDir
        )
    }

    private fun createImageCaptureIntent(): Intent? {
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no camera app resolves, the bare intent is returned without EXTRA_OUTPUT.
        if (takePictureIntent?.resolveActivity(requireContext().packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
                takePictureIntent.putExtra("CameraImagePath", cameraImagePath)
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Stored with a file: prefix so onActivityResult can parse it straight into a Uri.
                cameraImagePath = "file:" + photoFile.absolutePath
                // The camera app writes the photo through the app's FileProvider.
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".broadcastreceiver", photoFile)
                )
            } else {
                // A file that could not be created yields null for the camera intent.
                takePictureIntent = null
            }
        }
        return takePictureIntent
    }

    private fun openImageChooserActivity(filePathCallback: ValueCallback<Array<Uri>>): Boolean {
        // The permission request does not wait for the user's answer; the chooser is launched in
        // this same call.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            this.requestPermissions(arrayOf<String>(Manifest.permission.CAMERA), TYPE_CAMERA)
        }
        // Need to make sure that any previous request has been set to null
        if (imagePathCallback != null) {
            // An earlier unanswered callback is cancelled with null before the new one replaces
            // it.
            imagePathCallback?.onReceiveValue(null)
            imagePathCallback = null
        }

        // Save the new callback
        imagePathCallback = filePathCallback

        // Create camera capture image intent
        val takePictureIntent = createImageCaptureIntent()

        // The gallery pick is limited to openable images and is the chooser's main intent. The
        // camera intent is added as an initial option.
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = "image/*"

        val intentArray = arrayOf(takePictureIntent)

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

        // On launch failure the saved callback and path are cleared and false is returned, so the
        // WebView treats the request as not handled.
        return try {
            this.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE)
            true
        } catch (e: ActivityNotFoundException) {
            imagePathCallback = null
            cameraImagePath = null
            Toast.makeText(requireContext(), R.string.denied_permission, Toast.LENGTH_LONG).show()
            false
        }
    }

    private fun setUpErrorView() {
        requireView().findViewById<CustomErrorView>(R.id.helpCenterErrorView)?.setTitle(R.string.connection_error_view_title)
        requireView().findViewById<CustomErrorView>(R.id.helpCenterErrorView)?.setImageResource(R.drawable.ic_connection_error_icon)
        requireView().findViewById<CustomErrorView>(R.id.helpCenterErrorView)?.setPrimaryButtonText(R.string.connection_error_button_title)
        requireView().findViewById<CustomErrorView>(R.id.helpCenterErrorView)?.setOnButtonTouchedCallback(object : ButtonTouchedCallback {
            override fun onTouch(type: ButtonTouchedCallback.ButtonType) {
                // Retry re-requests the URL for the stored order, and the results come back
                // through the same observers.
                helpCenterViewModel.getHelpCenterUrl(orderId)
            }
        })
    }
}
