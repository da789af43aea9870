package com.renretix.shoplist.alchemist.core.factory

import com.renretix.models.extensions.empty
import com.renretix.shoplist.alchemist.core.component.data.Action
import com.renretix.shoplist.alchemist.core.model.TypeOfAction

/** An action the app builds itself for a local component (e.g. the retry of an error state). */
data class LocalAction(
    override val identifier: TypeOfAction,
    override val targetUrl: String = String.empty()
) : Action

fun action(identifier: TypeOfAction, targetUrl: String = String.empty()): Action = LocalAction(identifier, targetUrl)
