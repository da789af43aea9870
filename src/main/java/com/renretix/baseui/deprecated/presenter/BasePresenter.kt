package com.renretix.baseui.deprecated.presenter

import com.renretix.models.models.Session
import com.renretix.servicecore.internal.scheduler.TaskScheduler

/**
 * The older presenters' base: the user's session and the scheduler their service tasks run on.
 */
abstract class BasePresenter(val session: Session, val taskScheduler: TaskScheduler) {

    /**
     * A service the presenter's tasks called is unavailable (503); presenters whose screens tell it override this.
     */
    open fun processUnavailableError() {
    }
}
