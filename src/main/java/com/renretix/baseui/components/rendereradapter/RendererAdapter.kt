/*
 * Shows a flat list of arbitrary objects in a RecyclerView, wrapping each in a RendererItem that
 * carries an animate flag and an extra flag. It picks a ViewRenderer per row by matching the
 * model's qualified class name, or a RendererViewModel's getType(), against an ordered set of
 * registered type strings; that index is also the view type. One header and one footer model are
 * created once and placed around the content by the set, add and update methods, and the footer
 * model holds paging and error state. search swaps the content for filtered results and keeps a
 * snapshot until clearSearch restores it. Binding runs staggered entrance animations for flagged,
 * visible rows.
 */
package com.renretix.baseui.components.rendereradapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.adapters.renderer.RendererViewModel
import com.renretix.baseui.components.adapters.renderer.ViewRenderer

@Suppress("MemberVisibilityCanBePrivate")
class RendererAdapter(
    footerRenderer: FooterRenderer,
    headerRenderer: HeaderRenderer
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Returned by addExtra when the list is empty; also the default position in getTypeIndex.
         */
        private const val INDEX_NO_SET = -1
    }

    /**
     * Rows in adapter order, including header and footer when present, so an index here is an
     * adapter position.
     */
    private val items: MutableList<RendererItem<*>> = mutableListOf()
    /**
     * Keyed by the adapter index the extra row was inserted at; updateData inserts each one again
     * at its key after rebuilding.
     */
    private val extraItems: MutableMap<Int, RendererItem<Any>> = mutableMapOf()

    /**
     * The position of a type string in this set is both the index of its renderer in renderers and
     * the view type given to RecyclerView.
     */
    private val types = linkedSetOf<String>()
    private val renderers = mutableListOf<ViewRenderer<Any, View>>()

    private val footerItem: RendererItem<*>
    private val headerItem: RendererItem<*>
    /**
     * Content rows with header and footer removed, taken at the first query of a search; a
     * non-empty list means a search is active.
     */
    private val originalItems = mutableListOf<RendererItem<*>>()
    /**
     * Set in onAttachedToRecyclerView; the visibility check used by animations reads it.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Once true, and while animateRevealOnly is on, no further entrance animations run until
     * resetConfiguration clears it.
     */
    private var animatedAllVisible = false
    private var afterSearch: ((List<Any>) -> Unit)? = null
    /**
     * Delay passed to the next entrance animation; with staggering on it grows by each returned
     * animation duration.
     */
    private var staggeredAnimationDelaySum = 0L

    /**
     * Used when a renderer's animateIn returns null; a null from this one adds nothing to the
     * stagger.
     */
    private var animateDefault: (View, Long) -> Long? = { _, _ -> null }
    private var animateRevealOnly = true
    private var animateStaggered = true
    /**
     * By default keeps items whose toString() contains the query, ignoring case.
     */
    private var onSearch: (String, List<Any>) -> List<Any> = { filter, items ->
        items.filter { item -> item.toString().contains(filter, ignoreCase = true) }
    }

    /**
     * The header and footer wrappers are reused by every rebuild, so callbacks set on their models
     * survive setItems and search. Registering the footer renderer first gives it view type 0 and
     * the header renderer 1, unless their type strings coincide.
     */
    init {
        footerItem = wrapItem(FooterUiModel(), animate = false)
        headerItem = wrapItem(HeaderUiModel(), animate = false)
        addRenderer(footerRenderer)
        addRenderer(headerRenderer)
    }
    //region adapter override methods
    override fun getItemCount() = items.size

    /**
     * Because the view type is the renderer's index, onCreateViewHolder can fetch the renderer
     * directly from renderers.
     */
    override fun getItemViewType(position: Int) = getTypeIndex(position)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager == null) {
            throw RuntimeException("LayoutManager needs to be set before attaching RendererAdapter to RecyclerView.")
        }

        // Any scroll state change stops reveal-only animations and restarts the stagger at zero.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                animatedAllVisible = true
                staggeredAnimationDelaySum = 0
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        this.recyclerView = recyclerView
    }

    /**
     * The renderer is resolved again from the row's model through getTypeIndex, the same lookup
     * that produced the holder's view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val renderer = getRenderer(position)
        val item = getItem(position)
        renderer.bind(view = holder.itemView, model = item.viewModel, position = position)
        animate(renderer, holder.itemView, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, typeIndex: Int): RecyclerView.ViewHolder =
        RendererViewHolder(renderers[typeIndex].create(parent))
    //endregion

    //region public methods
    /**
     *  Adds an extra item at the given position.
     *
     *  @param position Represents the index in which the item must be added: when a header is
     *  present, the item will be added to this position + 1.
     *  @param item Object to be added in the list.
     *  @param animate Defines whether it should or not animate.
     *  @param update Notifies the RecyclerView that a change has been made.
     *
     *  @return Index where the item has been added, or INDEX_NO_SET when the list is empty.
     */
    fun addExtra(item: Any, position: Int, animate: Boolean = false, update: Boolean = false): Int {
        // With a header present the row goes one further down: position 2 is inserted at adapter
        // index 3. existInAdapter matches the exact class, so a subclass of HeaderUiModel does not
        // count.
        var index = position
        if (items.isNotEmpty()) {
            if (existInAdapter(HeaderUiModel::class.java)) ++index
            val wrappedItem = wrapItem(item = item, isExtra = true, animate = animate)
            extraItems[index] = wrappedItem
            items.add(index, wrappedItem)
            if (update) {
                notifyItemInserted(index)
            }
        } else {
            index = INDEX_NO_SET
        }
        return index
    }

    /**
     * Always inserts at position + 1, treating index 0 as a header whether or not one is there,
     * and always notifies; nothing happens on an empty list.
     */
    fun addExtraItem(item: Any, position: Int, animate: Boolean = false) {
        if (items.size > 0) {
            val index = position + 1
            val wrappedItem = wrapItem(item = item, isExtra = true, animate = animate)
            extraItems[index] = wrappedItem
            items.add(index, wrappedItem)
            notifyItemInserted(index)
        }
    }

    @JvmOverloads
    fun addItems(items: List<Any>, hasMoreItems: Boolean = false, animate: Boolean = false, needsHeaderFooter: Boolean = true) {
        // An active search is ended first, so new rows are appended to the full content, not to
        // the results.
        clearSearch()
        // Example: [H, a, b, F] gives footerIndex 4; after removing F, firstNewIndex is 3; adding
        // c, d and F gives size 6, so range 3 count 1 is changed and range 4 count 2 is inserted.
        val footerIndex = this.items.size
        this.items.remove(footerItem)
        val firstNewIndex = this.items.size
        this.items.addAll(wrapItems(items, animate))
        if (needsHeaderFooter) addFooter(needsHeaderFooter)
        resetConfiguration(hasMoreItems)
        // The old footer's place, if there was one, now holds the first new item; the rest and
        // the footer are inserted after the old end.
        notifyItemRangeChanged(firstNewIndex, footerIndex - firstNewIndex)
        notifyItemRangeInserted(footerIndex, this.items.size - footerIndex)
    }

    fun addRenderer(renderer: ViewRenderer<out Any, out View>) {
        // A renderer whose type is already registered is ignored and the first one stays.
        if (!types.contains(renderer.type)) {
            types.add(renderer.type)

            @Suppress("UNCHECKED_CAST")
            renderers.add(renderer as ViewRenderer<Any, View>)
        }
    }

    fun addRenderers(renderers: List<ViewRenderer<out Any, out View>>) {
        // The whole batch is rejected if any of its types is already registered.
        val type = this.types.firstOrNull { existingType -> renderers.any { it.type == existingType } }
        if (type != null) {
            throw RuntimeException("A ViewRenderer for item type '$type' has already been added.")
        }
        this.types.addAll(renderers.map { it.type })

        @Suppress("UNCHECKED_CAST")
        this.renderers.addAll(renderers.map { it as ViewRenderer<Any, View> })
    }

    /**
     * Header and footer rows are removed as well; setItems adds them back.
     */
    fun clear() {
        items.clear()
        extraItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Does nothing unless a search is active. Rebuilds the list as header, snapshot, footer and
     * then empties the snapshot, which ends the search.
     */
    fun clearSearch(animate: Boolean = false) {
        if (originalItems.isNotEmpty()) {
            this.items.clear()
            this.items.add(headerItem)
            // Setting the flag lets restored rows animate again when they are next bound.
            originalItems.forEach { it.animate = animate }
            this.items.addAll(originalItems)
            this.items.add(footerItem)
            originalItems.clear()
            notifyDataSetChanged()
        }
    }

    fun afterSearch(afterSearch: (List<Any>) -> Unit) {
        this.afterSearch = afterSearch
    }

    @JvmOverloads
    fun setItems(items: List<Any>, hasMoreItems: Boolean = false, animate: Boolean = false, needsHeaderFooter: Boolean = true) {
        // Any search snapshot and all extra rows are discarded before the rebuild.
        originalItems.clear()
        this.items.clear()
        extraItems.clear()
        if (needsHeaderFooter) addHeader(needsHeaderFooter)
        this.items.addAll(wrapItems(items, animate))
        if (needsHeaderFooter) addFooter(needsHeaderFooter)
        resetConfiguration(hasMoreItems)
        notifyDataSetChanged()
    }

    @JvmOverloads
    fun setItemsWithHeaderOrFooter(items: List<Any>, hasMoreItems: Boolean = false, animate: Boolean = false, needsHeader: Boolean = true, needsFooter: Boolean = true) {
        originalItems.clear()
        this.items.clear()
        extraItems.clear()
        if (needsHeader) addHeader(needsHeader)
        this.items.addAll(wrapItems(items, animate))
        if (needsFooter) addFooter(needsFooter)
        resetConfiguration(hasMoreItems)
        notifyDataSetChanged()
    }

    /**
     * Removing a type shifts the indices of the types registered after it down by one.
     */
    fun removeRenderer(renderer: ViewRenderer<out Any, out View>) {
        if (this.types.contains(renderer.type)) {
            this.types.remove(renderer.type)

            @Suppress("UNCHECKED_CAST")
            this.renderers.remove(renderer as ViewRenderer<Any, View>)
        }
    }

    /**
     * Null or empty text ends the search. The snapshot is taken only on the first query, so later
     * queries filter the full content rather than the previous results.
     */
    fun search(text: String?, animate: Boolean = false, keepHeader: Boolean = false) {
        if (text != null && text.isNotEmpty()) {
            if (originalItems.isEmpty()) {
                originalItems.clear()
                originalItems.addAll(items)
                originalItems.remove(headerItem)
                originalItems.remove(footerItem)
            }

            val results = onSearch.invoke(text, unwrapItems(originalItems))

            // The results replace every row and no footer is added; the header comes back only
            // when keepHeader is set. Results are wrapped as plain rows, so extra rows lose their
            // extra flag.
            this.items.clear()
            if (keepHeader) {
                this.items.add(headerItem)
            }
            this.items.addAll(wrapItems(results, animate))
            notifyDataSetChanged()

            // Receives the unwrapped results.
            afterSearch?.invoke(results)
        } else {
            clearSearch(animate)
        }
    }

    fun setAnimateRevealOnly(animateRevealOnly: Boolean) {
        this.animateRevealOnly = animateRevealOnly
    }

    fun setAnimateStaggered(animateStaggered: Boolean) {
        this.animateStaggered = animateStaggered
    }

    fun setDefaultAnimation(onAnimate: (View, Long) -> Long?) {
        this.animateDefault = onAnimate
    }

    /**
     * Stored on the shared footer model, so the callback persists across rebuilds and searches.
     */
    fun onGetErrorLayout(getLayoutResource: () -> Int?) {
        (footerItem.viewModel as FooterUiModel).getErrorLayout = getLayoutResource
    }

    fun onGetHeaderLayout(headerView: () -> View?) {
        (headerItem.viewModel as HeaderUiModel).getLayout = headerView
    }

    fun onGetPagingLayout(getLayoutResource: () -> Int?) {
        (footerItem.viewModel as FooterUiModel).getPagingLayout = getLayoutResource
    }

    fun onLoadMore(loadMore: () -> Unit) {
        (footerItem.viewModel as FooterUiModel).loadMore = loadMore
    }

    fun onSearch(onSearch: (String, List<Any>) -> List<Any>) {
        this.onSearch = onSearch
    }

    /**
     * Example: in [a, b, c, d], with b and d matching, it reports removals at 1 and then at 3 - 2
     * + 1 = 2. Header and footer are removed too if they match.
     */
    fun removeAnyItems(selector: (Any) -> Boolean) {
        val itemsToRemove = mutableListOf<RendererItem<*>>()
        for (x in 0 until items.size) {
            if (selector(unwrapItem(items[x]))) {
                itemsToRemove.add(items[x])
                // Reported where the row stands once the earlier matches are gone.
                notifyItemRemoved(x - itemsToRemove.size + 1)
            }
        }
        items.removeAll(itemsToRemove)
    }

    @JvmOverloads
    fun updateItems(items: List<Any>, hasMoreItems: Boolean = false, animate: Boolean = false, needsHeaderFooter: Boolean = true) {
        clearSearch()
        val footerIndex = this.items.size - 1
        this.items.clear()
        addHeader(needsHeaderFooter)
        // footerIndex becomes the first index whose rows take the requested animate flag.
        updateData(items, footerIndex, animate)
        addFooter(needsHeaderFooter)
        resetConfiguration(hasMoreItems)
        notifyItemRangeChanged(footerIndex, this.items.size - footerIndex)
    }

    @JvmOverloads
    fun updateItemsWithHeaderOrFooter(items: List<Any>, hasMoreItems: Boolean = false, animate: Boolean = false, needsHeader: Boolean = true, needsFooter: Boolean = true) {
        // Works like updateItems, but the header and the footer are chosen separately.
        clearSearch()
        val footerIndex = this.items.size - 1
        this.items.clear()

        addHeader(needsHeader)
        updateData(items, footerIndex, animate)
        addFooter(needsFooter)

        resetConfiguration(hasMoreItems)
        notifyItemRangeChanged(footerIndex, this.items.size - footerIndex)
    }

    /**
     *  Removes the items matching the selector, skipping the first (header) and last (footer) positions.
     *  @param selector Criteria to remove the items without header and footer
     */
    @Deprecated(message = "It should remove any item")
    fun removeItems(selector: (Any) -> Boolean) {
        // The first and last positions are always skipped, whatever they hold; with fewer than
        // three rows the range is empty.
        val itemsToRemove = mutableListOf<RendererItem<*>>()
        for (x in 1..(items.size - 2)) {
            if (selector(unwrapItem(items[x]))) {
                itemsToRemove.add(items[x])
                // Reported where the row stands once the earlier matches are gone.
                notifyItemRemoved(x - itemsToRemove.size + 1)
            }
        }
        items.removeAll(itemsToRemove)
    }

    @Deprecated(
        message = "required HeaderUiModel and FooterUiModel",
        level = DeprecationLevel.WARNING
    )
    fun reloadItems(selector: (Any) -> Boolean) {
        // Notifies only; it removes no rows.
        for (x in 1..(items.size - 2)) {
            if (selector(unwrapItem(items[x]))) {
                notifyItemChanged(x)
            }
        }
    }

    /**
     * Example: [H, a, b] without a footer scans indices 1..2; an empty list scans 0..-1, which
     * checks nothing.
     */
    fun reload(selector: (Any) -> Boolean) {
        // A header skips the first position and a footer the last. This assumes both sit at the
        // ends.
        val hasHeader = this.items.any { it.viewModel is HeaderUiModel }
        val hasFooter = this.items.any { it.viewModel is FooterUiModel }
        val rangeStartIndex = if (hasHeader) 1 else 0
        val rangeEndIndex = if (hasFooter) this.items.size - 2 else this.items.size - 1
        for (x in rangeStartIndex..rangeEndIndex) {
            if (selector(unwrapItem(this.items[x]))) {
                notifyItemChanged(x)
            }
        }
    }

    fun showErrorCell() {
        (footerItem.viewModel as FooterUiModel).showError = true
        // The footer is taken to be the last row.
        notifyItemChanged(getFooterIndex())
    }
    fun hideErrorCell() {
        // Notifies only when the flag actually changes.
        if ((footerItem.viewModel as FooterUiModel).showError) {
            (footerItem.viewModel as FooterUiModel).showError = false
            notifyItemChanged(getFooterIndex())
        }
    }

    /**
     * Linear scan that compares exact classes, so a subclass does not match.
     */
    fun <T> existInAdapter(clazz: Class<T>): Boolean {
        for (index in 0 until this.items.size) {
            val item = getItem(index).viewModel
            if (item.javaClass == clazz){
                return true
            }
        }
        return false
    }

    /**
     * Returns a new list, so changing it does not touch the adapter; extra rows are included.
     */
    fun getItems() : MutableList<Any> {
        val list = mutableListOf<Any>()
        list.addAll(unwrapItems(items))
        list.remove(headerItem.viewModel)
        list.remove(footerItem.viewModel)
        return list
    }
    //endregion

    //region private internal methods
    private fun isItemVisible(view: View): Boolean {
        val layoutManager = recyclerView.layoutManager
            ?: throw RuntimeException("RecyclerView LayoutManager can't be null.")
        // Gives the view RecyclerView.LayoutParams before the layout manager checks its
        // visibility.
        wrapLayoutParams(view)
        // The first call with completelyVisible true checks for full visibility and the second for
        // partial visibility, so a row that is partly on screen counts as visible.
        return layoutManager.isViewPartiallyVisible(view, true, false) || layoutManager.isViewPartiallyVisible(view, false, false)
    }

    private fun animate(renderer: ViewRenderer<Any, View>, view: View, item: RendererItem<Any>) {
        // Example with staggering on and animateIn returning 300 for three visible rows: delays 0,
        // 300 and 600, with the sum ending at 900. Extra rows start at 0 but still add their
        // duration.
        if (item.animate && (!(animateRevealOnly && animatedAllVisible))) {
            // The flag is cleared before the visibility check, so a flagged row that is off screen
            // never gets its animation.
            item.animate = false
            if (isItemVisible(view)) {
                val delay = if (item.isExtra) 0L else staggeredAnimationDelaySum
                var animationDuration = renderer.animateIn(view, delay)
                if (animationDuration == null) {
                    animationDuration = animateDefault(view, delay)
                }
                if (animateStaggered) {
                    staggeredAnimationDelaySum += animationDuration ?: 0L
                }
            } else {
                // An off-screen row ends reveal-only animation; otherwise the stagger restarts, so
                // the next visible row starts at once.
                if (animateRevealOnly) {
                    animatedAllVisible = true
                } else {
                    staggeredAnimationDelaySum = 0
                }
            }
        }
    }

    private fun addFooter(needsFooter: Boolean) {
        if (needsFooter) this.items.add(footerItem)
    }

    private fun addHeader(needsHeader: Boolean) {
        if (needsHeader) this.items.add(headerItem)
    }

    /**
     * Assumes the footer is the last row.
     */
    private fun getFooterIndex() = this.items.size - 1

    private fun getItem(position: Int): RendererItem<Any> {
        @Suppress("UNCHECKED_CAST")
        return items[position] as RendererItem<Any>
    }

    /**
     * qualifiedName is null for local or anonymous classes, so rows of those types throw here.
     */
    private fun getKClassType(position: Int) = getViewModel(position)::class.qualifiedName
        ?: throw RuntimeException("Could not obtain qualifiedName from ViewModel KClass.")

    private fun getRenderer(position: Int): ViewRenderer<Any, View> {
        val kClassType = getKClassType(position)
        val stringType = getStringType(position)
        val typeIndex = getTypeIndex(position = position, kclassType = kClassType, stringType = stringType)
        return renderers.getOrNull(typeIndex)
            ?: throw RuntimeException("No ViewRenderer registered for item type: $kClassType/$stringType")
    }

    private fun getStringType(position: Int): String? {
        val viewModel = getViewModel(position)
        return if (viewModel is RendererViewModel) viewModel.getType() else null
    }

    private fun getTypeIndex(
        position: Int = INDEX_NO_SET,
        kclassType: String? = null,
        stringType: String? = null
    ): Int {
        val kClassType = kclassType ?: getKClassType(position)
        val stringType = stringType ?: getStringType(position)
        // The class name is checked first, so a registered class name wins over a
        // RendererViewModel's getType().
        if (types.contains(kClassType)) return types.indexOf(kClassType)
        if (types.contains(stringType)) return types.indexOf(stringType)
        throw RuntimeException("No ViewRenderer registered for item type: $kClassType/$stringType")
    }

    private fun getViewModel(position: Int): Any {
        return items[position].viewModel!!
    }

    /**
     * Called by every rebuild: it re-enables animations, restarts the stagger, applies the paging
     * flag and clears the loading state.
     */
    private fun resetConfiguration(hasMoreItems: Boolean) {
        animatedAllVisible = false
        staggeredAnimationDelaySum = 0L
        (footerItem.viewModel as FooterUiModel).pagingEnabled = hasMoreItems
        (footerItem.viewModel as FooterUiModel).loadingMoreItems = false
    }

    private fun unwrapItem(item: RendererItem<*>): Any {
        // Throws if a row wraps null.
        return item.viewModel!!
    }

    private fun unwrapItems(items: List<RendererItem<*>>): List<Any> {
        return items.map { unwrapItem(it) }
    }

    /**
     * Rebuilds the list with the new items and the extra items; only the items
     * from [itemsSize] onwards get the requested animation flag.
     */
    private fun updateData(items: List<Any>, itemsSize: Int, animate: Boolean) {
        // Example: header plus [a, b] gives [H, a, b]; an extra keyed 2 makes it [H, a, X, b]. A
        // key greater than the current size makes List.add throw IndexOutOfBoundsException.
        this.items.addAll(wrapItems(items, false))
        extraItems.forEach {
            this.items.add(it.key, it.value)
        }
        // The footer is added after this step, so it is not part of this loop.
        this.items.forEachIndexed { index, rendererItem ->
            if (index >= itemsSize) {
                rendererItem.animate = animate
            }
        }
    }

    private fun <T> wrapItem(item: T, animate: Boolean = true, isExtra: Boolean = false) =
        RendererItem(item, animate, isExtra)

    private fun wrapItems(items: List<Any>, animate: Boolean = true) =
        items.map { wrapItem(it, animate) }

    private fun wrapLayoutParams(view: View) {
        // The view's own params are preferred, then the RecyclerView's, then new params built from
        // the view's context. Any params that are not RecyclerView.LayoutParams are copied into
        // one, which keeps width and height.
        var layoutParams: ViewGroup.LayoutParams? = view.layoutParams

        if (layoutParams == null) {
            layoutParams = recyclerView.layoutParams
        }

        if (layoutParams == null) {
            layoutParams = RecyclerView.LayoutParams(view.context, null)
        }

        if (layoutParams is RecyclerView.LayoutParams) {
            view.layoutParams = layoutParams
        } else {
            view.layoutParams = RecyclerView.LayoutParams(layoutParams)
        }
    }
    //endregion

}
