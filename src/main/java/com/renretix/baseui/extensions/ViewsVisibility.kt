package com.renretix.baseui.extensions

import android.view.View

/** Shows every view given. */
fun setVisible(vararg views: View) = views.forEach { it.setVisible() }

/** Hides every view given, taking no space. */
fun setGone(vararg views: View) = views.forEach { it.setGone() }

/** Hides every view given, keeping its space. */
fun setInvisible(vararg views: View) = views.forEach { it.setInvisible() }
