/*
 * Keeps the most recent cart GUID for a shop in a SharedPreferencesStorage picked by the
 * save_cart_data parameter. saveCart writes the shop id as the key and "guid|millis" as the value.
 * getLastCartSaved splits that value back into a SavedCart, and deleteLastCartSaved empties the
 * storage.
 */
package com.renretix.detail.businesslogic.datasource.impl

import com.renretix.detail.businesslogic.datasource.SaveCartDataSource
import com.renretix.detail.entities.domain.SavedCart
import com.renretix.detail.services.sharedpreferences.SharedPreferencesStorage
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import org.koin.core.parameter.parametersOf
import java.util.Date

internal class SaveCartLocalDataSourceImpl : SaveCartDataSource, PeyaKoinComponent {

    private val sharedPref by inject<SharedPreferencesStorage> { parametersOf(SAVE_CART_DATA) }

    override suspend fun deleteLastCartSaved() {
        sharedPref.clear()
    }

    override suspend fun getLastCartSaved(shopId: Long): SavedCart? {
        sharedPref.getString(shopId.toString(), null)?.let {
            // The GUID must not contain the separator. "abc|1234" gives guid "abc" and Date(1234),
            // but "a|b|1234" splits into three parts, so the method returns null.
            it.split(SEPARATOR)?.let { dataSplit ->
                if (dataSplit.size != SPLIT_STRING_SIZE) return null
                try {
                    val guid = dataSplit[FIRST_STRING_POSITION]
                    val date = Date(dataSplit[SECOND_STRING_POSITION].toLong())
                    return SavedCart(shopId, guid, date)
                } catch (e: NumberFormatException) {
                    return null
                }
            }
        }
        return null
    }

    override suspend fun saveCart(shopId: Long, cartGuid: String) {
        // Stored as "<guid>|<millis>"; only the last saved cart is kept
        val guidWithTimestamp = cartGuid + SEPARATOR + System.currentTimeMillis()
        // Clearing removes the keys of every shop. So after saving for shop 2, reading shop 1
        // returns null.
        sharedPref.clear()
        sharedPref.putString(shopId.toString(), guidWithTimestamp)
    }

    companion object {
        private const val SAVE_CART_DATA = "save_cart_data"
        private const val SEPARATOR = "|"
        private const val FIRST_STRING_POSITION = 0
        private const val SECOND_STRING_POSITION = 1
        private const val SPLIT_STRING_SIZE = 2
    }
}
