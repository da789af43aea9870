/*
 * Radio button that can be unchecked by tapping it again: a checked button inside a RadioGroup
 * clears the group's selection, otherwise it just becomes checked.
 */
package com.renretix.tips.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatRadioButton

class TipSelectionButton : AppCompatRadioButton {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun toggle() {
        if(isChecked && parent is RadioGroup) {
            (parent as RadioGroup).clearCheck()
        } else
            isChecked = true
    }
}
