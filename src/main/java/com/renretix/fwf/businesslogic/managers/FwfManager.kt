/*
 * A static facade that forwards each call to an FwfManagerInterface taken from Koin, so Java and
 * older Kotlin callers keep working. Most setters pair one fixed FwfContextAttributes key with a
 * value and pass it to setUserAttribute. setUserData spreads a user's id, email and names over two
 * dedicated setters and three attributes, and clearUserData writes nulls through the same path.
 * The delegate is resolved when the object is first initialized, so Koin must already have an
 * FwfManagerInterface binding by the time any member is touched.
 */
package com.renretix.fwf.businesslogic.managers

import android.app.Application

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.models.models.profile.User

/**
 * Class to handle FWF singleton [FunWithFlags] instance data and features.
 * Currently handles user data needed for FWF analysis.
 */
@Suppress("TooManyFunctions")
@Deprecated(
    message = "moved to FwfManagerInterface",
    replaceWith = ReplaceWith(
        "FwfManagerInterface",
        "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
    ),
    level = DeprecationLevel.WARNING
)
object FwfManager : PeyaKoinComponent {

    /**
     * Resolved once, on first access to FwfManager, and shared by every method; if Koin has no
     * binding at that point, the object cannot be used.
     */
    private val fwfManagerInterface: FwfManagerInterface = getKoin().get()

    @JvmStatic
    @Deprecated(
        message = "moved to FwfManagerInterface.hasUserValue()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.hasUserValue()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * Returns true when the city attribute is absent or differs from cityName as judged by
     * hasUserValue, for example a stored "A" and cityName "A" give hasUserValue true and so false
     * here.
     */
    fun changeCity(cityName: String?) = !fwfManagerInterface.hasUserValue(FwfContextAttributes.ATTR_CITY.value, cityName)

    @JvmStatic
    @Deprecated(
        message = "moved to FwfManagerInterface.setUserAttribute()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.setUserAttribute()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * Resolves to the four-argument overload with all defaults, so id, email, name, first name and
     * last name are each written as null rather than left untouched.
     */
    fun clearUserData() = setUserData()

    @JvmStatic
    @Deprecated(
        message = "moved to FwfManagerInterface.setUserAttribute()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.setUserAttribute()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * Has to run before the attribute setters so the underlying flags instance is configured;
     * repeated calls are handled by the delegate.
     */
    fun initialize(application: Application) = fwfManagerInterface.init(application)

    @JvmStatic
    @Deprecated(
        message = "moved to FwfManagerInterface.setUserAttribute()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.setUserAttribute()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * A null cityName is passed straight through; with FwfManagerImpl it falls to the string
     * fallback and is stored as the text "null".
     */
    fun setCityName(cityName: String?) = fwfManagerInterface.setUserAttribute(FwfContextAttributes.ATTR_CITY.value, cityName)

    @JvmStatic
    @Deprecated(
        message = "moved to FwfManagerInterface.setUserAttribute()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.setUserAttribute()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    fun setCountryCode(countryCode: String) = fwfManagerInterface.setUserAttribute(FwfContextAttributes.ATTR_COUNTRY.value, countryCode)

    @JvmStatic
    @Deprecated(
        message = "moved to FwfManagerInterface.setUserAttribute()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.setUserAttribute()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    fun setIsNewUser(isNewUser: Boolean) = fwfManagerInterface.setUserAttribute(FwfContextAttributes.ATTR_IS_NEW_USER.value, isNewUser)

    @JvmStatic
    @Deprecated(
        message = "moved to FwfManagerInterface.setUserAttributes()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.setUserAttributes()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * Keys are used exactly as given, not mapped through FwfContextAttributes, and each entry is
     * forwarded one by one.
     */
    fun setParams(items: Map<String, Any?>) = fwfManagerInterface.setUserAttributes(items)

    @JvmStatic
    @Deprecated(
        message = "moved to FwfManagerInterface.setUserAttribute()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.setUserAttribute()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    fun setShopId(shopId: String) = fwfManagerInterface.setUserAttribute(FwfContextAttributes.ATTR_SHOP_ID.value, shopId)

    @JvmStatic
    @Deprecated(
        message = "moved to FwfManagerInterface.setUserAttribute()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.setUserAttribute()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * A null user is ignored and nothing is written, unlike clearUserData, which overwrites every
     * field with null.
     */
    fun setUserData(userData: User?) {
        userData?.run {
            // Arguments are positional, so id, name, lastName and email must stay in the
            // overload's parameter order.
            setUserData(id, name, lastName, email)
        }
    }

    @JvmStatic
    @JvmOverloads
    @Deprecated(
        message = "moved to FwfManagerInterface.setUserAttribute()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.setUserAttribute()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * Two separate writes, one per voucher flag; each Boolean value goes through the typed Boolean
     * branch of setUserAttribute.
     */
    fun setVoucherData(userHasVoucher: Boolean, shopHasVoucher: Boolean) = fwfManagerInterface.run {
        setUserAttribute(FwfContextAttributes.ATTR_USER_HAS_VOUCHER.value, userHasVoucher)
        setUserAttribute(FwfContextAttributes.ATTR_SHOP_HAS_VOUCHER.value, shopHasVoucher)
    }

    @Suppress("SpreadOperator")
    @JvmStatic
    @JvmOverloads
    @Deprecated(
        message = "moved to FwfManagerInterface.setUserAttribute()",
        replaceWith = ReplaceWith(
            "FwfManagerInterface.setUserAttribute()",
            "com.renretix.fwf.businesslogic.managers.FwfManagerInterface"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * JvmOverloads gives Java callers versions with zero to four arguments, with the missing
     * trailing ones set to null.
     */
    fun setUserData(id: Long? = null, name: String? = null, lastName: String? = null, email: String? = null) = fwfManagerInterface.run {
        setUserId(id)
        // With FwfManagerImpl, a null id becomes the user id text "null" rather than an empty
        // string.
        setUserEmail(email)
        setUserAttribute(FwfContextAttributes.ATTR_USER_NAME.value, name)
        // The same name value is written to both the user-name key and the first-name key, so the
        // two always match after this call.
        setUserAttribute(FwfContextAttributes.ATTR_USER_FIRST_NAME.value, name)
        setUserAttribute(FwfContextAttributes.ATTR_USER_LAST_NAME.value, lastName)
    }
}
