package com.renretix.my_account.info.name.presentation.publisher

import com.renretix.my_account.info.name.domain.model.Names
import kotlinx.coroutines.flow.Flow

/**
 * Tells the screens that show the user's name of a name just edited.
 */
interface EditedNamePublisher {
    val names: Flow<Names>

    suspend fun publish(names: Names)
}
