package com.renretix.userorders.tasks

import com.renretix.presenters.base.Task

/** Who opened a review reminder: the order it names, or nothing when it can't be had. */
interface GetPushReviewTaskCallback : Task.TaskCallback {

    fun onPushReviewSuccess(responseValue: GetPushReviewTask.ResponseValue)

    fun onPushReviewFail()
}
