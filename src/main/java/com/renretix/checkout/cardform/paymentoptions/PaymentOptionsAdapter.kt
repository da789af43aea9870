package com.renretix.checkout.cardform.paymentoptions

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.extensions.load
import com.renretix.models.extensions.equalsIgnoreCase
import com.renretix.models.models.payment.PaymentMethodOption
import com.renretix.servicecore.internal.providers.ImageUrlProvider

/**
 * The card brands the shop takes, one image a row: the image's file name and whether it is faded.
 * The fades work on a copy, so fadeInAllOptions brings the given flags back.
 */
internal class PaymentOptionsAdapter(
    private val imageUrlProvider: ImageUrlProvider,
    private val options: List<Pair<String?, Boolean>>
) : RecyclerView.Adapter<PaymentOptionsAdapter.PaymentOptionViewHolder>() {

    private val shownOptions: MutableList<Pair<String?, Boolean>> = options.toMutableList()

    internal fun fadeInAllOptions() = show(options)

    internal fun fadeOutAllOptions() = show(options.map { it.copy(second = true) })

    /** Every option but [option] (matched by its image) is faded by [itShouldFade]. */
    internal fun fadeInSelectedOption(option: PaymentMethodOption?, itShouldFade: Boolean) {
        option?.let { selected ->
            show(options.map { it.copy(second = if (it.first.equalsIgnoreCase(selected.image)) !itShouldFade else itShouldFade) })
        }
    }

    private fun show(rows: List<Pair<String?, Boolean>>) {
        shownOptions.clear()
        shownOptions.addAll(rows)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shownOptions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentOptionViewHolder(
        ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        val (image, faded) = shownOptions[position]
        holder.image.load(imageUrlProvider.getDHOnlinePaymentMethodCheckout(image))
        holder.image.alpha = if (faded) FADED else SOLID
    }

    internal class PaymentOptionViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    companion object {
        private const val SOLID = 1f
        private const val FADED = .3f
    }
}
