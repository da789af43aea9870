/*
 * A view that inflates the entry point layout into itself and shows a counter badge driven by a
 * NotificationCenterViewModel. A caller must call init after construction. init observes the view
 * model: hasNotifications toggles the counter's visibility and notificationAmount sets its text.
 * The one-argument init uses the view's context as the lifecycle owner.
 */
package com.renretix.notifications.businesslogic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.notifications.R

class EntryPointWidget : ConstraintLayout, PeyaKoinComponent {

    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        ViewGroup.inflate(context, R.layout.entry_point_widget, this)
    }

    /**
     * Throws ClassCastException with its own message when the context is not a LifecycleOwner, as
     * with the application context.
     */
    private val lifecycleOwner: LifecycleOwner
        get() {
            try {
                return context as LifecycleOwner
            } catch (ex: ClassCastException) {
                throw ClassCastException("Parent is not LifeCycleOwner")
            }
        }

    fun init(vm: NotificationCenterViewModel) {
        init(vm, lifecycleOwner)
    }

    fun init(vm: NotificationCenterViewModel, owner: LifecycleOwner) {
        // Each call adds new observers. Both observers update the same notification_counter view,
        // which is looked up again on every emission.
        vm.hasNotifications.observe(owner, Observer { hasUpdates ->
            findViewById<TextView>(R.id.notification_counter).setVisible(hasUpdates)
        })

        vm.notificationAmount.observe(owner, Observer { amount ->
            findViewById<TextView>(R.id.notification_counter).text = amount.toString()
        })
    }
}
