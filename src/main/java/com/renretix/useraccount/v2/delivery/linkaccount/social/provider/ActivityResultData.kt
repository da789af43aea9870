package com.renretix.useraccount.v2.delivery.linkaccount.social.provider

import android.content.Intent

/**
 * One onActivityResult call, handed as is to the social providers.
 */
data class ActivityResultData(val requestCode: Int, val resultCode: Int, val data: Intent?)
