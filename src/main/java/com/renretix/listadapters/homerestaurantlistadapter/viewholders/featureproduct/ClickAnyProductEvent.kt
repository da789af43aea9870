/*
 * Holds the data of one tap on a featured product; the swimlane is not set by the constructor and
 * can be assigned afterwards.
 */
package com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproduct

import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.tracking.TrackingSwimlane

class ClickAnyProductEvent(
  val featuredProduct: FeaturedProduct,
  val count: Int,
  val position: Int,
  val touchedZone: String,
  val discountTrack: String?) {
  /**
   * Stays null until assigned, so readers must handle events with no swimlane.
   */
  var trackingSwimlane: TrackingSwimlane? = null

}
