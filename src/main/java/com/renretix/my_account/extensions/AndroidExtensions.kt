/*
 * Copies the string's characters into a new mutable Editable made by the default Editable factory.
 */
package com.renretix.my_account.extensions

import android.text.Editable

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
