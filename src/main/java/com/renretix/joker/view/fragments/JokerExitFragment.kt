/*
 * Fragment for the exit screen, which reads an end-time flag from its arguments and feeds it to
 * JokerViewModel. In initViewModel it initialises the view model and then observes four LiveData
 * streams, which finish the activity, fill the header, fill the list and wire the finish renderer.
 * The header's close icon routes to the view model's back handling. A JokerEvent received over
 * EventBus with finish set turns endTime on. The RendererAdapter is shared between the renderer
 * observer, which attaches it to the RecyclerView, and the list observer, which replaces or
 * appends its items.
 */
package com.renretix.joker.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMFragmentNotDataBinding
import com.renretix.baseui.views.EventBusRegistration
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.joker.R
import com.renretix.joker.businesslogic.viewmodels.JokerViewModel
import com.renretix.joker.view.customviews.JokerHeaderExitCustomView
import com.renretix.joker.view.renderers.JokerFinishRender
import com.renretix.models.models.joker.JokerEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.inject

class JokerExitFragment : BaseMVVMFragmentNotDataBinding(), EventBusRegistration, PeyaKoinComponent {

    private val rendererAdapter: RendererAdapter by inject()

    private val jokerFinishRender: JokerFinishRender by inject()

    private val jokerViewModel: JokerViewModel by viewModel()

    /**
     * Starts from the arguments and can later be forced to true by onJokerEvent; its value is read
     * once, when initViewModel passes it to the view model.
     */
    private var endTime = false

    private fun getBundleInfo() {
        arguments?.let {
            // getBoolean gives false when the key is absent, so a fragment made by getInstance
            // keeps endTime false.
            endTime = it.getBoolean(JOKER_EXIT_BUNDLE)
        }
    }

    private fun handlerFinishActivity() {
        // Observers use the fragment as lifecycle owner; when the fragment is detached, activity
        // is null and the finish is skipped.
        jokerViewModel.finishActivity.observe(this, Observer {
            activity?.finish()
        })
    }

    private fun handlerJokerHeader() {
        jokerViewModel.jokerHeaderModel.observe(this, Observer {
            // Maps the close icon's id to onClickClose, so the click goes to the view model's back
            // handling.
            val list = ArrayMap<Int, () -> Unit>()
            list[R.id.imageViewClose] = ::onClickClose
            // requireView throws IllegalStateException if the fragment has no view yet.
            requireView().findViewById<JokerHeaderExitCustomView>(R.id.headerBodyCustomView)
                .setDataView(dataAction = list)
            requireView().findViewById<JokerHeaderExitCustomView>(R.id.headerBodyCustomView)
                .setTiersBar(it.tiers, it.currencySymbol)
            requireView().findViewById<JokerHeaderExitCustomView>(R.id.headerBodyCustomView)
                .setVisible()
        })
    }

    private fun handlerJokerList() {
        jokerViewModel.jokerListModel.observe(this, Observer {
            // The update flag only chooses between updateItems and addItems.
            if (it.update) {
                rendererAdapter.updateItems(it.list, animate = true)
            } else {
                rendererAdapter.addItems(it.list, animate = true)
            }
        })
    }

    private fun handlerJokerRenderer() {
        jokerViewModel.initRenderer.observe(this, Observer {
            // The callbacks from the emitted model go to the renderer before it is registered, and
            // only then is the adapter attached to the list.
            jokerFinishRender.setClicks(it.onClickFinish, it.onClickBackFromFinish)
            rendererAdapter.addRenderer(jokerFinishRender)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewFinish)
                .adapter = rendererAdapter
        })
    }

    override fun initViewModel() {
        // endTime must already hold the argument value here, which onCreate ensures by reading the
        // bundle first.
        jokerViewModel.init(endTime, true)
        handlerFinishActivity()
        handlerJokerHeader()
        handlerJokerList()
        handlerJokerRenderer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_joker_exit, container, false)
    }

    override fun initializeInjector() {
        // Not in use
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before delegating to super, so endTime is set by the time the
        // base onCreate runs.
        getBundleInfo()
        super.onCreate(savedInstanceState)
    }

    fun onClickClose() {
        jokerViewModel.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJokerEvent(event: JokerEvent) {
        // Only a finishing event changes the flag; it is never reset to false. Delivery is on the
        // main thread.
        if (event.finish) {
            endTime = true
        }
    }

    companion object {

        private const val JOKER_EXIT_BUNDLE = "joker_exit"

        private const val JOKER_SCREEN_TYPE = "joker_screen_type"

        /**
         * Stores both values in the arguments bundle; for example, newInstance(true, type) makes
         * getBundleInfo set endTime to true.
         */
        fun newInstance(endTime: Boolean, screenType: String): JokerExitFragment {
            val fragment = JokerExitFragment()
            val bundle = Bundle()
            bundle.putBoolean(JOKER_EXIT_BUNDLE, endTime)
            bundle.putString(JOKER_SCREEN_TYPE, screenType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Creates the fragment without arguments, so endTime defaults to false.
         */
        fun getInstance() = JokerExitFragment()
    }
}
