/*
 * Contract for sending the tracking event recorded when the sections list is expanded.
 */
package com.renretix.detail.views.sectiongrid.repository

interface SectionsListTrackingManager {

    fun trackSectionsListExpanded(data: SectionsListTrackingModel)
}
