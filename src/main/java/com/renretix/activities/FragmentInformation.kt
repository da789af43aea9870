/*
 * Builds the shop information page in code. onViewCreated takes the selected shop, keeps it only
 * when its id matches the shop_id argument, turns it into text rows added under the binding's
 * root, and then adds a map below them. The map wrapper is kept in mapView so the lifecycle
 * overrides can pass resume, pause and destroy on to it. Those calls are null-safe because no map
 * is created when no shop matches. Page tracking runs whether or not a shop was found.
 */
package com.renretix.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import com.renretix.R
import com.renretix.commons.location.maps.MapViewWrapper
import com.renretix.commons.location.maps.MapViewWrapperHelper
import com.renretix.commons.location.maps.OnMapReadyCallback
import com.renretix.commons.location.maps.PeyaMap
import com.renretix.databinding.FragmentInformationBinding
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.presenters.information.InformationContextWrapper
import com.renretix.shopdetail.shopinformation.ShopInformationMap
import java.text.DateFormatSymbols

/**
 * The shop's information: what it is, where it is, its opening hours, its delivery time and costs,
 * how it can be paid and its legal notice, then a map with the shop and the user's address; the
 * selected shop is the one shown. The page load is tracked once a country is known.
 */
class FragmentInformation : Fragment() {

    /**
     * Set in onCreateView. onViewCreated casts its root to a ViewGroup to add the rows.
     */
    private lateinit var binding: FragmentInformationBinding
    /**
     * Stays null until showMap runs, and stays null for good when no shop matched.
     */
    private var mapView: MapViewWrapper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A selected shop that differs from the one named in the arguments is dropped. shop is
        // then null, and both the rows and the map are skipped.
        val shop = PeyaKoinJavaComponent.get(CheckoutStateRepository::class.java).getSelectedShop()
            ?.takeIf { it.id == arguments?.getLong(ARG_SHOP_ID) }
        val lines = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // orEmpty turns a missing shop into no rows. Each string gets its own TextView with 24 px
        // padding on the left, top and right, and none at the bottom.
        shop?.let { informationLines(it) }.orEmpty().forEach { text ->
            lines.addView(TextView(requireContext()).apply {
                this.text = text
                setPadding(PADDING, PADDING, PADDING, 0)
            })
        }
        (binding.root as ViewGroup).addView(lines)
        // The map container is added inside lines, so it sits below the last text row.
        shop?.let { showMap(lines, it, savedInstanceState) }

        val contextWrapper = InformationContextWrapper(requireContext(), PeyaKoinJavaComponent.get(LocationDataRepository::class.java))
        if (contextWrapper.shouldTrackingPage()) contextWrapper.trackPageLoad(PeyaKoinJavaComponent.get(Session::class.java))
    }

    /** The shop and the user's address on a map (ShopInformationMap) below the lines. */
    private fun showMap(lines: LinearLayout, shop: Shop, savedInstanceState: Bundle?) {
        val container = FrameLayout(requireContext())
        // The map is full width, and its height comes from a fixed 240dp dimension resource.
        lines.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.dimen_240dp)))
        mapView = PeyaKoinJavaComponent.get(MapViewWrapperHelper::class.java).addMapview(container).apply {
            // The wrapper gets the saved state before the asynchronous map request is made.
            onCreate(savedInstanceState)
            getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(map: PeyaMap) {
                    val location = PeyaKoinJavaComponent.get(LocationDataRepository::class.java)
                    ShopInformationMap(map).apply {
                        // The home marker uses the location repository's coordinates, with an
                        // empty title when there is no home address.
                        addHomeMarker(location.latitude, location.longitude, location.homeAddress?.toDoorNumberAddressString().orEmpty())
                        // A shop without coordinates is pinned at 0.0, 0.0. The !! throws if the
                        // pin drawable cannot be loaded.
                        addRestaurantToMap(shop.latitude ?: 0.0, shop.longitude ?: 0.0, shop.name.orEmpty(),
                            AppCompatResources.getDrawable(requireContext(), R.drawable.location_pin)!!.toBitmap())
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // Pause is passed on before super, the mirror of resume, which is passed on after super.
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The map lives in the view hierarchy, so it is destroyed with the view, which
        // onCreateView rebuilds each time.
        mapView?.onDestroy()
        super.onDestroyView()
    }

    /**
     * The rows come in this order: name, description, address, one row per schedule entry,
     * delivery time, minimum amount, shipping, phone, payment methods, legal notice. The blank
     * filter at the end covers only the last group. Blank address parts are dropped before
     * joining, so street "Main", door "12" and a blank city give "Main 12".
     */
    private fun informationLines(shop: Shop): List<String> = listOfNotNull(
        shop.name,
        shop.description,
        shop.shopAddress?.let { listOfNotNull(it.street, it.getDoorNumber(), it.cityName).filter { part -> part.isNotBlank() }.joinToString(" ") },
    ) + shop.restaurantSchedule.orEmpty().map {
        // day indexes DateFormatSymbols.weekdays, which follows Calendar day numbers, so 2 gives
        // the locale's name for Monday. A value outside the array throws.
        getString(R.string.information_opening_hours, DateFormatSymbols.getInstance().weekdays[it.day], it.start, it.end)
    } + listOfNotNull(
        shop.deliveryTime?.let { getString(R.string.information_delivery_time, it) },
        shop.minDeliveryAmount?.let { getString(R.string.information_min_amount, it.toString()) },
        shop.shippingAmount?.let { getString(R.string.information_shipping, it.toString()) },
        shop.phone,
        shop.paymentMethods?.mapNotNull { it.name }?.takeIf { it.isNotEmpty() }?.let { getString(R.string.information_payment_methods, it.joinToString(", ")) },
        shop.legalNotice
    ).filter { it.isNotBlank() }

    companion object {
        private const val ARG_SHOP_ID = "shop_id"
        private const val PADDING = 24

        @JvmStatic
        fun newInstance(shopId: Long) = FragmentInformation().apply {
            // The shop id is kept in the arguments so it survives recreation, and onViewCreated
            // checks the selected shop against it.
            arguments = Bundle().apply { putLong(ARG_SHOP_ID, shopId) }
        }
    }
}
