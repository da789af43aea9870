/*
 * Base for test-flow screens; execute and showResponse do nothing unless a subclass overrides
 * them.
 */
package com.renretix.payment.view.activities

import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.di.core.PeyaKoinComponent

open class BaseFlowTestActivity : BaseMVVMActivity(), PeyaKoinComponent {
    open fun execute(actionName: String) {
    }

    open fun showResponse(result: String) {
    }
}
