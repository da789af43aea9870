package com.renretix.shoplist.wrappers

import android.os.Bundle
import com.renretix.models.models.filter.shops.Vertical

/**
 * The expanded search's saved state: the presenter writes the vertical being searched into the
 * screen's bundle (read back as "current_vertical"), and the screen hands the bundle on.
 */
class SaveInstanceWrapper(private val bundle: Bundle) {

    fun saveData(vertical: Vertical?) {
        bundle.putSerializable(CURRENT_VERTICAL, vertical)
    }

    fun getOutBundle(): Bundle = bundle

    private companion object {
        const val CURRENT_VERTICAL = "current_vertical"
    }
}
