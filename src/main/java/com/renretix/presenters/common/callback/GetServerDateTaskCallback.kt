package com.renretix.presenters.common.callback

import com.renretix.presenters.common.GetServerDateTask

/**
 * Who asked for the server's date: the date, or word that it couldn't be had.
 */
interface GetServerDateTaskCallback {

    fun onServerDateSuccess(responseValue: GetServerDateTask.ResponseValue)

    fun onServerDateFail()
}
