package com.renretix.checkout.view.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renretix.checkout.view.fragments.CheckoutFragment

/**
 * The new checkout (opened by the checkout deep link when its A/B flag is on; the cart's
 * "comeFromShopShelveDetail" extra rides along): it hosts the checkout's screen.
 */
class CheckOutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CheckoutFragment())
                .commit()
        }
    }
}
