package com.renretix.managers.usersession.exceptions

/**
 * The logged user's order notification SMS setting is not one of NotificationSmsType's names.
 */
class InvalidNotificationSMSException : Exception()
