package com.renretix.my_account.info.photo.presentation.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Where the new profile photo comes from, as the user picks it.
 */
class PhotoSourceViewModel : ViewModel() {
    enum class Source { CAMERA, GALLERY }

    private val _source = MutableLiveData<Source>()
    val source: LiveData<Source> = _source

    fun select(source: Source) {
        _source.value = source
    }
}
