/*
 * Shows a donation screen where the user picks an amount from a list and submits a donation
 * through MakeDonationViewModel. onCreate wires data binding, registers LiveData observers, sets
 * up the app bar and the amount list, and then asks the view model to fetch campaigns. The
 * observers fill in the campaign images, feed amounts to the adapter, enable the submit button
 * only while an option is selected, and close the screen when told to. Scrolling the collapsing
 * app bar switches the header visibility, close icon and status bar colours. Every close path goes
 * through onClosingView, which resets the donation in the view model and cancels the progress
 * dialog.
 */
package com.renretix.donation.view.activities

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.donation.R
import com.renretix.donation.businesslogic.viewmodels.MakeDonationViewModel
import com.renretix.donation.databinding.MakeDonationActivityBinding
import com.renretix.donation.entities.DonationOption
import com.renretix.donation.utils.toolbarTransparencyAnimation
import com.renretix.donation.view.adapter.DonationAmountAdapter
import com.renretix.models.extensions.notNull
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MakeDonationActivity : BaseMVVMActivity() {

    companion object {
        /**
         * Extra key under which getIntent stores the caller's origin string.
         */
        private const val makeDonationOrigin = "makeDonationOrigin"

        fun getIntent(context: Context, origin: String) =
            Intent(context, MakeDonationActivity::class.java).apply { putExtra(makeDonationOrigin, origin) }
    }

    lateinit var binding: MakeDonationActivityBinding
    /**
     * Assigned in setupDonationAdapter. The items observer registered earlier can still use it,
     * because LiveData delivers values only once the activity is at least STARTED, which is after
     * onCreate returns.
     */
    private lateinit var adapter: DonationAmountAdapter<DonationOption>
    /**
     * Created on first access, which happens in onCreate. The lazy delegate is unsynchronized, so
     * it must only be touched from the main thread.
     */
    private val makeDonationViewModel: MakeDonationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MakeDonationViewModel>()
    }

    /**
     * Runs the reset before the normal finish, so the navigation observer and the up button both
     * clear the donation state.
     */
    override fun finish() {
        onClosingView()
        super.finish()
    }

    override fun onBackPressed() {
        onClosingView()
        super.onBackPressed()
    }

    private fun onClosingView() {
        makeDonationViewModel.sendResetDonation()
        cancelProgressDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets binding expressions that read the view model's LiveData
        // refresh on their own.
        binding = DataBindingUtil.setContentView(this, R.layout.make_donation_activity)
        binding.viewModel = makeDonationViewModel
        binding.lifecycleOwner = this
        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(makeDonationViewModel)
        setSupportActionBar(binding.toolbar)

        setupObservers()
        setupAppBar()
        setupDonationAdapter()

        // Called after the observers are registered, so the campaign and item results reach the UI
        // once the activity starts.
        makeDonationViewModel.fetchDonationCampaigns()

        // The button is enabled only while donationOption is non-null (see the observer below).
        binding.addDonation.setOnClickListener {
            makeDonationViewModel.sendDonation()
        }
    }

    private fun setupObservers() {
        makeDonationViewModel.loadingVisibility.observe(this, Observer {
            loader(it)
        })

        makeDonationViewModel.donationCampaigns.observe(this, Observer { campaign ->
            binding.donationHeaderImage.load(campaign.headerImage)
            // The logo view is looked up by id inside the header container and loaded with rounded
            // corners.
            binding.donationHeaderLayout.headerContainer.findViewById<ImageView>(R.id.logo_image).load(campaign.providerLogo) {
                withRoundedCorners(R.dimen.rounded_corner)
            }
            binding.makeDonationBodyLayout.programLogo.load(campaign.footerImage)
        })

        makeDonationViewModel.items.observe(this, Observer {
            // A null items value is ignored, and the list keeps its previous data.
            it?.let { itemsObject ->
                adapter.setData(itemsObject.donationsAmount, itemsObject.selectedPosition)
            }
        })

        makeDonationViewModel.donationOption.observe(this, Observer {
            binding.addDonation.isEnabled = it.notNull()
        })

        makeDonationViewModel.navigation.observe(this, Observer {
            // Only code 0 is handled, and it finishes the screen through the reset path. Any other
            // code does nothing here.
            when (it.code) {
                0 -> finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's up/home item closes the screen the same way as finish.
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupAppBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            // Starts in the expanded look: the circular close icon with dark status bar text.
            setCloseButton()
            StatusBarUtil.setStatusBarDarkTextColor(this@MakeDonationActivity)
        }

        // Collapsed: hide the header and switch to a light toolbar; expanded: show the header again
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when fully expanded and becomes more negative as the bar
                // collapses. With totalScrollRange 300, an offset of -300 selects the collapsed
                // branch, 0 selects the expanded branch, and -120 selects the intermediate one.
                val offset = Math.abs(verticalOffset)
                when {
                    offset == appBarLayout.totalScrollRange -> {
                        binding.donationHeaderLayout.headerContainer.setGone()
                        setBiggerCloseButton()
                        setStatusBarColor(R.color.white)
                        // useLightMode is set on BaseInitializedActivity itself, not on this
                        // instance, so other code that reads it sees the change.
                        BaseInitializedActivity.useLightMode = false
                        StatusBarUtil.setStatusBarLightTextColor(this@MakeDonationActivity)
                    }
                    // The expanded branch does not touch the status bar colour or text colour, so
                    // these keep whatever was last set.
                    verticalOffset == 0 -> {
                        binding.donationHeaderLayout.headerContainer.setVisible()
                        setCloseButton()
                        BaseInitializedActivity.useLightMode = true
                    }
                    else -> {
                        setStatusBarColor(R.color.transparent)
                        BaseInitializedActivity.useLightMode = true
                        StatusBarUtil.setStatusBarDarkTextColor(this@MakeDonationActivity)
                    }
                }
                // Applied after every branch, so the header's alpha follows the scroll position
                // continuously.
                binding.donationHeaderLayout.headerContainer.alpha =
                    toolbarTransparencyAnimation(verticalOffset, appBarLayout.totalScrollRange)
            }
        })
    }

    private fun setBiggerCloseButton() {
        // Swaps the circular icon for the plain black close icon, tinted night_blue_1 with SRC_IN
        // so only the icon's shape takes the colour.
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.close_icon_black)?.apply {
            setColorFilter(ContextCompat.getColor(this@MakeDonationActivity, R.color.night_blue_1), PorterDuff.Mode.SRC_IN)
        })
    }

    private fun setCloseButton() {
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.circle_close_icon)?.apply {
            val size = resources.getDimensionPixelSize(R.dimen.dimen_32dp)
            // The bounds run from 3dp to 32dp horizontally and 0 to 32dp vertically, giving a
            // 29dp-wide, 32dp-tall icon shifted 3dp to the right.
            setBounds(resources.getDimensionPixelSize(R.dimen.dimen_3dp), 0, size, size)
        })
    }

    private fun setStatusBarColor(colorId: Int) {
        // The window status bar and the action bar background get the same colour, so they appear
        // as one band.
        window.statusBarColor = ContextCompat.getColor(applicationContext, colorId)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(applicationContext, colorId)))
    }

    private fun setupDonationAdapter() {
        // Selecting an item passes its data to setOption, and deselecting calls resetOption. Both
        // change donationOption, which toggles the submit button.
        adapter = DonationAmountAdapter(
            { makeDonationViewModel.setOption(it.data) },
            { makeDonationViewModel.resetOption() }
        )

        with(binding) {
            // 16dp is passed to the divider as its inset on the left and right edges.
            val decoration = makeDonationBodyLayout.donationsList.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
            makeDonationBodyLayout.donationsList.apply {
                layoutManager = LinearLayoutManager(this@MakeDonationActivity)
                addItemDecoration(ItemDividerHelper(this@MakeDonationActivity, true, decoration))
                adapter = this@MakeDonationActivity.adapter
            }
        }
    }

    // Draws a divider below each item, inset horizontally by valueInPixels; optionally skips the last one
    inner class ItemDividerHelper(
        context: Context,
        private var skipLastItem: Boolean,
        private var valueInPixels: Int
    ) : RecyclerView.ItemDecoration() {

        /**
         * If the drawable is null, nothing is drawn and the item offset is 0.
         */
        private var mDivider: Drawable? = ContextCompat.getDrawable(context,
            R.drawable.donation_item_divider_shape
        )

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // For example, a list 400px wide with no padding and a 16px inset draws dividers from
            // x=16 to x=384.
            val left = parent.paddingLeft + valueInPixels
            val right = parent.width - parent.paddingRight - valueInPixels

            // Counts only child views currently attached to the RecyclerView, so the skipped child
            // is the last laid-out view. With zero children and skipping on, the range is 0 until
            // -1, which draws nothing.
            val childCount = if (skipLastItem) parent.childCount - 1 else parent.childCount

            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // Children whose layout params are not RecyclerView.LayoutParams get no divider.
                if (child.layoutParams is RecyclerView.LayoutParams) {
                    val params = child.layoutParams as RecyclerView.LayoutParams

                    // The divider starts right below the child's bottom margin and is as tall as
                    // the drawable's intrinsic height.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + (mDivider?.intrinsicHeight ?: 0)

                    mDivider?.setBounds(left, top, right, bottom)
                    mDivider?.draw(c)
                }
            }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Reserves space below every item equal to the divider's height, whether or not
            // skipLastItem is set.
            outRect.set(0, 0, 0, mDivider?.intrinsicHeight?: 0)
        }
    }
}
