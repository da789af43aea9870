package com.renretix.detail.entities.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Hands the answer of the age validation (whether the user is an adult) from the validation
 * dialogs to the menu, which reloads its rows when it changes. One for the app (a Koin single).
 */
class AgeValidationListener {
    private val ageValidation = MutableLiveData<Boolean>()

    fun updateAgeValidationValue(isAdult: Boolean) {
        ageValidation.postValue(isAdult)
    }

    fun onAgeValidationChange(): LiveData<Boolean> = ageValidation
}
