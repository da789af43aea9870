/*
 * Adapts a Google Maps `GoogleMap` to the app's own `PeyaMap` interface so callers only deal with
 * the commons map types. Each call goes two ways: arguments from the commons model are cast to
 * this package's Google-backed wrappers and unwrapped through `.original`, and Google results or
 * callback arguments are wrapped again in this package's model classes. The class keeps no state
 * apart from the wrapped map, so all behaviour, ordering and threading come from the Google map.
 * Listener setters build a new anonymous Google listener that forwards each event to the commons
 * listener given.
 */
package com.renretix.location.view.maps

import android.graphics.Bitmap
import android.location.Location
import android.view.View

import com.renretix.commons.location.maps.CameraUpdate as PeyaCameraUpdate
import com.renretix.commons.location.maps.LocationSource
import com.renretix.commons.location.maps.PeyaMap
import com.renretix.commons.location.maps.model.CameraPosition
import com.renretix.commons.location.maps.model.Circle
import com.renretix.commons.location.maps.model.CircleOptions
import com.renretix.commons.location.maps.model.GroundOverlay
import com.renretix.commons.location.maps.model.GroundOverlayOptions
import com.renretix.commons.location.maps.model.IndoorBuilding
import com.renretix.commons.location.maps.model.MapStyleOptions
import com.renretix.commons.location.maps.model.Marker
import com.renretix.commons.location.maps.model.MarkerOptions
import com.renretix.commons.location.maps.model.Polygon
import com.renretix.commons.location.maps.model.PolygonOptions
import com.renretix.commons.location.maps.model.Polyline
import com.renretix.commons.location.maps.model.PolylineOptions
import com.renretix.commons.location.maps.model.TileOverlay
import com.renretix.commons.location.maps.model.TileOverlayOptions
import com.renretix.location.utils.Wrapper

/**
 * Holds the Google map as `original` through `Wrapper`, which all the unwrapping casts in this
 * package rely on; the constructor does not check or copy it.
 */
