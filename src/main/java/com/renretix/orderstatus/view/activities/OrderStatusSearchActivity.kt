/*
 * Runs a search screen that first plays a splash reveal, then lets the user type an order id and
 * opens that order's status screen. The SearchActivityViewModel holds four callbacks set in
 * initViewModel; onCreate binds the layout and asks for flags, and the model answers through
 * finishSplash, closeKeyBoard, openOrderStatus or onError. finishSplash runs a circular reveal on
 * view_reveal and registers this activity as the reveal's SplashRevealListener.
 * revealAnimationFinish then shows the form, fades it in and starts a looping logo bounce that
 * onDestroy stops.
 */
package com.renretix.orderstatus.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.di.ext.inject
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.viewmodels.SearchActivityViewModel
import com.renretix.orderstatus.databinding.OrderStatusActivityOrderStatusSearchLayoutBinding
import com.renretix.orderstatus.utils.animation.CircularAnimationListener
import com.renretix.orderstatus.utils.animation.SplashRevealListener
import com.renretix.orderstatus.utils.enums.OrderStatusOrigin

class OrderStatusSearchActivity : BaseMVVMActivity(), SplashRevealListener {
    private lateinit var binding: OrderStatusActivityOrderStatusSearchLayoutBinding
    private lateinit var viewModel: SearchActivityViewModel
    private val circularAnimationListener: CircularAnimationListener by inject()
    private var logoAnimation: YoYo.YoYoString? = null

    override fun initViewModel() {
        // Must run before onCreate binds and calls viewModel, since both read this lateinit field.
        viewModel = getViewModelKoin(SearchActivityViewModel::class) as SearchActivityViewModel
        viewModel.finishSplash = {
            // The flags may answer inside onCreate: the reveal waits until its view is attached.
            findViewById<View>(R.id.view_reveal).post { finishSplashScreen() }
        }
        viewModel.closeKeyBoard = {
            closeKeyBoard()
        }
        viewModel.openOrderStatus = {
            openOrderStatus(it)
        }
        viewModel.onError = {
            onError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.order_status_activity_order_status_search_layout)
        // The callbacks are already set here, so getFlags can answer at once.
        binding.viewModel = viewModel
        viewModel.getFlags()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the current bounce; nulling the reference drops the handle, and the isDestroyed
        // check in onEnd ends the loop.
        logoAnimation?.stop(true)
        logoAnimation = null
    }

    private fun finishSplashScreen() {
        val myView = findViewById<ConstraintLayout>(R.id.view_reveal)

        // get the center for the clipping circle
        val cx = myView.measuredWidth / 2
        // For a 1080x1920 view, cx is 540, cy is 960 and finalRadius is 960.
        val cy = myView.measuredHeight / 2

        // get the final radius for the clipping circle
        val finalRadius = Math.max(myView.width, myView.height) / 2

        // create the animator for this view (the start radius is zero)
        val anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0f, finalRadius.toFloat())

        // The injected listener is shared, so it is pointed at this activity each time before
        // being attached to the animator.
        circularAnimationListener.splashRevealListener = this
        anim.addListener(circularAnimationListener)
        // The view is shown before start so the reveal is seen growing from radius zero.
        myView.setVisible()
        // make the view visible and start the animation
        anim.start()
    }

    private fun closeKeyBoard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The checkbox is made visible but not faded in, unlike the other three views.
     */
    override fun revealAnimationFinish() {
        findViewById<ImageView>(R.id.iv_logo).setVisible()
        findViewById<EditText>(R.id.edt_order_id).setVisible()
        findViewById<Button>(R.id.btn_check).setVisible()
        findViewById<CheckBox>(R.id.cbx_use_map_version).setVisible()

        startFadeIn(findViewById(R.id.iv_logo))
        startFadeIn(findViewById(R.id.edt_order_id))
        startFadeIn(findViewById(R.id.btn_check))
        loopLogoAnimation(findViewById<ImageView>(R.id.iv_logo))
        findViewById<CheckBox>(R.id.cbx_use_map_version).setOnCheckedChangeListener { _, _ -> }
    }

    /**
     * Each run's end starts the next after a 5000 ms delay, so the logo keeps bouncing until the
     * activity is destroyed.
     */
    private fun loopLogoAnimation(v: View) {
        // Kept in a field so onDestroy can stop the latest run of the loop.
        logoAnimation = YoYo.with(Techniques.RubberBand)
                .delay(ANIM_DELAY)
                .onEnd { if (!isDestroyed) loopLogoAnimation(v) }
                .playOn(v)
    }

    private fun startFadeIn(view: View) {
        // Each call starts its own fade of ANIM_DURATION ms, so the three fades run side by side.
        YoYo.with(Techniques.FadeIn)
                .duration(ANIM_DURATION)
                .playOn(view)
    }

    private fun openOrderStatus(orderId: Long) {
        // Passes the id with the PUSH origin value to the status screen.
        OrderStatusActivity.createAndLaunchInstance(this, orderId, OrderStatusOrigin.PUSH.origing)
    }

    private fun onError() {
        // Shown whenever the view model reports an error, asking the user to enter an order id.
        Toast.makeText(this, R.string.type_your_order_id, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Both values are milliseconds: the fade-in length and the pause before each logo bounce.
         */
        const val ANIM_DURATION = 600L
        const val ANIM_DELAY = 5000L
        /**
         * Starts the search screen from any context with no extras.
         */
        fun createAndLaunchInstance(context: Context) {
            val intent = Intent(context, OrderStatusSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
