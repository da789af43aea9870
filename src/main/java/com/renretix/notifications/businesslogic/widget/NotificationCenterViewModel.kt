/*
 * Holds the notification badge state as LiveData. It loads the count and the presence flag from
 * NotificationCenterService once at construction and again on each refresh. The context is used
 * only for these loads and is not stored.
 */
package com.renretix.notifications.businesslogic.widget

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationCenterViewModel(
    context: Context,
    private val notificationCenterService: NotificationCenterService
) : ViewModel() {

    private val _hasNotifications = MutableLiveData<Boolean>()
    val hasNotifications: LiveData<Boolean> = _hasNotifications
    private val _notificationAmount = MutableLiveData<Int>()
    val notificationAmount: LiveData<Int> = _notificationAmount

    init {
        loadNotificationsData(context)
    }

    /**
     * postValue lets this run off the main thread. Calls made close together may coalesce, so
     * observers see only the latest values.
     */
    private fun loadNotificationsData(context: Context) {
        _notificationAmount.postValue(notificationCenterService.getNotificationCount(context))
        _hasNotifications.postValue(notificationCenterService.hasNotifications(context))
    }

    fun refresh(context: Context) {
        loadNotificationsData(context)
    }
}
