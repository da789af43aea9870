/*
 * Shows a bottom sheet that fetches a component for a URL through its view model and draws it with
 * a view factory supplied by the caller. newInstance puts the URL in the arguments and the factory
 * in a field. setAttrFromArgument observes the view model's data and requests it, and each
 * component that arrives replaces the container's content. A null component, a missing URL, a
 * factory that returns null, or a binding not yet inflated dismisses the sheet. setupDialog shows
 * the loader and requests the data again, and the loader is hidden once a result arrives.
 */
package com.renretix.home_bdui.view.customviews.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.home_bdui.businesslogic.customviews.GenericBottomSheetViewModel
import com.renretix.home_bdui.databinding.GenericBottomSheetBinding

open class BDUIGenericBottomSheet : BaseBottomSheetDialogFragment<GenericBottomSheetBinding, BaseBottomSheetDialogFragment.OnBottomSheetInteraction>(), PeyaKoinComponent {
    /**
     * Only newInstance sets this and it is not kept in the arguments, so an instance made any
     * other way has it null and render dismisses.
     */
    protected var viewToInflate: ((LinearLayout) -> UIView<*>?)? = null
    protected lateinit var viewBinding: GenericBottomSheetBinding
    private var url = ""
    private val viewModel: GenericBottomSheetViewModel by lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get<GenericBottomSheetViewModel>()
        }

    private fun render(component: Component) {
        // viewBinding is assigned only in inflateLayout, so a component that arrives before the
        // dialog is built dismisses the sheet.
        if (this::viewBinding.isInitialized) {
            viewBinding.also {
                // Clearing first makes each new component replace the previous view instead of
                // stacking below it.
                it.containerGeneric.removeAllViews()
                it.containerGeneric.setVisible()
                val uiViewLocal = viewToInflate?.invoke(it.containerGeneric)
                if (uiViewLocal != null) {
                    @Suppress("UNCHECKED_CAST")
                    (uiViewLocal as UIView<Component>).renderer(component)
                    it.containerGeneric.addView(uiViewLocal.root)
                } else {
                    it.bottomsheetLoader.setGone()
                    dismiss()
                }
            }
        } else {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAttrFromArgument()
    }

    fun setAttrFromArgument() {
        val arguments = arguments ?: Bundle()
        viewModel.data.observe(viewLifecycleOwner, object : Observer<Component?> {
            override fun onChanged(component: Component?) {
                component?.also {
                    render(it)
                    viewBinding.bottomsheetLoader.setGone()
                } ?: run {
                    // A null value means no component came back, so the loader is hidden and the
                    // sheet closes.
                    viewBinding.bottomsheetLoader.setGone()
                    dismiss()
                }
            }
        })

        // The URL is stored in the field so that setupDialog can request the same data again.
        if (arguments.containsKey(URL)) {
            url = arguments.getString(URL, "")
            viewModel.getData(url)
        } else {
            dismiss()
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        viewBinding.also {
            it.containerGeneric.setGone()
            it.bottomsheetLoader.setVisible()
        }
        // This uses the url saved by setAttrFromArgument, and the loader shown just above stays
        // visible until the observer receives a result.
        viewModel.getData(url)
    }

    override fun inflateLayout(): GenericBottomSheetBinding {
        // The root is not attached to any parent here, because the base class sets it as the
        // dialog's content.
        viewBinding = GenericBottomSheetBinding.inflate(inflater, null, false)
        return viewBinding
    }

    // The fragment itself is the lifecycle owner, since data is observed before any view exists
    override fun getViewLifecycleOwner(): LifecycleOwner = this

    companion object {
        const val URL = "url"
        fun newInstance(
            url: String,
            inflatableView: ((LinearLayout) -> UIView<*>?)
        ): BDUIGenericBottomSheet {
            return BDUIGenericBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(URL, url)
                }
                viewToInflate = inflatableView
            }
        }
    }
}
