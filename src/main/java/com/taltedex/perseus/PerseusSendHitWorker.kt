package com.taltedex.perseus

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * The send work the save-hit use case schedules: sends the hits kept; tried again later when they
 * could not be sent.
 */
class PerseusSendHitWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result = if (PerseusApp.sendHits()) Result.success() else Result.retry()
}
