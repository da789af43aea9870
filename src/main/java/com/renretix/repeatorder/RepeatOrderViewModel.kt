package com.renretix.repeatorder

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.R
import com.renretix.models.demandcapacity.DemandCapacityRepository

/**
 * Whether the shop of an order to repeat has delivery times left now (as soon as possible, and
 * for later), and the notice shown when it has none.
 */
class RepeatOrderViewModel(private val demandCapacityRepository: DemandCapacityRepository) : ViewModel() {

    private val mutableDeliveryTimeCapacity = MutableLiveData<Pair<Boolean, Boolean>>()
    val deliveryTimeCapacity: LiveData<Pair<Boolean, Boolean>> = mutableDeliveryTimeCapacity

    fun checkDeliveryTimeCapacity(shopId: Long) {
        demandCapacityRepository.checkDeliveryTimeCapacity(shopId, true) { asap, preOrder, _ ->
            mutableDeliveryTimeCapacity.postValue(Pair(asap ?: false, preOrder ?: false))
        }
    }

    fun showNoDeliveryTimeAvailable(context: Context, fragmentManager: FragmentManager?) {
        AlertDialog.Builder(context)
            .setTitle(R.string.text_title_no_delivery_time_avaialable)
            .setMessage(R.string.text_description_no_delivery_time_available)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
