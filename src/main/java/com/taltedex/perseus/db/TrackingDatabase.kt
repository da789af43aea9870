package com.taltedex.perseus.db

import android.content.Context

/**
 * Where Perseus keeps hits until they are sent.
 */
class TrackingDatabase(val context: Context)
