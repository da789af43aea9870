package com.renretix.baseui.components.mvvm

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.extensions.getActivity

/**
 * A view's ViewModelAccessor: the activity that hosts the view is its lifecycle owner (and the store of its
 * view models). Throws when the context leads to no activity.
 */
class ViewModelInjector(context: Context) : ViewModelAccessor {
    override val lifecycleOwner: LifecycleOwner = context.getActivity() as LifecycleOwner
}
