/*
 * Moves one map marker along a list of points, one straight segment at a time. It posts itself to
 * a Handler about every 16 ms and places the marker at a linear blend of the segment's two ends.
 * Call setData, and setIcon or setZIndex if wanted, before startAnimation. startAnimation places a
 * fresh marker on the first point and starts the loop.
 */
package com.renretix.location.view.maps

import android.os.Handler
import android.os.SystemClock
import android.view.animation.LinearInterpolator

import com.renretix.commons.location.maps.ModelsFactory
import com.renretix.commons.location.maps.PeyaMap
import com.renretix.commons.location.maps.model.BitmapDescriptor
import com.renretix.commons.location.maps.model.LatLng
import com.renretix.commons.location.maps.model.Marker
import com.renretix.commons.location.maps.model.MarkerOptions
import com.renretix.commons.location.maps.util.MarkerAnimator
import com.renretix.di.core.PeyaKoinComponent

import org.koin.core.inject

internal class MarkerAnimatorImpl(private val peyaMap: PeyaMap) : PeyaKoinComponent, MarkerAnimator {

    private val modelsFactory: ModelsFactory by inject()

    /**
     * Start of the segment being drawn; a segment runs from points[currentIndex] to
     * points[currentIndex + 1].
     */
    private var currentIndex = 0
    private val interpolator = LinearInterpolator()
    private var start = SystemClock.uptimeMillis()
    private val points: ArrayList<LatLng> = ArrayList()
    private var endLatLng: LatLng? = null
    private var beginLatLng: LatLng? = null
    /**
     * Built without a Looper argument, so it posts to the thread that created this object, and run
     * executes there.
     */
    private val mHandler = Handler()
    private var marker: Marker? = null
    private val mapMarkers: ArrayList<Marker> = ArrayList()
    /**
     * Milliseconds for each segment, not for the whole path.
     */
    private var animationTime = 4500
    private var icon: BitmapDescriptor? = null
    private var zIndex: Float = 0.0f

    private fun applyAnimation() {
        reset()
        mHandler.post(this)
    }

    private fun obtainBeginLatLng(): LatLng {
        return points[currentIndex]
    }

    private fun obtainEndLatLng(): LatLng {
        return points[currentIndex + 1]
    }

    override fun addMarker(markerPos: LatLng): Marker {
        val markerOptions = modelsFactory.newMarkerOptions()
            .position(markerPos)
            .icon(icon)
            .zIndex(zIndex)

        return peyaMap.addMarker(markerOptions)
            .also { marker -> mapMarkers.add(marker) }
    }

    override fun addMarker(markerOptions: MarkerOptions): Marker {
        // Unlike the LatLng overload, this ignores the stored icon and zIndex, but the marker is
        // still tracked for later removal.
        return peyaMap.addMarker(markerOptions)
            .also { marker -> mapMarkers.add(marker) }
    }

    override fun animationTime(duration: Int) {
        animationTime = duration
    }

    override fun getCurrentMarker(): Marker? {
        return marker
    }

    override fun initialize() {
        reset()
        setupCameraPositionForMovement(points[0])
        applyAnimation()
    }

    /**
     * Needs at least two points, otherwise obtainEndLatLng throws IndexOutOfBoundsException;
     * startAnimation only calls it when that holds.
     */
    override fun reset() {
        start = SystemClock.uptimeMillis()
        currentIndex = 0
        endLatLng = obtainEndLatLng()
        beginLatLng = obtainBeginLatLng()
    }

    override fun run() {
        val elapsed = SystemClock.uptimeMillis() - start
        // Fraction of the segment elapsed, capped at 1. With 4500 ms, 2250 ms gives 0.5, which
        // puts the marker halfway between beginLatLng and endLatLng.
        val time = (elapsed / animationTime.toFloat()).coerceAtMost(1f)
        val t = interpolator.getInterpolation(time).toDouble()
        val targetLat = endLatLng?.latitude()!! * t + beginLatLng?.latitude()!! * (1 - t)

        val targetLng = endLatLng?.longitude()!! * t + (1 - t) * beginLatLng?.longitude()!!
        val currentLatLng = modelsFactory.newLatLng(targetLat, targetLng)
        marker?.position = currentLatLng
        if (t < 1.0) {
            mHandler.postDelayed(this, 16L)
        } else {
            // With three points, size - MIN_POINT is 1. After segment 0 the index becomes 1 and
            // segment 1 runs; after that 1 < 1 fails and the loop stops with the marker on the
            // last point.
            if (currentIndex < points.size - MIN_POINT) {
                currentIndex++
                endLatLng = obtainEndLatLng()
                beginLatLng = obtainBeginLatLng()
                start = SystemClock.uptimeMillis()
                mHandler.postDelayed(this, 16L)
            } else {
                currentIndex++
                stopAnimation()
            }
        }
    }

    override fun setData(points: List<LatLng>) {
        this.points.clear()
        this.points.addAll(points)
    }

    override fun setIcon(bitmapDescriptor: BitmapDescriptor?) {
        icon = bitmapDescriptor
    }

    override fun setZIndex(zIndex: Float) {
        this.zIndex = zIndex
    }

    override fun setupCameraPositionForMovement(markerPos: LatLng) {
        // Removes every marker added through this class, not only the animated one, then adds a
        // new one with the stored icon and zIndex; the camera is not moved here.
        mapMarkers.forEach { m -> m.remove() }
        mapMarkers.clear()
        marker = addMarker(markerPos)
    }

    override fun startAnimation() {
        if (points.size > NO_POSITIONS) {
            if (points.size >= MIN_POINT) {
                initialize()
            } else {
                //In case there is only one point, move track to the position of the point.
                setupCameraPositionForMovement(points[0])
            }
        }
    }

    override fun stop() {
        mHandler.removeCallbacks(this)
    }

    override fun stopAnimation() {
        stop()
    }

    companion object {
        const val NO_POSITIONS = 0
        const val MIN_POINT = 2
    }
}
