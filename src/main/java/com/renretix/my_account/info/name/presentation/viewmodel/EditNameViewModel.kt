/*
 * Holds the edit screen's state. load fills the names, and save runs the trimming action, then
 * updates the names, publishes them and sets saved to true. The second block passed to
 * launchCatching sets saved to false.
 */
package com.renretix.my_account.info.name.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.my_account.extensions.launchCatching
import com.renretix.my_account.info.name.domain.actions.EditName
import com.renretix.my_account.info.name.domain.actions.GetNames
import com.renretix.my_account.info.name.domain.model.Names
import com.renretix.my_account.info.name.presentation.publisher.EditedNamePublisher

/**
 * Loads the names to edit; a saved edit is published to the screens that show them.
 */
internal class EditNameViewModel(
    private val getNames: GetNames,
    private val editName: EditName,
    private val editedNamePublisher: EditedNamePublisher
) : ViewModel() {

    private val _names = MutableLiveData<Names>()
    val names: LiveData<Names> = _names

    private val _saved = MutableLiveData<Boolean>()
    val saved: LiveData<Boolean> = _saved

    fun load() {
        viewModelScope.launchCatching({ _names.value = getNames() }, {})
    }

    fun save(names: Names) {
        viewModelScope.launchCatching({
            // This throws for a blank first or last name, which ends in the block that sets saved
            // to false.
            val edited = editName(names)
            _names.value = edited
            // The name is published before saved turns true, and publish waits until each current
            // collector has taken it, so the personal information screen has the name before this
            // screen finishes.
            editedNamePublisher.publish(edited)
            _saved.value = true
        }, { _saved.value = false })
    }
}
