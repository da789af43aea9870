package com.renretix.handlers

import android.content.Context
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.renretix.models.models.location.Address
import com.renretix.models.models.profile.User
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * What the app tells Appboy about its user: who logged in or registered, their opt-ins, location and delivery
 * address, the last shop and product they viewed, favourites, and the attributes and events Tag Manager hands on.
 * Callers check Preferences.usesAppboy first.
 */
object AppboyEventHandler {

    private const val ATTRIBUTE_OPTIN_NEWS_AND_PROMOS = "app_optin_novedades_y_promociones"
    private const val ATTRIBUTE_LAST_VIEWED_RESTAURANT = "app_last_viewed_restaurant"
    private const val ATTRIBUTE_LAST_VIEWED_PRODUCT = "app_last_viewed_product"
    private const val ATTRIBUTE_DELIVERY_ADDRESS = "app_user_delivery_address"
    private const val ATTRIBUTE_DELIVERY_CITY = "app_user_delivery_city"
    private const val ATTRIBUTE_USER_STATUS = "app_user_status"
    private const val EVENT_FAVORITED_RESTO = "favorited_resto"
    private const val EVENT_UNFAVORITED_RESTO = "unfavorited_resto"
    private const val PARAM_EVENT_NAME = "name"

    private fun user(context: Context) = Appboy.getInstance(context).currentUser

    /**
     * The logged-in user becomes Appboy's current user, with their email, name and phone.
     */
    @JvmStatic
    fun setLoginAppboyParams(context: Context, user: User, isLogin: Boolean) {
        val appboy = Appboy.getInstance(context)
        user.id?.let { appboy.changeUser(it.toString()) }
        appboy.currentUser.apply {
            user.email?.let { setEmail(it) }
            user.name?.let { setFirstName(it) }
            user.mobile?.let { setPhoneNumber(it) }
            setCustomUserAttribute(ATTRIBUTE_USER_STATUS, if (isLogin) "logged_in" else "logged_out")
        }
    }

    @JvmStatic
    fun setRegisterAppboyUser(context: Context, userId: String) {
        Appboy.getInstance(context).changeUser(userId)
    }

    @JvmStatic
    fun setAppOptinNovedadesYPromociones(context: Context, optIn: Boolean) {
        user(context).setCustomUserAttribute(ATTRIBUTE_OPTIN_NEWS_AND_PROMOS, optIn)
    }

    @JvmStatic
    fun setLastKnownLocation(context: Context, latitude: Double, longitude: Double) {
        user(context).setLastKnownLocation(latitude, longitude, null, null)
    }

    @JvmStatic
    fun appLastViewedRestaurant(context: Context, shop: Shop?) {
        shop?.name?.let { user(context).setCustomUserAttribute(ATTRIBUTE_LAST_VIEWED_RESTAURANT, it) }
    }

    @JvmStatic
    fun appLastViewedProduct(context: Context?, product: MenuProduct?) {
        val name = product?.name ?: return
        context?.let { user(it).setCustomUserAttribute(ATTRIBUTE_LAST_VIEWED_PRODUCT, name) }
    }

    @JvmStatic
    fun eventFavoritedResto(context: Context?, isFavorite: Boolean, shop: Shop?) {
        context ?: return
        val properties = AppboyProperties()
        shop?.name?.let { properties.addProperty("restaurant", it) }
        Appboy.getInstance(context).logCustomEvent(if (isFavorite) EVENT_FAVORITED_RESTO else EVENT_UNFAVORITED_RESTO, properties)
    }

    /**
     * The first of the user's saved addresses is their delivery address.
     */
    @JvmStatic
    fun appUserDeliveryAddress(context: Context, addresses: List<Address>?) {
        val address = addresses?.firstOrNull() ?: return
        user(context).apply {
            address.street?.let { setCustomUserAttribute(ATTRIBUTE_DELIVERY_ADDRESS, it) }
            address.cityName?.let { setCustomUserAttribute(ATTRIBUTE_DELIVERY_CITY, it) }
        }
    }

    /**
     * Each entry Tag Manager hands on is a user attribute under its key, typed as its value is.
     */
    @JvmStatic
    fun setAttribute(context: Context, params: Map<String, Any?>?) {
        val user = user(context)
        params?.forEach { (key, value) ->
            when (value) {
                is Boolean -> user.setCustomUserAttribute(key, value)
                is Int -> user.setCustomUserAttribute(key, value)
                is Long -> user.setCustomUserAttribute(key, value)
                is Float -> user.setCustomUserAttribute(key, value)
                is Double -> user.setCustomUserAttribute(key, value)
                null -> Unit
                else -> user.setCustomUserAttribute(key, value.toString())
            }
        }
    }

    /**
     * Logs the event named by the "name" entry; the other entries are its properties. Without a name nothing is sent.
     */
    @JvmStatic
    fun setTrackEvent(context: Context, params: Map<String, Any?>?) {
        val name = params?.get(PARAM_EVENT_NAME)?.toString() ?: return
        val properties = AppboyProperties()
        params.filterKeys { it != PARAM_EVENT_NAME }.forEach { (key, value) ->
            value?.let { properties.addProperty(key, it.toString()) }
        }
        Appboy.getInstance(context).logCustomEvent(name, properties)
    }
}