class GoogleMap(
    override val original: com.google.android.gms.maps.GoogleMap
) : Wrapper<com.google.android.gms.maps.GoogleMap>(original), PeyaMap {

    /**
     * The safe cast means options built by any other `CircleOptions` implementation reach Google's
     * `addCircle` as null rather than failing here. The Google circle returned is wrapped in this
     * package's `Circle`.
     */
    override fun addCircle(options: CircleOptions): Circle {
        return com.renretix.location.view.maps.model.Circle(original.addCircle((options as? com.renretix.location.view.maps.model.CircleOptions)?.original))
    }

    /**
     * Uses the same unwrap-and-rewrap pattern as `addCircle`: only this package's
     * `GroundOverlayOptions` gives Google a non-null value.
     */
    override fun addGroundOverlay(options: GroundOverlayOptions): GroundOverlay {
        return com.renretix.location.view.maps.model.GroundOverlay(original.addGroundOverlay((options as? com.renretix.location.view.maps.model.GroundOverlayOptions)?.original))
    }

    /**
     * A new `Marker` wrapper is created around the Google marker on each call.
     */
    override fun addMarker(options: MarkerOptions): Marker {
        return com.renretix.location.view.maps.model.Marker(original.addMarker((options as? com.renretix.location.view.maps.model.MarkerOptions)?.original))
    }

    /**
     * Only options of this package's `PolygonOptions` type are unwrapped, and any other type gives
     * Google null.
     */
    override fun addPolygon(options: PolygonOptions): Polygon {
        return com.renretix.location.view.maps.model.Polygon(original.addPolygon((options as? com.renretix.location.view.maps.model.PolygonOptions)?.original))
    }

    /**
     * This mirrors `addPolygon` for polylines.
     */
    override fun addPolyline(options: PolylineOptions): Polyline {
        return com.renretix.location.view.maps.model.Polyline(original.addPolyline((options as? com.renretix.location.view.maps.model.PolylineOptions)?.original))
    }

    /**
     * This mirrors `addPolygon` for tile overlays.
     */
    override fun addTileOverlay(options: TileOverlayOptions): TileOverlay {
        return com.renretix.location.view.maps.model.TileOverlay(original.addTileOverlay((options as? com.renretix.location.view.maps.model.TileOverlayOptions)?.original))
    }

    /**
     * There are two casts. The commons update must be this package's `CameraUpdate`, and its
     * `original` must also be a Google `CameraUpdate`; if either check fails, null is passed.
     */
    override fun animateCamera(update: PeyaCameraUpdate) {
        original.animateCamera((update as? CameraUpdate)?.original as? com.google.android.gms.maps.CameraUpdate)
    }

    /**
     * Google's callback calls onto the caller's callback. `onFinish` and `onCancel` map one to
     * one, so exactly the outcome Google reports reaches the caller.
     */
    override fun animateCamera(update: PeyaCameraUpdate, callback: PeyaMap.CancelableCallback) {
        val originalCallback = object : com.google.android.gms.maps.GoogleMap.CancelableCallback {
            override fun onFinish() {
                callback.onFinish()
            }

            override fun onCancel() {
                callback.onCancel()
            }
        }
        original.animateCamera((update as? CameraUpdate)?.original as? com.google.android.gms.maps.CameraUpdate, originalCallback)
    }

    /**
     * Same as the callback overload, but `durationMs` is passed to Google unchanged with no range
     * check here.
     */
    override fun animateCamera(update: PeyaCameraUpdate, durationMs: Int, callback: PeyaMap.CancelableCallback) {
        val originalCallback = object : com.google.android.gms.maps.GoogleMap.CancelableCallback {
            override fun onFinish() {
                callback.onFinish()
            }

            override fun onCancel() {
                callback.onCancel()
            }
        }
        original.animateCamera((update as? CameraUpdate)?.original as? com.google.android.gms.maps.CameraUpdate, durationMs, originalCallback)
    }

    /**
     * This only forwards to Google's `clear`; this class keeps no list of wrappers to reset.
     */
    override fun clear() {
        return original.clear()
    }

    /**
     * Each call wraps Google's current camera position in a new object. The result is a snapshot
     * and does not follow later camera moves.
     */
    override fun getCameraPosition(): CameraPosition {
        return com.renretix.location.view.maps.model.CameraPosition(original.cameraPosition)
    }

    /**
     * Wraps whatever Google reports as the focused building, without any check before wrapping.
     */
    override fun getFocusedBuilding(): IndoorBuilding {
        return com.renretix.location.view.maps.model.IndoorBuilding(original.focusedBuilding)
    }

    /**
     * The integer is Google's own map-type value, passed through without translation, so callers
     * must use Google's constants.
     */
    override fun getMapType(): Int {
        return original.mapType
    }

    override fun getMaxZoomLevel(): Float {
        return original.maxZoomLevel
    }

    override fun getMinZoomLevel(): Float {
        return original.minZoomLevel
    }

    /**
     * Builds a new `Projection` wrapper on each call. The wrapper should not be cached across
     * camera moves if a current projection is needed.
     */
    override fun getProjection(): com.renretix.commons.location.maps.Projection {
        return Projection(original.projection)
    }

    /**
     * Each call wraps Google's `UiSettings` object, so changes made through any wrapper act on the
     * same Google settings.
     */
    override fun getUiSettings(): com.renretix.commons.location.maps.UiSettings {
        return UiSettings(original.uiSettings)
    }

    override fun isBuildingsEnabled(): Boolean {
        return original.isBuildingsEnabled
    }

    override fun isIndoorEnabled(): Boolean {
        return original.isIndoorEnabled
    }

    override fun isMyLocationEnabled(): Boolean {
        return original.isMyLocationEnabled
    }

    override fun isTrafficEnabled(): Boolean {
        return original.isTrafficEnabled
    }

    /**
     * This uses the same two-step cast as `animateCamera`, but the move happens without animation
     * or callback.
     */
    override fun moveCamera(update: PeyaCameraUpdate) {
        return original.moveCamera((update as? CameraUpdate)?.original as? com.google.android.gms.maps.CameraUpdate)
    }

    override fun setBuildingsEnabled(enabled: Boolean) {
        original.isBuildingsEnabled = enabled
    }

    override fun setContentDescription(description: String) {
        original.setContentDescription(description)
    }

    /**
     * Returns Google's own result for the request, unchanged.
     */
    override fun setIndoorEnabled(enabled: Boolean): Boolean {
        return original.setIndoorEnabled(enabled)
    }

    /**
     * Google asks the adapter for a view each time an info window is shown. Each request wraps the
     * Google marker in a new `Marker`, so wrappers from separate requests are separate objects. A
     * null view returned by the commons adapter goes back to Google unchanged.
     */
    override fun setInfoWindowAdapter(adapter: PeyaMap.InfoWindowAdapter) {
        original.setInfoWindowAdapter(object : com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: com.google.android.gms.maps.model.Marker): View? {
                return adapter.getInfoWindow(com.renretix.location.view.maps.model.Marker(marker))
            }

            override fun getInfoContents(marker: com.google.android.gms.maps.model.Marker): View? {
                return adapter.getInfoContents(com.renretix.location.view.maps.model.Marker(marker))
            }
        })
    }

    /**
     * Control runs both ways here. Google calls `activate` with its own listener, and the commons
     * source receives a commons listener that pushes each `Location` back into Google's listener.
     * `deactivate` is forwarded so the source can stop sending updates.
     */
    override fun setLocationSource(source: LocationSource) {
        original.setLocationSource(object : com.google.android.gms.maps.LocationSource {
            override fun activate(listener: com.google.android.gms.maps.LocationSource.OnLocationChangedListener) {
                source.activate(object : LocationSource.OnLocationChangedListener {
                    override fun onLocationChanged(location: Location) {
                        listener.onLocationChanged(location)
                    }
                })
            }

            override fun deactivate() {
                source.deactivate()
            }
        })
    }

    /**
     * A null argument, or a style object not from this package, reaches `setMapStyle` as null.
     */
    override fun setMapStyleOtions(mapStyleOptions: MapStyleOptions?) {
        original.setMapStyle((mapStyleOptions as? com.renretix.location.view.maps.model.MapStyleOptions)?.original)
    }

    /**
     * The integer is passed straight to Google, so the same constants apply as in `getMapType`.
     */
    override fun setMapType(type: Int) {
        original.mapType = type
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        original.isMyLocationEnabled = enabled
    }

    /**
     * Each call registers a new Google listener object around the listener given.
     */
    override fun setOnCameraIdleListener(listener: PeyaMap.OnCameraIdleListener) {
        original.setOnCameraIdleListener(object : com.google.android.gms.maps.GoogleMap.OnCameraIdleListener {
            override fun onCameraIdle() {
                listener.onCameraIdle()
            }
        })
    }

    override fun setOnCameraMoveCanceledListener(listener: PeyaMap.OnCameraMoveCanceledListener) {
        original.setOnCameraMoveCanceledListener(object : com.google.android.gms.maps.GoogleMap.OnCameraMoveCanceledListener {
            override fun onCameraMoveCanceled() {
                listener.onCameraMoveCanceled()
            }
        })
    }

    override fun setOnCameraMoveListener(listener: PeyaMap.OnCameraMoveListener) {
        original.setOnCameraMoveListener(object : com.google.android.gms.maps.GoogleMap.OnCameraMoveListener {
            override fun onCameraMove() {
                listener.onCameraMove()
            }
        })
    }

    /**
     * `reason` is Google's integer code for what started the move, forwarded without mapping.
     */
    override fun setOnCameraMoveStartedListener(listener: PeyaMap.OnCameraMoveStartedListener) {
        original.setOnCameraMoveStartedListener(object : com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener {
            override fun onCameraMoveStarted(reason: Int) {
                listener.onCameraMoveStarted(reason)
            }
        })
    }

    /**
     * The clicked Google circle is wrapped in a new `Circle` for each event.
     */
    override fun setOnCircleClickListener(listener: PeyaMap.OnCircleClickListener) {
        original.setOnCircleClickListener(object : com.google.android.gms.maps.GoogleMap.OnCircleClickListener {
            override fun onCircleClick(circle: com.google.android.gms.maps.model.Circle) {
                listener.onCircleClick(com.renretix.location.view.maps.model.Circle(circle))
            }
        })
    }

    /**
     * Only `onIndoorLevelActivated` carries a building, and it is wrapped before forwarding.
     * `onIndoorBuildingFocused` has no argument to convert.
     */
    override fun setOnIndoorStateChangeListener(listener: PeyaMap.OnIndoorStateChangeListener) {
        original.setOnIndoorStateChangeListener(object : com.google.android.gms.maps.GoogleMap.OnIndoorStateChangeListener {
            override fun onIndoorBuildingFocused() {
                listener.onIndoorBuildingFocused()
            }

            override fun onIndoorLevelActivated(building: com.google.android.gms.maps.model.IndoorBuilding) {
                listener.onIndoorLevelActivated(com.renretix.location.view.maps.model.IndoorBuilding(building))
            }
        })
    }

    /**
     * A new marker wrapper is made per click, as in the info-window adapter.
     */
    override fun setOnInfoWindowClickListener(listener: PeyaMap.OnInfoWindowClickListener) {
        original.setOnInfoWindowClickListener(object : com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
            override fun onInfoWindowClick(marker: com.google.android.gms.maps.model.Marker) {
                listener.onInfoWindowClick(com.renretix.location.view.maps.model.Marker(marker))
            }
        })
    }

    /**
     * The Google coordinate is wrapped in this package's `LatLng` before forwarding. The parameter
     * name `lng` holds a full latitude/longitude pair.
     */
    override fun setOnMapClickListener(listener: PeyaMap.OnMapClickListener) {
        original.setOnMapClickListener(object : com.google.android.gms.maps.GoogleMap.OnMapClickListener {
            override fun onMapClick(lng: com.google.android.gms.maps.model.LatLng) {
                listener.onMapClick(com.renretix.location.view.maps.model.LatLng(lng))
            }
        })
    }

    /**
     * Forwards Google's map-loaded notification to the commons callback as is.
     */
    override fun setOnMapLoadedCallback(callback: PeyaMap.OnMapLoadedCallback) {
        original.setOnMapLoadedCallback(object : com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                callback.onMapLoaded()
            }
        })
    }

    /**
     * This works like the click listener, with the tapped position wrapped in the same way.
     */
    override fun setOnMapLongClickListener(listener: PeyaMap.OnMapLongClickListener) {
        original.setOnMapLongClickListener(object : com.google.android.gms.maps.GoogleMap.OnMapLongClickListener {
            override fun onMapLongClick(lng: com.google.android.gms.maps.model.LatLng) {
                listener.onMapLongClick(com.renretix.location.view.maps.model.LatLng(lng))
            }
        })
    }

    /**
     * The Boolean from the commons listener is returned to Google unchanged, so the commons
     * listener decides whether the click is reported as handled.
     */
    override fun setOnMarkerClickListener(listener: PeyaMap.OnMarkerClickListener) {
        original.setOnMarkerClickListener(object : com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
                return listener.onMarkerClick(com.renretix.location.view.maps.model.Marker(marker))
            }
        })
    }

    /**
     * All three drag phases are forwarded in the order Google raises them: start, any number of
     * drag updates, then end. Each event carries a newly created marker wrapper.
     */
    override fun setOnMarkerDragListener(listener: PeyaMap.OnMarkerDragListener) {
        original.setOnMarkerDragListener(object : com.google.android.gms.maps.GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: com.google.android.gms.maps.model.Marker) {
                listener.onMarkerDragStart(com.renretix.location.view.maps.model.Marker(marker))
            }

            override fun onMarkerDrag(marker: com.google.android.gms.maps.model.Marker) {
                listener.onMarkerDrag(com.renretix.location.view.maps.model.Marker(marker))
            }

            override fun onMarkerDragEnd(marker: com.google.android.gms.maps.model.Marker) {
                listener.onMarkerDragEnd(com.renretix.location.view.maps.model.Marker(marker))
            }
        })
    }

    /**
     * As with marker clicks, the commons listener's Boolean is returned to Google unchanged.
     */
    override fun setOnMyLocationButtonClickListener(listener: PeyaMap.OnMyLocationButtonClickListener) {
        original.setOnMyLocationButtonClickListener(object : com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener {
            override fun onMyLocationButtonClick(): Boolean {
                return listener.onMyLocationButtonClick()
            }
        })
    }

    /**
     * Each click wraps the Google polygon in a new `Polygon`.
     */
    override fun setOnPolygonClickListener(listener: PeyaMap.OnPolygonClickListener) {
        original.setOnPolygonClickListener(object : com.google.android.gms.maps.GoogleMap.OnPolygonClickListener {
            override fun onPolygonClick(polygon: com.google.android.gms.maps.model.Polygon) {
                listener.onPolygonClick(com.renretix.location.view.maps.model.Polygon(polygon))
            }
        })
    }

    /**
     * Each click wraps the Google polyline in a new `Polyline`.
     */
    override fun setOnPolylineClickListener(listener: PeyaMap.OnPolylineClickListener) {
        original.setOnPolylineClickListener(object : com.google.android.gms.maps.GoogleMap.OnPolylineClickListener {
            override fun onPolylineClick(polyline: com.google.android.gms.maps.model.Polyline) {
                listener.onPolylineClick(com.renretix.location.view.maps.model.Polyline(polyline))
            }
        })
    }

    /**
     * The four insets are passed to Google unchanged.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        original.setPadding(left, top, right, bottom)
    }

    override fun setTrafficEnabled(enabled: Boolean) {
        original.isTrafficEnabled = enabled
    }

    /**
     * Google delivers the captured bitmap asynchronously through the callback, which forwards it
     * as is.
     */
    override fun snapshot(callback: PeyaMap.SnapshotReadyCallback) {
        original.snapshot(object : com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback {
            override fun onSnapshotReady(bitmap: Bitmap) {
                callback.onSnapshotReady(bitmap)
            }
        })
    }

    /**
     * The `bitmap` parameter of `onSnapshotReady` shadows the method's own `bitmap`. The callback
     * forwards the bitmap Google delivers, while the caller's bitmap only goes to Google as the
     * second argument of `snapshot`.
     */
    override fun snapshot(callback: PeyaMap.SnapshotReadyCallback, bitmap: Bitmap) {
        original.snapshot(object : com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback {
            override fun onSnapshotReady(bitmap: Bitmap) {
                callback.onSnapshotReady(bitmap)
            }
        }, bitmap)
    }

    /**
     * Forwards to Google's `stopAnimation` to halt any running camera animation.
     */
    override fun stopAnimation() {
        original.stopAnimation()
    }

}
