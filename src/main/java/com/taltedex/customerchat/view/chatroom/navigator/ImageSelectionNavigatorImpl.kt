/*
 * Builds and launches the intents that let the user take a photo or pick an image, from either a
 * fragment or an activity. Both openActivity overloads hand the shared startActivityForResult a
 * launcher lambda and an error lambda, so the choice of intent is made in one place while the
 * result returns to whichever component started it. Each selection type uses its own request code,
 * so the caller's result handler can tell camera, gallery and chooser results apart.
 */
package com.taltedex.customerchat.view.chatroom.navigator

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.taltedex.customerchat.R

class ImageSelectionNavigatorImpl : ImageSelectionNavigator {

    /**
     * The camera app writes the captured photo to photoUri instead of returning it. On Lollipop
     * and older, the URI is also put in clipData with read and write grant flags, which cover clip
     * data URIs, so the camera app may write there.
     */
    private fun createCameraIntent(photoUri: Uri): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                clipData = ClipData.newRawUri("", photoUri)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
    }

    /**
     * The type admits any image, while EXTRA_MIME_TYPES narrows the list to JPEG.
     */
    private fun createGalleryIntent(): Intent {
        return Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("image/jpeg")
            )
        }
    }

    private fun startActivityForResult(
        start: (Intent, Int) -> Unit,
        error: (Int) -> Unit,
        type: ImageSelectionType,
        parentActivity: Activity
    ) {
        when (type) {
            is ImageSelectionType.CAMERA -> {
                val cameraIntent = createCameraIntent(type.photoUri)
                // If no installed app handles the camera intent, resolveActivity returns null and
                // the error lambda shows the open-camera message instead. The gallery and chooser
                // branches launch without this check.
                cameraIntent.resolveActivity(parentActivity.packageManager)?.also {
                    start(cameraIntent, OPEN_CAMERA_REQUEST_CODE)
                } ?: error(R.string.customer_chat_error_open_camera)
            }

            is ImageSelectionType.GALLERY -> {
                start(createGalleryIntent(), OPEN_GALLERY_REQUEST_CODE)
            }

            is ImageSelectionType.CHOOSER -> {
                // The chooser wraps the gallery intent and adds the camera intent as an initial
                // option, so one dialog offers both sources.
                val intentChooser = Intent.createChooser(
                    createGalleryIntent(),
                    parentActivity.getText(R.string.customer_chat_select_image_source)
                ).putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    arrayOf(createCameraIntent(type.camera.photoUri))
                )
                start(intentChooser, OPEN_MANUAL_SELECTOR_REQUEST_CODE)
            }
        }
    }

    override fun openActivity(fragment: Fragment, type: ImageSelectionType) {
        // The fragment must be attached; if activity is null, this cast throws.
        val parentActivity = fragment.activity as Activity
        startActivityForResult({ intent, requestCode ->
            fragment.startActivityForResult(intent, requestCode)
        }, { message ->
            Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
        },
            type, parentActivity
        )
    }

    override fun openActivity(activity: Activity, type: ImageSelectionType) {
        startActivityForResult({ intent, requestCode ->
            activity.startActivityForResult(intent, requestCode)
        }, { message ->
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        },
            type, activity
        )
    }

    companion object {
        const val OPEN_CAMERA_REQUEST_CODE = 55660
        const val OPEN_GALLERY_REQUEST_CODE = 55661
        const val OPEN_MANUAL_SELECTOR_REQUEST_CODE = 55662
    }
}
