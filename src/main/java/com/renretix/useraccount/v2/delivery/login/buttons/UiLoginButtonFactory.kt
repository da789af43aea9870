/*
 * Turns a configured LoginButton into the matching view. Facebook and Google types get their own
 * buttons and ignore style and place. Every other type is routed first by style, then by place,
 * and takes its label from labelProvider. Every button receives the order value, and place
 * defaults to FEATURED.
 */
package com.renretix.useraccount.v2.delivery.login.buttons

import android.content.Context
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

internal class UiLoginButtonFactory(private val labelProvider: LoginButtonLabelProvider) {

    fun from(
        loginButton: LoginButton,
        context: Context,
        place: Place = Place.FEATURED
    ): UiLoginButton {
        // Example: a type other than Facebook or Google, with style SECONDARY and place OTHERS,
        // ends in createSecondaryOtherButton and yields a SecondaryLoginButton.
        return when (loginButton.type) {
            LoginButton.Type.FACEBOOK -> FacebookLoginButton.newInstance(context, loginButton.order)

            LoginButton.Type.GOOGLE -> GoogleLoginButton.newInstance(context, loginButton.order)

            else -> createOtherLoginButton(loginButton, context, place)
        }
    }

    private fun createOtherLoginButton(loginButton: LoginButton, context: Context, place: Place): UiLoginButton {
        // This when has no else branch, so adding a new Style value stops it compiling until a
        // branch is added here.
        return when (loginButton.style) {
            LoginButton.Style.PRIMARY -> {
                createPrimaryButton(context, loginButton, place)
            }
            LoginButton.Style.SECONDARY -> {
                createSecondaryButton(context, loginButton, place)
            }
        }
    }

    private fun createPrimaryButton(context: Context, loginButton: LoginButton, place: Place): UiLoginButton {
        // Only the primary and secondary paths ask labelProvider for text. The Facebook and Google
        // buttons receive no label.
        val label = labelProvider.getLabel(loginButton.type)
        return when (place) {
            Place.FEATURED -> createPrimaryFeaturedButton(context, loginButton, label)
            Place.OTHERS -> createPrimaryOtherButton(context, loginButton, label)
        }
    }

    private fun createPrimaryFeaturedButton(context: Context, loginButton: LoginButton, label: String): PrimaryFeaturedLoginButton {
        return PrimaryFeaturedLoginButton.newInstance(context, loginButton.order, label, loginButton.type)
    }

    private fun createPrimaryOtherButton(context: Context, loginButton: LoginButton, label: String): PrimaryLoginButton {
        return PrimaryLoginButton.newInstance(context, loginButton.order, label, loginButton.type)
    }

    private fun createSecondaryButton(context: Context, loginButton: LoginButton, place: Place): UiLoginButton {
        val label = labelProvider.getLabel(loginButton.type)
        return when (place) {
            Place.FEATURED -> createSecondaryFeaturedButton(context, loginButton, label)
            Place.OTHERS -> createSecondaryOtherButton(context, loginButton, label)
        }
    }

    private fun createSecondaryFeaturedButton(context: Context, loginButton: LoginButton, label: String): SecondaryFeaturedLoginButton {
        return SecondaryFeaturedLoginButton.newInstance(context, loginButton.order, label, loginButton.type)
    }

    private fun createSecondaryOtherButton(context: Context, loginButton: LoginButton, label: String): SecondaryLoginButton {
        return SecondaryLoginButton.newInstance(context, loginButton.order, label, loginButton.type)
    }

    /**
     * FEATURED picks the featured variant of a primary or secondary button, and OTHERS picks the
     * plain one. Facebook and Google buttons are built the same way for both values.
     */
    enum class Place {
        FEATURED,
        OTHERS
    }
}
