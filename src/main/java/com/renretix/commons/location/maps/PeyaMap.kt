package com.renretix.commons.location.maps

import android.graphics.Bitmap
import android.view.View
import com.renretix.commons.location.maps.model.CameraPosition
import com.renretix.commons.location.maps.model.Circle
import com.renretix.commons.location.maps.model.CircleOptions
import com.renretix.commons.location.maps.model.GroundOverlay
import com.renretix.commons.location.maps.model.GroundOverlayOptions
import com.renretix.commons.location.maps.model.IndoorBuilding
import com.renretix.commons.location.maps.model.LatLng
import com.renretix.commons.location.maps.model.MapStyleOptions
import com.renretix.commons.location.maps.model.Marker
import com.renretix.commons.location.maps.model.MarkerOptions
import com.renretix.commons.location.maps.model.Polygon
import com.renretix.commons.location.maps.model.PolygonOptions
import com.renretix.commons.location.maps.model.Polyline
import com.renretix.commons.location.maps.model.PolylineOptions
import com.renretix.commons.location.maps.model.TileOverlay
import com.renretix.commons.location.maps.model.TileOverlayOptions

/**
 * Interface for the map provider. Add here needed methods of the provider with abstraction.
 */
public interface PeyaMap {

    //region Methods

    public fun addCircle(options: CircleOptions): Circle

    /**
     * Each add* call returns a handle to the created shape or overlay, which callers keep to
     * change or remove it later.
     */
    public fun addGroundOverlay(options: GroundOverlayOptions): GroundOverlay

    public fun addMarker(options: MarkerOptions): Marker

    public fun addPolygon(options: PolygonOptions): Polygon

    public fun addPolyline(options: PolylineOptions): Polyline

    public fun addTileOverlay(options: TileOverlayOptions): TileOverlay

    /**
     * Animated moves report REASON_API_ANIMATION to OnCameraMoveStartedListener.
     */
    public fun animateCamera(update: CameraUpdate)

    public fun animateCamera(update: CameraUpdate, callback: CancelableCallback)

