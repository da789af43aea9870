package com.renretix.shoplist.alchemist.core.root

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.shoplist.alchemist.bus.GlobalAction
import com.renretix.shoplist.alchemist.core.lifecycle.getEventBus
import kotlinx.coroutines.launch

/**
 * A screen of server components: its layout is bound once in onCreate and handed to onCreateSupport;
 * a component's navigation (GlobalAction.Navigate on the screen's event bus) opens its deep link.
 */
abstract class DataBindingActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    AppCompatActivity(), PeyaKoinComponent {

    lateinit var viewDataBinding: B
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, layoutId)
        viewDataBinding.lifecycleOwner = this
        lifecycleScope.launch {
            getEventBus().receive(GlobalAction.Navigate::class).collect { navigate(it.target) }
        }
        onCreateSupport(viewDataBinding, savedInstanceState)
    }

    abstract fun onCreateSupport(viewDataBinding: B, savedInstanceState: Bundle?)

    protected fun <T> observe(liveData: LiveData<T>, onChange: (T) -> Unit) {
        liveData.observe(this, Observer { onChange(it) })
    }

    /** Opens the screen the deep link names. */
    fun navigate(deepLink: String) {
        getKoin().get<DeeplinkRouter>().resolveDeeplink(this, deepLink, false)
    }
}
