/*
 * Hosts a map view in a fragment, forwards the fragment's lifecycle callbacks to it and links it
 * to a shared view model in both directions. The map loads asynchronously; once it is ready it is
 * wrapped, the view model is told, the progress dialog is closed and camera moves made by gestures
 * start flowing to the view model. In the other direction, view model results move the camera to
 * geocoded coordinates, return it to a default coordinate after a failed reverse geocode that a
 * gesture did not cause, and switch map gestures on or off. A tooltip whose text comes from the
 * view model is anchored above the location pin when the view is created.
 */
package com.renretix.location_flows.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.commons.location.maps.OnMapReadyCallback
import com.renretix.commons.location.maps.PeyaMap
import com.renretix.location_flows.R
import com.renretix.location_flows.businesslogic.handlers.map.LocationFlowValidationMap
import com.renretix.location_flows.businesslogic.viewmodels.map.ValidationMapViewModel
import com.renretix.location_flows.databinding.LocationFlowFragmentValidationMapBinding

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ValidationMapFragment : BaseInitializedFragment() {

    /**
     * Koin's getSharedViewModel scopes the instance to the host activity, and the unsynchronized
     * lazy resolves it on first use from the main thread.
     */
    private val validationMapViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<ValidationMapViewModel>()
    }

    /**
     * Stays null until the map is ready, so every validationMap?. call made before that does
     * nothing.
     */
    private var validationMap: LocationFlowValidationMap? = null

    private lateinit var binding: LocationFlowFragmentValidationMapBinding

    /**
     * The layout is inflated with a null parent because the Tooltip, not this fragment, becomes
     * its container.
     */
    private fun getTooltipCurrentView(context: Context): View {
        val mCurrentView =
            LayoutInflater.from(context).inflate(R.layout.item_title_tooltip, null, false)

        val tvTooltipContent = mCurrentView.findViewById<TextView>(R.id.tv_tooltip_content)
        tvTooltipContent.text = validationMapViewModel.getTooltipText()
        return mCurrentView
    }

    /**
     * The wrapper must be assigned before setupObservers, which reads validationMap and registers
     * nothing while it is null.
     */
    private fun handleOnMapReady(map: PeyaMap) {
        validationMap = LocationFlowValidationMap(map)
        validationMapViewModel.onMapInit()
        cancelProgressDialog()
        setupObservers()
    }

    /**
     * A failure that follows a user drag leaves the camera where the user put it; only other
     * failures recenter on the view model's default coordinate.
     */
    private fun onGeoReverseFailure(isFromGesture: Boolean) {
        if (isFromGesture.not()) {
            val coordinates = validationMapViewModel.defaultCoordinate()
            validationMap?.moveCameraToCoordinates(coordinates.lat, coordinates.lng, true)
        }
    }

    private fun setupObservers() {
        // The map callback can arrive after the view is destroyed, and viewLifecycleOwner throws
        // when there is no view.
        view ?: return

        // Each camera position settled by a gesture is passed to the view model, which may then
        // reply through reverseGeoCodingResult.
        validationMap?.mapCameraUpdateByGesture?.let { validationSearchView ->
            validationSearchView.observe(viewLifecycleOwner, { mapCameraUpdate ->
                validationMapViewModel.onCameraIdle(mapCameraUpdate)
            })
        }
    }

    private fun setupValidationMapViewModelObservers() {
        // These observers are registered in onViewCreated, before the map exists, so results that
        // arrive before the map is ready have no effect on it.
        validationMapViewModel.reverseGeoCodingResult.observe(viewLifecycleOwner, {
            when (it) {
                is ValidationMapViewModel.ValidationMapStatus.OnCoordinateChanged -> {
                    validationMap?.moveCameraToCoordinates(it.latitude, it.longitude)
                }
                is ValidationMapViewModel.ValidationMapStatus.OnGeoReversFailure -> {
                    onGeoReverseFailure(it.isFromGesture)
                }
            }
        })

        validationMapViewModel.enableMapGesture.observe(viewLifecycleOwner, {
            validationMap?.setAllGesturesEnabled(it)
        })
    }


    private fun showTooltip() {
        context?.let {
            val sampleTooltipCurrentView = getTooltipCurrentView(it)

            val tooltip = Tooltip(it).customContent(sampleTooltipCurrentView)
            tooltip.anchor(binding.locationPin, Tooltip.Position.TOP)
                .paddingBottom(R.dimen.custom_padding_tooltip)
                .applyPaddingOnTip(true)
                .closeButton(false)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding observes the fragment's own lifecycle, not viewLifecycleOwner.
        binding = LocationFlowFragmentValidationMapBinding.inflate(inflater).apply {
            lifecycleOwner = this@ValidationMapFragment
        }

        return binding.root
    }

    override fun onLowMemory() {
        // The embedded map view does not follow the fragment's lifecycle on its own, so each
        // callback from here down is forwarded to it by hand.
        binding.locationValidationMap.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.locationValidationMap.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.locationValidationMap.onResume()
    }

    override fun onDestroyView() {
        // The map is destroyed here, together with the view, not in onDestroy, because its view is
        // recreated in onCreateView.
        binding.locationValidationMap.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.locationValidationMap.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view needs onCreate with the saved state before getMapAsync is called.
        binding.locationValidationMap.onCreate(savedInstanceState)
        binding.locationValidationMap.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: PeyaMap) {
                handleOnMapReady(map)
            }
        })
        setupValidationMapViewModelObservers()
        showTooltip()
    }

    override fun getLifecycleOwner(): LifecycleOwner = this

    companion object {
        fun newInstance(): ValidationMapFragment = ValidationMapFragment()
    }
}
