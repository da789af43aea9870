package com.renretix.shoplist.cells.swimlane

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler
import org.koin.core.inject

/**
 * Reports once that a swimlane was swiped to its last item: when a scroll stops with the last item
 * wholly shown, the swipe is tracked with the swimlane's code, its vertical and its view.
 */
class EndScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val swimlaneViewModel: SwimlaneViewModel
) : RecyclerView.OnScrollListener(), PeyaKoinComponent {

    private val trackingHandler: SwimLaneTrackingHandler by inject()
    private var reported = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !reported &&
            lastPosition != RecyclerView.NO_POSITION && lastPosition == layoutManager.itemCount - 1
        ) {
            reported = true
            val tracking = swimlaneViewModel.trackingSwimlane
            trackingHandler.sendSwimLaneSwiped(
                tracking.code.orEmpty(),
                swimlaneViewModel.swimlaneExtraData?.currentVertical?.businessType.orEmpty(),
                lastPosition,
                tracking.view.orEmpty()
            )
        }
    }
}
