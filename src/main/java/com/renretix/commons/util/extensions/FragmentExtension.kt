package com.renretix.commons.util.extensions

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Null when the fragment is detached or its host is not an AppCompatActivity.
 */
fun Fragment.getActivityCompat(): AppCompatActivity? =
    activity.let { if (it is AppCompatActivity) it else null }

fun Fragment.getSupportActionBar(): ActionBar? = getActivityCompat()?.supportActionBar

/**
 * The host as an AppCompatActivity, or null (getActivityCompat as a property).
 */
@get:JvmName("activityCompatOf")
val Fragment.activityCompat: AppCompatActivity?
    get() = getActivityCompat()
