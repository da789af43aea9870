/*
 * Keeps the constructor's list of option keys with fade flags, plus a working copy that every fade
 * method rebuilds from it before refreshing the whole list. Rows read only the working copy, and
 * callers switch between all options faded, the flags as first given, or a single option set
 * against the rest.
 */
package com.renretix.paymentui.cardform.paymentoptions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.imageloader.deprecated.ImageLoader
import com.renretix.models.extensions.equalsIgnoreCase
import com.renretix.models.models.payment.PaymentMethodOption
import com.renretix.paymentui.R

internal class PaymentOptionsAdapter(
    private val imageLoader: ImageLoader,
    private val options: List<Pair<String, Boolean>>
) :
    RecyclerView.Adapter<PaymentOptionViewHolder>() {

    /**
     * Created on first access as a copy of options, so later rebuilds never alter the list passed
     * to the constructor.
     */
    private val mutableOptions: MutableList<Pair<String, Boolean>> by lazy {
        options.toMutableList()
    }

    /**
     * Restores the flags exactly as passed in, rather than forcing them all to false.
     */
    internal fun fadeInAllOptions() {
        mutableOptions.clear()
        mutableOptions.addAll(options)
        notifyDataSetChanged()
    }

    /**
     * A null option leaves the list untouched and triggers no refresh. Example: keys visa and amex
     * with itShouldFade false for amex set visa to true (faded) and amex to false (shown).
     */
    internal fun fadeInSelectedOption(option: PaymentMethodOption?, itShouldFade: Boolean) {
        option?.let {
            mutableOptions.clear()
            mutableOptions.addAll(options.map { it.copy(second = itShouldFade) })
            // Matching ignores case; when no key matches, every option ends up with the same flag.
            val index = mutableOptions.indexOfFirst { it.first.equalsIgnoreCase(option.getImage()) }
            if (index >= 0) {
                // The entry's key is replaced by the option's own image value, so its letter case
                // may differ from the original entry.
                mutableOptions[index] = option.getImage() to !itShouldFade
            }
            notifyDataSetChanged()
        }
    }

    internal fun fadeOutAllOptions() {
        mutableOptions.clear()
        mutableOptions.addAll(options.map { it.copy(second = true) })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mutableOptions.size
    }

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        if (options.isNotEmpty()) {
            // position indexes mutableOptions, whose size is what getItemCount reports.
            holder.bind(mutableOptions [position], imageLoader)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionViewHolder =
        PaymentOptionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.payment_option_item_ui,
                parent,
                false
            )
        )
}
