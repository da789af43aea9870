/*
 * Process-wide mutable help center flags, shared by every reader of this object.
 */
package com.renretix.helpcenter.utils

internal object HelpCenterFlagsRepository {

    var isHelpCenterRefactorEnable:Boolean=false
    var invalidCRRList: ArrayList<String> = ArrayList()
    var isSurveyEnabled: Boolean = false
    var showSurveyDays: Int = 0
}
