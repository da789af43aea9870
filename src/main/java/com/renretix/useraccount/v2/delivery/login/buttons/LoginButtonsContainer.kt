/*
 * Turns a list of configured login buttons into views stacked in this linear layout. Each button
 * is built by the factory for the given place and given the shared click action. The buttons are
 * then sorted by their order and added. The label provider and the factory are created lazily, on
 * the first button creation, and then reused.
 */
package com.renretix.useraccount.v2.delivery.login.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

internal class LoginButtonsContainer(context: Context, attributeSet: AttributeSet) :
    LinearLayoutCompat(context, attributeSet) {
    private val labelProvider: ResourceButtonLabelProvider by lazy {
        ResourceButtonLabelProvider(context)
    }
    private val loginButtonFactory: UiLoginButtonFactory by lazy {
        UiLoginButtonFactory(labelProvider)
    }

    private fun addButton(button: View) = this.addView(button)

    private fun createButton(
        loginButton: LoginButton,
        place: UiLoginButtonFactory.Place,
        onClickListener: (type: LoginButton.Type) -> Unit
    ): UiLoginButton =
        loginButtonFactory.from(loginButton, context, place).also {
            it.setOnClickListener(onClickListener)
        }

    fun setButtons(
        buttons: List<LoginButton>,
        place: UiLoginButtonFactory.Place,
        onClickListener: (type: LoginButton.Type) -> Unit
    ) {
        buttons.map {
            createButton(
                loginButton = it,
                place = place,
                onClickListener = onClickListener
            )
        }.sortedBy {
            it.order
        }.filterIsInstance<View>().forEach { addButton(it) }
    }
}