    /**
     * durationMs sets the animation length. The callback gets onFinish, or onCancel if the
     * animation is interrupted.
     */
    public fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback)

    /**
     * Removes everything added through the add* methods. Handles held by callers then no longer
     * refer to anything on the map.
     */
    public fun clear()

    public fun getCameraPosition(): CameraPosition

    public fun getFocusedBuilding(): IndoorBuilding

    /**
     * Returns one of the MAP_TYPE_* constants below.
     */
    public fun getMapType(): Int

    public fun getMaxZoomLevel(): Float

    public fun getMinZoomLevel(): Float

    public fun getProjection(): Projection

    public fun getUiSettings(): UiSettings

    public fun isBuildingsEnabled(): Boolean

    public fun isIndoorEnabled(): Boolean

    public fun isMyLocationEnabled(): Boolean

    public fun isTrafficEnabled(): Boolean

    /**
     * Moves the camera without animation, which is reported as REASON_DEVELOPER_ANIMATION.
     */
    public fun moveCamera(update: CameraUpdate)

    public fun setBuildingsEnabled(buildingsEnabled: Boolean)

    public fun setContentDescription(description: String)

    /**
     * Unlike the other setters, this one returns a Boolean result.
     */
    public fun setIndoorEnabled(enabled: Boolean): Boolean

    public fun setInfoWindowAdapter(adapter: InfoWindowAdapter)

    public fun setLocationSource(source: LocationSource)

    /**
     * Takes a nullable argument, unlike the other setters.
     */
    public fun setMapStyleOtions(mapStyleOptions: MapStyleOptions?)

    /**
     * Expects one of the MAP_TYPE_* values, from MAP_TYPE_NONE (0) to MAP_TYPE_HYBRID (4). The
     * parameter is a plain Int, so nothing rejects other values.
     */
    public fun setMapType(type: Int)

    public fun setMyLocationEnabled(myLocationEnabled: Boolean)

    public fun setOnCameraIdleListener(listener: OnCameraIdleListener)

    public fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener)

    public fun setOnCameraMoveListener(listener: OnCameraMoveListener)

    public fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener)

    public fun setOnCircleClickListener(listener: OnCircleClickListener)

    public fun setOnIndoorStateChangeListener(listener: OnIndoorStateChangeListener)

    public fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener)

    public fun setOnMapClickListener(listener: OnMapClickListener)

    /**
     * The callback fires once the map has finished loading, so snapshot calls that need the
     * rendered tiles belong there.
     */
    public fun setOnMapLoadedCallback(callback: OnMapLoadedCallback)

    public fun setOnMapLongClickListener(listener: OnMapLongClickListener)

    public fun setOnMarkerClickListener(listener: OnMarkerClickListener)

    public fun setOnMarkerDragListener(listener: OnMarkerDragListener)

    /**
     * The listener's Boolean result decides whether the default my-location behavior still runs.
     */
    public fun setOnMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener)

    public fun setOnPolygonClickListener(listener: OnPolygonClickListener)

    public fun setOnPolylineClickListener(listener: OnPolylineClickListener)

    /**
     * Padding insets the area the camera and controls treat as the visible map, given as left,
     * top, right, bottom.
     */
    public fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * The result arrives asynchronously through SnapshotReadyCallback.
     */
    public fun snapshot(callback: SnapshotReadyCallback)

    /**
     * Overload that takes a Bitmap as well as the callback.
     */
    public fun snapshot(callback: SnapshotReadyCallback, bitmap: Bitmap)

    public fun stopAnimation()

    public fun setTrafficEnabled(trafficEnabled: Boolean)

    //endregion

    public companion object {
        /**
         * No base map tiles.
         */
        public const val MAP_TYPE_NONE: Int = 0

        /**
         * Basic maps.
         */
        public const val MAP_TYPE_NORMAL: Int = 1

        /**
         * Satellite maps with no labels.
         */
        public const val MAP_TYPE_SATELLITE: Int = 2

        /**
         * Terrain maps.
         */
        public const val MAP_TYPE_TERRAIN: Int = 3

        /**
         * Satellite maps with a transparent
         * layer of major streets.
         */
        public const val MAP_TYPE_HYBRID: Int = 4
    }

    //region Listeners definitions

    /**
     * Interface definition for a callback to be invoked when the camera has stopped moving.
     */
    public interface OnCameraIdleListener {
        /**
         * Called when the camera has stopped moving.
         */
        public fun onCameraIdle()
    }


    /**
     * Interface definition for a callback to be invoked when a camera movement is canceled.
     */
    public interface OnCameraMoveCanceledListener {
        /**
         * Called when a camera movement has been interrupted.
         */
        public fun onCameraMoveCanceled()
    }


    /**
     * Interface definition for a callback to be invoked when the camera changes position.
     */
    public interface OnCameraMoveListener {
        /**
         * Invoked on every position change while the camera moves, so work done here should stay
         * light.
         */
        public fun onCameraMove()
    }


    /**
     * Interface definition for a callback to be invoked when the camera starts moving for a variety
     * of reasons.
     */
    public interface OnCameraMoveStartedListener {
        /**
         * Values passed as reason to onCameraMoveStarted. They start at 1, not 0.
         */
        public companion object {
            /**
             * The user gesture made the camera move i.e. scrolling or zooming
             */
            public const val REASON_GESTURE: Int = 1

            /**
             * This reason is returned when the camera begins moving as a result of an animation i.e. animateCamera
             * or moveCamera with duration
             */
            public const val REASON_API_ANIMATION: Int = 2
            /** This reason is returned when the camera is moved by the developer without specifying animation i.e. moveCamera(...)  */
            public const val REASON_DEVELOPER_ANIMATION: Int = 3
        }

        /**
         * reason is one of the REASON_* constants above. It tells user gestures apart from camera
         * moves made through the API.
         */
        public fun onCameraMoveStarted(reason: Int)
    }


    /**
     * Interface definition for a callback to be invoked when the user clicks on a circle.
     */
    public interface OnCircleClickListener {
        /**
         * Receives the same Circle handle that addCircle returned.
         */
        public fun onCircleClick(circle: Circle)
    }


    /**
     * Interface definition for a callback to be invoked when the indoor state changes.
     */
    public interface OnIndoorStateChangeListener {
        /**
         * Called each time an indoor building is being focused.
         */
        public fun onIndoorBuildingFocused()

        /**
         * Called whenever a new level of an indoor building is brought to the foreground.
         *
         * @param indoorBuilding the indoor building that is currently in focus
         */
        public fun onIndoorLevelActivated(indoorBuilding: IndoorBuilding)
    }


    /**
     * Interface definition for a callback to be invoked when the user makes a tap gesture.
     */
    public interface OnMapClickListener {
        /**
         * Called when the user makes a tap gesture on the map.
         */
        public fun onMapClick(latLng: LatLng)
    }


    /**
     * Interface definition for a callback to be invoked when the user makes a long
     * press gesture.
     */
    public interface OnMapLongClickListener {
        /**
         * Called when the user makes a long press gesture on the map.
         */
        public fun onMapLongClick(latLng: LatLng)
    }


    /**
     * Interface definition for a callback to be invoked when the my-location button has been clicked.
     */
    public interface OnMyLocationButtonClickListener {
        /**
         * Called when the my-location button has been clicked.
         *
         * @return `true` if the listener has consumed the event (i.e., the default behavior should not occur);
         * `false` otherwise (i.e., the default behavior should occur).
         */
        public fun onMyLocationButtonClick(): Boolean
    }


    /**
     * Interface definition for a callback to be invoked when the info window of a marker is clicked.
     */
    public interface OnInfoWindowClickListener {
        /**
         * Called when the info window of a marker is clicked by the user.
         *
         * @param marker the marker whose info window is clicked
         */
        public fun onInfoWindowClick(marker: Marker)
    }


    /**
     * Interface definition for a callback to be invoked when a marker is clicked or tapped.
     */
    public interface OnMarkerClickListener {
        /**
         * Called when this marker has been clicked or tapped. The return value indicates whether the click should be
         * consumed or not.
         *
         * @param marker the marker which has been clicked
         * @return {@code true} if the click has been consumed and should not be propagated further, or {@code false}
         * otherwise
         */
        public fun onMarkerClick(marker: Marker): Boolean
    }


    /**
     * Interface definition for a callback to be invoked when the user performs a drag gesture on a marker.
     */
    public interface OnMarkerDragListener {

        /**
         * Called repeatedly while the marker is being dragged.
         *
         * @param marker the marker that the user is dragging
         */
        public fun onMarkerDrag(marker: Marker) {
        }

        /**
         * Called when the marker drag has finished, either because the system detected a touch up event - or due to an
         * API call.
         *
         * @param marker the marker that the user was dragging
         */
        public fun onMarkerDragEnd(marker: Marker) {
        }

        /**
         * Called when the user starts dragging the marker.
         *
         * @param marker the marker that the user is dragging
         */
        public fun onMarkerDragStart(marker: Marker) {
        }
    }


    /**
     * Interface definition for a callback to be invoked when a polygon is clicked.
     */
    public interface OnPolygonClickListener {
        /**
         * Receives the same Polygon handle that addPolygon returned.
         */
        public fun onPolygonClick(polygon: Polygon)
    }


    /**
     * Interface definition for a callback to be invoked when a polyline is clicked.
     */
    public interface OnPolylineClickListener {
        /**
         * Receives the same Polyline handle that addPolyline returned.
         */
        public fun onPolylineClick(polyline: Polyline)
    }


    /**
     * Callback interface for reading the pixels of the currently rendered frame.
     */
    public interface SnapshotReadyCallback {
        /**
         * Invoked when the snapshot is ready.
         *
         * @param bitmap The bitmap containing the pixels of the current frame.
         */
        public fun onSnapshotReady(bitmap: Bitmap)
    }


    /**
     * Interface definition for a callback to be invoked when the map has finished loading.
     */
    public interface OnMapLoadedCallback {
        /**
         * Invoked when the map has finished loading.
         */
        public fun onMapLoaded()
    }


    /**
     * An animation callback.
     */
    public interface CancelableCallback {
        /**
         * Called when an animation finishes.
         */
        public fun onFinish()

        /**
         * Called when an animation is canceled.
         */
        public fun onCancel()
    }


    /**
     * Interface definition for a callback to be invoked when a view is created and displayed for
     * an info window. This allows custom views with more information in the info windows.
     */
    public interface InfoWindowAdapter {
        /**
         * Called when an info window needs to be displayed for a marker.
         *
         * @param marker the marker for which the info window is requested
         * @return the view used as the whole info window of the marker
         */
        public fun getInfoWindow(marker: Marker): View

        /**
         * Called when the contents of an info window are required for a marker.
         *
         * @param marker the marker for which the info window is requested
         * @return the view to appear inside the info window
         */
        public fun getInfoContents(marker: Marker): View
    }

    //endregion
}
