/*
 * Lets the hosted fragment consume a back press by returning true.
 */
package com.taltedex.customerchat.view.root

interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
