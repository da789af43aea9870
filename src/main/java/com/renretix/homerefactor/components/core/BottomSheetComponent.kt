/*
 * Base class for a bottom sheet that shows a model of type M in a RecyclerView inside a given
 * container view. A subclass supplies the behavior callback and can hook item clicks and behavior
 * setup. Callers pass the recycler, adapter and renderer to setupRecycler before calling show,
 * since the internal recycler setup does nothing without them. show stores the items, reports a
 * bottom margin to the host, wires the list, attaches a fresh BottomSheetBehavior and slides the
 * container in. hide makes the container gone, collapses the sheet and reports a margin, zero by
 * default.
 */
package com.renretix.homerefactor.components.core

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.CallSuper
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.components.layoutmanager.NpaLinearLayoutManager
import com.renretix.baseui.components.recyclerview.decorators.ItemMarginVerticalDecorator
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.view.BottomSheetUserActions
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.notNull

abstract class BottomSheetComponent<T : RendererAdapter, M>(
    protected val context: Context,
    protected val bottomSheetContainer: View,
    protected val transparentView: View?,
    protected val interaction: BottomSheetInteraction? = null,
) : PeyaKoinComponent {

    protected var recycler: RecyclerView? = null
    protected var rendererAdapter: T? = null
    protected var viewRenderer: ViewRenderer<Any, View>? = null

    /**
     * Tuning values written by setup; the defaults come from the companion constants (0.5, 1 and
     * 0).
     */
    var drag: Double = HALF_DRAG
    var open: Int = BOTTOM_SHEET_OPEN
    var closed: Int = BOTTOM_SHEET_CLOSED

    protected var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    protected var model: M? = null
    protected var bottomSheetOpenAction: BottomSheetUserActions = BottomSheetUserActions.NOT_SET
    protected var bottomSheetCloseAction: BottomSheetUserActions = BottomSheetUserActions.NOT_SET

    @CallSuper
    protected open fun itemClickSetup() {
    }

    /**
     * Returns this through apply so calls can be chained, for example setup(drag =
     * 0.3).show(items).
     */
    fun setup(
        drag: Double = HALF_DRAG,
        open: Int = BOTTOM_SHEET_OPEN,
        closed: Int = BOTTOM_SHEET_CLOSED
    ) = this.apply {
        this.drag = drag
        this.open = open
        this.closed = closed
    }

    fun show(@DimenRes marginRes: Int? = R.dimen.dimen_60dp) {
        setupBeforeShowing(marginRes)
    }

    /**
     * The model is stored before showing, so setupRecycler and subclass hooks already see it.
     */
    fun show(items: M, @DimenRes marginRes: Int? = R.dimen.dimen_60dp) {
        setItems(items)
        show(marginRes)
    }

    /**
     * The default dimen_0dp tells the host to drop the bottom margin it reserved in show.
     */
    fun hide(@DimenRes marginRes: Int = R.dimen.dimen_0dp) {
        bottomSheetContainer.setGone()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        interaction?.setRecyclerBottomMarginEnd(context.resources.getDimensionPixelSize(marginRes))
    }

    protected open fun applyRecyclerDecoration(marginRes: Int = R.dimen.one_standard_size) {
        recycler?.let { recyclerView ->
            with(recyclerView) {
                // The decoration is added only when the list has none, so repeated show calls do
                // not stack spacing; the same spacing goes on all four sides.
                if (itemDecorationCount == 0) {
                    val spacing = resources.getDimension(marginRes).toInt()
                    addItemDecoration(ItemMarginVerticalDecorator(spacing, spacing, spacing, spacing))
                }
                // The layout manager and adapter are reassigned on every call.
                layoutManager = NpaLinearLayoutManager(context)
                adapter = rendererAdapter
            }
        }
    }

    /**
     * Only stores references; nothing is attached until show runs.
     */
    fun setupRecycler(recycler: RecyclerView, adapter: T, viewRenderer: ViewRenderer<Any, View>) {
        this.recycler = recycler
        rendererAdapter = adapter
        this.viewRenderer = viewRenderer
    }

    abstract fun createBehaviorCallback(): BottomSheetBehavior.BottomSheetCallback

    protected open fun setItems(model: M) {
        this.model = model
    }

    protected open fun setupRecycler() {
        // Without both a recycler and an adapter, decoration, click setup and renderer
        // registration are all skipped.
        if (!recycler.notNull() || !rendererAdapter.notNull()) return
        applyRecyclerDecoration()
        itemClickSetup()
        viewRenderer?.let { rendererAdapter?.addRenderer(it) }
    }

    protected open fun setupBottomSheetBehavior() = Unit

    protected fun setBackgroundColorOrTransparent(color: Int? = null) {
        transparentView?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                color ?: R.color.transparent
            )
        )
    }

    @CallSuper
    protected open fun setupBeforeShowing(@DimenRes marginRes: Int?) {
        // A null marginRes skips the margin report; the public show passes dimen_60dp by default.
        marginRes?.let { marginDimen ->
            interaction?.setRecyclerBottomMarginEnd(
                context.resources.getDimensionPixelSize(
                    marginDimen
                )
            )
        }
        setupRecycler()
        setupBottomSheetBehavior()
        // With no argument, the overlay gets the transparent color.
        setBackgroundColorOrTransparent()
        // setupBottomSheetBehavior runs before this assignment, so on the first show the field is
        // still null inside it. The behavior is fetched again and its callback replaced on every
        // show, so createBehaviorCallback runs once per show.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer)
        bottomSheetBehavior?.setBottomSheetCallback(createBehaviorCallback())
        bottomSheetContainer.setVisible()
        bottomSheetContainer.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.slide_in_up
            )
        )
    }

    /**
     * When shown, the overlay is clickable and takes focus so it catches touches; when hidden, it
     * is gone and no longer clickable.
     */
    protected fun handleTransparentView(show: Boolean) {
        if (show) {
            transparentView?.apply {
                isClickable = true
                requestFocus()
                setVisible()
            }
        } else {
            transparentView?.apply {
                setGone()
                isClickable = false
            }
        }
    }

    /**
     * Implemented by the host to set its own bottom margin, given in pixels.
     */
    interface BottomSheetInteraction {
        fun setRecyclerBottomMarginEnd(dimen: Int)
    }

    companion object {
        val BOTTOM_SHEET: String = "bottom_sheet"
        val HALF_DRAG = 0.5
        val BOTTOM_SHEET_OPEN = 1
        val BOTTOM_SHEET_CLOSED = 0
    }
}
