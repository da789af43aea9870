/*
 * Holds the data one swimlane cell needs: code, title, optional description, a list of untyped
 * items, view-all and grid-span settings, and tracking data. The private type enum is exposed both
 * as its string value through getType and as the enum itself through type_2. Extra swimlane data
 * can only be set by the secondary constructor.
 */
package com.renretix.shoplist.cells.swimlane

import com.renretix.baseui.components.adapters.renderer.RendererViewModel
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneExtraData
import com.renretix.models.enums.SwimlaneViewModelType
import com.renretix.models.tracking.TrackingSwimlane

@Deprecated("Migrate to specific swimLane")
class SwimlaneViewModel(
    val code: String,
    val title: String,
    val description: String?,
    val item: List<*>,
    val viewAll: Boolean,
    val female: Boolean,
    private val type: SwimlaneViewModelType,
    val trackingSwimlane: TrackingSwimlane,
    val gridSpanCount: Int
) : RendererViewModel() {

    /**
     * Stays null unless the secondary constructor is used; the private setter keeps it read-only
     * from outside.
     */
    var swimlaneExtraData: SwimlaneExtraData? = null
        private set

    /**
     * Unlike the primary constructor, this one takes a non-null description.
     */
    constructor(
        code: String,
        title: String,
        description: String,
        item: List<*>, viewAll: Boolean,
        female: Boolean,
        type: SwimlaneViewModelType,
        swimlaneExtraData: SwimlaneExtraData,
        trackingSwimlane: TrackingSwimlane,
        gridSpanCount: Int
    ) : this(code, title, description, item, viewAll, female, type, trackingSwimlane, gridSpanCount) {
        this.swimlaneExtraData = swimlaneExtraData
    }

    val type_2: SwimlaneViewModelType
        get() = type

    /**
     * Returns the enum's string value, not the enum; callers needing the enum use type_2.
     */
    override fun getType(): String = type.value

    /**
     * Case-sensitive exact comparison; a null or differently cased code never matches.
     */
    fun isTheCodeType(code: String): Boolean = (this.code == code)
}
