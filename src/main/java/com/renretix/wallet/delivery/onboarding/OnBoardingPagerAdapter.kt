/*
 * Supplies the three onboarding screens to a ViewPager, picking for each position either the
 * default or the top-up layout by topUpEnabled, then filling its texts and images according to the
 * cashCollection and topUpEnabled flags. instantiateItem inflates a page, wires its button, adds
 * it to the pager and fills it, and destroyItem removes the same view again. The first two pages
 * move the pager forward; the last page reports the close through the tracking object and then
 * calls dismiss.
 */
package com.renretix.wallet.delivery.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.views.PeyaButton
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.R
import com.renretix.wallet.domain.tracking.OnBoardingTracking
import com.renretix.wallet.infrastructure.FlavourManager

@Suppress("MagicNumber")
internal class OnBoardingPagerAdapter(
    private val dismiss: () -> Unit,
    private val cashCollection: Boolean,
    private val topUpEnabled: Boolean
) : PagerAdapter(), PeyaKoinComponent {
    /**
     * Resolved once, when the adapter is built, from the root scope of the Koin instance with no
     * qualifier or parameters, and shared by every page's finish button.
     */
    private val onBoardingTracking: OnBoardingTracking =
        getKoin()._scopeRegistry.rootScope.get(OnBoardingTracking::class, null, null)

    /**
     * Entry order is the page order and the entry count is the page count; each entry carries both
     * layouts, and any entry other than PAGE_1 and PAGE_2 gets the finish button in
     * setupButtonsListeners.
     */
    enum class OnBoardingPages(val layoutResId: Int, val layoutResIdTopUp: Int) {
        PAGE_1(R.layout.onboarding_page_1, R.layout.onboarding_page_1_topup),
        PAGE_2(R.layout.onboarding_page_2, R.layout.onboarding_page_2_topup),
        PAGE_3(R.layout.onboarding_page_3, R.layout.onboarding_page_3_topup)
    }

    /**
     * Always 3 while the enum has three entries.
     */
    override fun getCount() = OnBoardingPages.values().size

    /**
     * Identity comparison works because instantiateItem returns the inflated view itself as the
     * page key.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Positions map straight onto enum order, e.g. position 2 gives PAGE_3.
        val page = OnBoardingPages.values()[position]
        // E.g. topUpEnabled true on PAGE_2 gives onboarding_page_2_topup, false gives
        // onboarding_page_2.
        val layoutResId = if (topUpEnabled) page.layoutResIdTopUp else page.layoutResId
        // Inflated without attaching, so the view is added to the pager exactly once, below.
        val view = LayoutInflater.from(container.context).inflate(layoutResId, container, false)
        // The container is cast to ViewPager so the continue button can change its current item.
        setupButtonsListeners(page, container as ViewPager, view)
        container.addView(view)
        if (topUpEnabled) {
            setUpPageForTopUp(view, page)
        } else {
            setUpPage(view, page)
        }
        return view
    }

    /**
     * Removes the same view that instantiateItem returned as the key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    private fun setUpPage(view: View, page: OnBoardingPages) {
        view.resources.let {
            when (page) {
                OnBoardingPages.PAGE_1 -> {
                    // With cash collection the title is replaced and setInvisible is called on the
                    // body text; otherwise only the body text is set and the title keeps the
                    // layout's value.
                    if (cashCollection) {
                        view.findViewById<TextView>(R.id.onBoardingPage1Title).text =
                            it.getString(R.string.onboarding_page_1_title_pa)
                        view.findViewById<TextView>(R.id.onBoardingPage1Text).setInvisible()
                    } else {
                        view.findViewById<TextView>(R.id.onBoardingPage1Text).text =
                            it.getString(R.string.onboarding_page_1_text)
                    }
                }
                OnBoardingPages.PAGE_2 -> {
                    // The drawable is named by a string that FlavourManager turns into an image
                    // for this view.
                    FlavourManager.setDrawable(
                        view.findViewById<ImageView>(R.id.wallet_cupon),
                        "ic_onboarding_page_2_wallet_cupon"
                    )
                    view.findViewById<TextView>(R.id.onBoardingPage2Text).text =
                        it.getString(R.string.onboarding_page_2_text)
                    view.findViewById<TextView>(R.id.onBoardingPage2Text2).text =
                        it.getString(R.string.onboarding_page_2_text2)
                }
                OnBoardingPages.PAGE_3 -> {
                    FlavourManager.setDrawable(view.findViewById<ImageView>(R.id.mainImage), "ic_onboarding_page_3")
                    FlavourManager.setDrawable(
                        view.findViewById<ImageView>(R.id.walletCredit),
                        "ic_onboarding_page_3_wallet_credit"
                    )
                    view.findViewById<TextView>(R.id.onBoardingPage3Text).text =
                        it.getString(R.string.onboarding_page_3_text)
                    // The first text is set in both cases; cash collection also replaces the title
                    // and uses the alternate second text.
                    if (cashCollection) {
                        view.findViewById<TextView>(R.id.onBoardingPage3Title).text =
                            it.getString(R.string.onboarding_page_3_title_pa)
                        view.findViewById<TextView>(R.id.onBoardingPage3Text2).text =
                            it.getString(R.string.onboarding_page_3_text2_pa)
                    } else {
                        view.findViewById<TextView>(R.id.onBoardingPage3Text2).text =
                            it.getString(R.string.onboarding_page_3_text2)
                    }
                }
            }
        }
    }

    /**
     * Top-up texts are format strings whose argument is the wallet or app name from
     * FlavourManager, and different drawable names are used than in setUpPage.
     */
    private fun setUpPageForTopUp(view: View, page: OnBoardingPages) {
        view.resources.let {
            when (page) {
                OnBoardingPages.PAGE_1 -> {
                    view.findViewById<TextView>(R.id.onBoardingPage1Title).text =
                        it.getString(R.string.onboarding_page_1_title_topup, FlavourManager.getWalletName())
                }
                OnBoardingPages.PAGE_2 -> {
                    FlavourManager.setDrawable(
                        view.findViewById<ImageView>(R.id.wallet_cupon),
                        "ic_onboarding_page_2_second"
                    )
                    view.findViewById<TextView>(R.id.onBoardingPage2Text).text =
                        it.getString(R.string.onboarding_page_2_text_topup, FlavourManager.getAppName())
                }
                OnBoardingPages.PAGE_3 -> {
                    FlavourManager.setDrawable(
                        view.findViewById<ImageView>(R.id.mainImage),
                        "ic_onboarding_page_3_first"
                    )
                    FlavourManager.setDrawable(
                        view.findViewById<ImageView>(R.id.walletCredit),
                        "ic_onboarding_page_3_second"
                    )
                    view.findViewById<TextView>(R.id.onBoardingPage3Title).text =
                        it.getString(R.string.onboarding_page_3_title_topup, FlavourManager.getWalletName())
                    view.findViewById<TextView>(R.id.onBoardingPage3Text).text =
                        it.getString(R.string.onboarding_page_3_text_topup, FlavourManager.getWalletName())
                }
            }
        }
    }

    @Suppress("LongMethod")
    private fun setupButtonsListeners(
        page: OnBoardingPages,
        container: ViewPager,
        view: View
    ) {
        // PAGE_1 and PAGE_2 layouts must hold a continueButton, and the remaining page must hold a
        // finishButton, for these lookups to find a view.
        if (page == OnBoardingPages.PAGE_1 || page == OnBoardingPages.PAGE_2) {
            // Advances the pager to the next page
            view.findViewById<PeyaButton>(R.id.continueButton).setOnClickListener {
                // Steps one forward from the current item, e.g. from position 1 to 2; it only
                // exists on the first two pages, so it never passes the last one.
                container.currentItem = container.currentItem + 1
            }
        } else {
            view.findViewById<PeyaButton>(R.id.finishButton).setOnClickListener {
                // The close is tracked with source "button" before dismiss runs.
                onBoardingTracking.trackModalClosed("button")
                dismiss()
            }
        }
    }
}
