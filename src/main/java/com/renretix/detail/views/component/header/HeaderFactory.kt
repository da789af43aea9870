/*
 * Chooses, builds and installs the header view at index 0 of a container. factory picks the
 * concrete header by checking the runtime types of both model and action. Each builder attaches
 * the action before bind, so the header already holds its action when it binds. Extra top views go
 * to the grocery header as components after binding, while for the Px headers they are appended to
 * the model's genericTags before binding. addSearchHeader replaces the first child without
 * checking its type.
 */
package com.renretix.detail.views.component.header

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import com.renretix.detail.entities.ui.header.BaseHeaderUiModel
import com.renretix.detail.entities.ui.header.groceries.GroceriesHeaderModel
import com.renretix.detail.entities.ui.header.search.SearchHeaderUiModel
import com.renretix.detail.views.component.header.groceries.GroceriesHeaderAction
import com.renretix.detail.views.component.header.groceries.TabedShopHeader
import com.renretix.detail.views.component.header.px.extendedlayout.PxLocalSearchHeaderModel
import com.renretix.detail.views.component.header.px.extendedlayout.PxShopLocalSearchHeader
import com.renretix.detail.views.component.header.px.shelves.PxHeaderModel
import com.renretix.detail.views.component.header.px.shelves.PxShopHeader
import com.renretix.detail.views.component.header.search.SearchHeader
import com.renretix.detail.views.component.header.search.SearchHeaderAction

internal object HeaderFactory {

    /**
     * Index where every header is placed and which it replaces.
     */
    private const val FIRST_CHILD = 0

    private fun getGroceriesHeader(
        context: Context,
        model: GroceriesHeaderModel,
        action: GroceriesHeaderAction,
    ): TabedShopHeader = TabedShopHeader(context).apply {
        addOnAction(action)
        bind(model)
    }

    private fun getPxHeader(
        context: Context,
        model: PxHeaderModel,
        action: GroceriesHeaderAction,
    ): PxShopHeader = PxShopHeader(context).apply {
        addOnAction(action)
        bind(model)
    }

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun getHeader(
        context: Context,
        model: BaseHeaderUiModel,
        action: HeaderAction,
        topViews: List<View>,

    ): View? {
        // All branches cast to this shared generic type so one variable can hold any header. The
        // result stays null when no model and action pairing matches.
        var header: AppBarLayoutDataBinding<BaseHeaderUiModel, ViewDataBinding, HeaderAction>? = null
        when {
            model is GroceriesHeaderModel && action is GroceriesHeaderAction -> {
                header = getGroceriesHeader(context, model, action) as
                        AppBarLayoutDataBinding<BaseHeaderUiModel, ViewDataBinding, HeaderAction>?

                topViews.forEach {
                    (header as TabedShopHeader).addTopHeaderInfoComponent(it)
                }
            }
            model is PxHeaderModel && action is GroceriesHeaderAction -> {
                // This mutates the caller's model, so calling it again with the same model appends
                // the views again.
                model.genericTags += topViews
                header = getPxHeader(context, model, action) as
                        AppBarLayoutDataBinding<BaseHeaderUiModel, ViewDataBinding, HeaderAction>?
            }
            model is PxLocalSearchHeaderModel && action is GroceriesHeaderAction -> {
                model.genericTags += topViews
                header = getPxLocalSearchHeader(context, model, action) as
                        AppBarLayoutDataBinding<BaseHeaderUiModel, ViewDataBinding, HeaderAction>?
            }
        }
        return header
    }

    private fun getPxLocalSearchHeader(
        context: Context,
        model: PxLocalSearchHeaderModel,
        action: GroceriesHeaderAction,
    ): PxShopLocalSearchHeader = PxShopLocalSearchHeader(context).apply {
        addOnAction(action)
        bind(model)
    }

    fun addSearchHeader(
        container: ViewGroup,
        model: SearchHeaderUiModel,
        action: SearchHeaderAction,
    ): SearchHeader {
        val context = container.context
        // Expects index 0 to already hold a child, and discards it whatever its type is.
        container.removeViewAt(FIRST_CHILD)
        return SearchHeader(context).apply {
            addOnAction(action)
            bind(model)
        }.also {
            container.addView(it, FIRST_CHILD)
        }
    }

    fun factory(
        container: CoordinatorLayout,
        model: BaseHeaderUiModel,
        action: HeaderAction,
        topViews: List<View> = emptyList(),
    ) {
        val context = container.context
        // Only a previous header is removed. Any other first child is kept and moves behind the
        // new header.
        if (container.getChildAt(FIRST_CHILD) is BasicShopHeader<*, *, *>) {
            container.removeViewAt(FIRST_CHILD)
        }
        container.addView(getHeader(context, model, action, topViews), FIRST_CHILD)
    }
}
