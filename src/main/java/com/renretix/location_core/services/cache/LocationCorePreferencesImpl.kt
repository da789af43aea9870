/*
 * Stores both values as JSON strings in files through LocalPersistence, one file name per value,
 * and parses them back with the shared Gson instance.
 */
package com.renretix.location_core.services.cache

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.commons.util.gson.StaticGson
import com.renretix.location_core.businesslogic.entities.LastUsedAddress
import com.renretix.location_core.services.dtos.RecentlySearchedAddressDto
import com.renretix.models.location.datasources.LocalPersistence

@Instrumented
class LocationCorePreferencesImpl(context: Context) : LocationCorePreferences {

    private val localPersistence = LocalPersistence(context)

    /**
     * Callers read String because each setter in this class writes a JSON string.
     */
    private fun <T> getObject(filename: String): T? = localPersistence.readObjectFromFile(filename)

    private fun <T> setObject(filename: String, value: T) = localPersistence.writeObjectToFile(value, filename)

    override fun getLastUsedAddress(): LastUsedAddress? {
        return getObject<String>(LAST_USED_ADDRESS)?.let { address ->
            StaticGson.gson.fromJson(address, LastUsedAddress::class.java)
        }
    }

    override fun getRecentlySearchedAddresses(): List<RecentlySearchedAddressDto>? {
        // The anonymous TypeToken subclass keeps the List element type, which Gson needs to build
        // RecentlySearchedAddressDto items instead of maps.
        val typeToken = object : TypeToken<List<RecentlySearchedAddressDto>>() {}.type
        val json = getObject<String>(RECENTLY_SEARCH_ADDRESS)
        // When nothing is stored, json is null and Gson's fromJson returns null for a null string,
        // so the getter yields null.
        return StaticGson.gson.fromJson(json, typeToken)
    }

    override fun saveLastUsedAddress(lastUsedAddressDto: LastUsedAddress) {
        setObject(LAST_USED_ADDRESS, StaticGson.gson.toJson(lastUsedAddressDto))
    }

    override fun saveRecentlySearchedAddresses(addresses: List<RecentlySearchedAddressDto>?) {
        val typeToken = object : TypeToken<List<RecentlySearchedAddressDto>>() {}.type
        // A null list serializes to the JSON text null, which reads back as null.
        setObject(RECENTLY_SEARCH_ADDRESS, StaticGson.gson.toJson(addresses, typeToken))
    }

    companion object {
        private const val RECENTLY_SEARCH_ADDRESS = "renretix_location_recently"
        private const val LAST_USED_ADDRESS = "renretix_location_last_used_address"
    }
}
