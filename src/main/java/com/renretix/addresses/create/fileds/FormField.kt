package com.renretix.addresses.create.fileds

import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.renretix.models.extensions.empty

/**
 * fieldValue can hold any type; the bound value is always its toString().
 */
data class FormField(val fieldsType: Fields = Fields.NONE,
                     @StringRes val title: Int?,
                     var fieldValue: Any ,
                     val maxLength: Int = 255,
                     val required: Boolean = true,
                     var hasError: ObservableBoolean = ObservableBoolean(false),
                     var errorMessage: ObservableField<String> = ObservableField(String.empty()),
                     val hidden: Boolean
) : BaseObservable() {

    /**
     * Null means no listener; setChangedListener(null) removes the current one.
     */
    private var textChangeListener: ((field: FormField) -> Unit)? = null
    val changeWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // onTextChanged has already stored the text, so the listener sees the new value.
            textChangeListener?.invoke(this@FormField)
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Stores the typed text without notifying, so the edit is not pushed back to the view
            // it came from.
            setValueAtomic(s.toString())
        }
    }

    /**
     * This function sets the value without notifying data-binding observers
     * @param newValue the new value for the field
     */
    private fun setValueAtomic(newValue: Any) {
        fieldValue = newValue
    }

    /**
     * This function is able to set a new value on the fileds, to updated on UI objects data-binding
     * @param newValue the new value for the field
     */
    fun setValue(newValue: Any) {
        setValueAtomic(newValue)
        // data-binding id of the bindable "value" property
        notifyPropertyChanged(131)
    }

    /**
     * This function is able to get a new value on the fileds, to updated on UI objects data-binding
     * @return value th current field value
     */
    @Bindable
    fun getValue() = fieldValue.toString()


    //region Listeners
    fun setChangedListener(listener: ((field: FormField) -> Unit)?) {
        textChangeListener = listener
    }
}
