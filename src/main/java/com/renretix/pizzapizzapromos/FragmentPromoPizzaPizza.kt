/*
 * Shows the promotions of one restaurant, whose id is passed in through newInstance. onCreateView
 * inflates the layout, attaches this view to the presenter and sizes the status bar spacer.
 * onActivityCreated then wires the toolbar's navigation icon to close the screen and asks the
 * presenter to load promotions for the stored id. The presenter answers through show2x1 and
 * showHappyHour, which fill a section's texts and make it visible. The presenter must be started
 * in onCreateView before the request in onActivityCreated, or its results reach no view.
 */
package com.renretix.pizzapizzapromos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.renretix.R
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.view.BaseMVPFragment
import com.renretix.baseui.utils.ui.ResUtils
import com.renretix.extensions.ContextUtils
import com.renretix.models.models.shopping.product.PizzaPizzaPromotion
import com.renretix.di.ext.inject

class FragmentPromoPizzaPizza : BaseMVPFragment(), PPizzaPromoContract.View {
    private val pizzaPresenter by inject<PPizzaPromoPresenter>()

    override fun getPresenter(): PPizzaPromoContract.Presenter = pizzaPresenter

    override fun initializeInjector() {
        // If the fragment has no activity yet, the chain stops at null and nothing is injected.
        activity?.let { ContextUtils.getUiComponent(it) }?.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<CustomPrimaryToolbar>(R.id.buttonClose).setNavigationClickListener(object : CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
            override fun onNavigationIconClick() {
                finishFragment()
            }
        })

        // The id falls back to 0 both when the key is absent and when the fragment has no
        // arguments at all.
        presenter.invokePizzaPizzaPromotions(arguments?.getLong(PARAM_RESTO_ID, 0) ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_pizza_pizza_promos, container, false)
        // This attaches the view before onActivityCreated sends the request, so the presenter's
        // view?. calls reach this fragment.
        presenter.start(this)
        setStatusBar(rootView)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The presenter calls this once per matching promotion, so if several match, the last one's
     * name and description remain on screen.
     */
    override fun show2x1(promotion: PizzaPizzaPromotion) {
        requireView().findViewById<TextView>(R.id.textViewPromoPizzaPizza_1_title)?.text = promotion.name
        requireView().findViewById<TextView>(R.id.textViewPromoPizzaPizza_1)?.text = promotion.description
        requireView().findViewById<LinearLayout>(R.id.linearLayoutPromoPizzaPizza2x1)?.visibility = View.VISIBLE
    }

    override fun showHappyHour(promotion: PizzaPizzaPromotion) {
        requireView().findViewById<TextView>(R.id.textViewPromoPizzaPizza_2_title)?.text = promotion.name
        requireView().findViewById<TextView>(R.id.textViewPromoPizzaPizza_2)?.text = promotion.description
        requireView().findViewById<LinearLayout>(R.id.linearLayoutPromoPizzaPizzaHappyHour)?.visibility = View.VISIBLE
    }

    private fun finishFragment() {
        // This pops the top back stack entry, normally this fragment, and does nothing when the
        // fragment is detached.
        activity?.supportFragmentManager?.popBackStack()
    }


    private fun setStatusBar(rootView: View) {
        val statusBarView = rootView.findViewById<View>(R.id.statusBarView)

        // 1. SET LOADER HEADER LAYOUT PARAMS AS THE HEIGHT OF STATUS BAR HEIGHT
        val mLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ResUtils.getStatusBarHeight(context))

        // 2. ADD LAYOUT PARAMS TO THE VIEW
        statusBarView.layoutParams = mLayoutParams

        // 3. ANIMATE STATUS BAR HEADER IN AFTER A SHORT DELAY
        statusBarView.animate().alpha(1f).setDuration(300).startDelay = 300
    }

    companion object {
        private const val PARAM_RESTO_ID = "param_resto_id"

        /**
         * The id goes into the arguments Bundle, which Android keeps across fragment recreation,
         * and is read back under the same key in onActivityCreated.
         */
        fun newInstance(restoId: Long): FragmentPromoPizzaPizza {
            val args = Bundle()
            val fragment = FragmentPromoPizzaPizza()

            args.putLong(PARAM_RESTO_ID, restoId)
            fragment.arguments = args
            return fragment
        }
    }
}
