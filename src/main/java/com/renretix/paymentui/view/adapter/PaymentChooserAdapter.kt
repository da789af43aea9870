/*
 * Lists payment methods as tappable rows and reports the tapped method through the constructor's
 * listener. For each row, a title and an image file name are picked from the method's option count
 * and WebPay one-click flag. The image file name is turned into a full URL and loaded into the row
 * icon with Coil.
 */
package com.renretix.paymentui.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.LoadRequestBuilder

import com.renretix.models.models.payment.PaymentMethod
import com.renretix.paymentui.R

class PaymentChooserAdapter(
    private val paymentMethods: List<PaymentMethod>,
    private val listener: (paymentMethod: PaymentMethod) -> Unit
) :
    RecyclerView.Adapter<PaymentChooserAdapter.PaymentChooserHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentChooserHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_chooser_item, parent, false)
        return PaymentChooserHolder(view)
    }

    /**
     * The method read here is captured by the click listener below, so a tap reports the method
     * this row was last bound to.
     */
    override fun onBindViewHolder(holder: PaymentChooserHolder, position: Int) {
        val paymentMethod = paymentMethods[position]
        holder.view.findViewById<TextView>(R.id.tv_payment_chooser_title).apply {
            text = getPaymentMethodName(paymentMethod)
        }
        holder.view.findViewById<ImageView>(R.id.iv_payment_chooser_icon).apply {
            // Inserts "-and" before ".png" and prefixes the base URL; for example
            // "pay-genericcard.png" becomes BASE_PAYMENT_METHOD_IMAGE_URL +
            // "pay-genericcard-and.png".
            val url = BASE_PAYMENT_METHOD_IMAGE_URL +
                    getPaymentMethodImage(paymentMethod)?.replace(".png", "-and.png")
            // Builds a load request from the loader's defaults and targets this ImageView, so Coil
            // sets the image on it when loading ends.
            val loader = Coil.loader()
            val request = LoadRequestBuilder(context, loader.defaults).data(url)
            request.target(this)
            loader.load(request.build())
        }
        holder.view.setOnClickListener {
            listener.invoke(paymentMethod)
        }
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    /**
     * More than one option gives the shared generic card image. Otherwise a WebPay one-click
     * method uses its first option's image, and any other method uses its own imageURL.
     */
    private fun getPaymentMethodImage(paymentMethod: PaymentMethod): String? {
        return if (paymentMethod.options.size > 1) PAYMENT_METHOD_MULTIVALUE_IMAGE else {
            if (paymentMethod.isWebPayOneClick) paymentMethod.options.first().image else {
                paymentMethod.imageURL
            }
        }
    }

    /**
     * Uses the same branching as getPaymentMethodImage: more than one option gives the generic
     * credit card text, WebPay one-click gives the debit name, and anything else shows its first
     * option's name.
     */
    private fun getPaymentMethodName(paymentMethod: PaymentMethod): String? {
        return if (paymentMethod.options.size > 1) {
            PAYMENT_METHOD_MULTIVALUE_TEXT
        } else {
            if (paymentMethod.isWebPayOneClick) {
                PAYMENT_METHOD_DEBIT_CREDIT_NAME
            } else {
                paymentMethod.options.first().name
            }
        }
    }

    class PaymentChooserHolder(val view: View) : RecyclerView.ViewHolder(view)
}

/**
 * The file names from getPaymentMethodImage are appended to this base after their "-and" rewrite.
 */
const val BASE_PAYMENT_METHOD_IMAGE_URL =
    "https://images.example/image/app/payment-methods/online-payments/checkout/"
const val PAYMENT_METHOD_MULTIVALUE_IMAGE = "pay-genericcard.png"
const val PAYMENT_METHOD_MULTIVALUE_TEXT = "Tarjeta de crédito"
const val PAYMENT_METHOD_DEBIT_CREDIT_NAME = "Tarjeta de Débito por Webpay"
