/*
 * Shows a bottom sheet with the user's refer-a-friend progress, read from a view model shared with
 * the host activity. Once the view exists, it wires the close and invite buttons, observes
 * rafUIModel and then calls myInvitationsLoaded. Each emitted progress either fills the
 * invitations section (bar widths as a fraction of the friend limit, counts and plural labels) or,
 * when progress is null, reveals the empty-state section. The textViewSeePrices link shows only
 * once a friend was acquired; it opens the coupons deeplink and dismisses the sheet.
 */
package com.renretix.raf.delivery.invitations

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.raf.R
import com.renretix.raf.delivery.referafriend.ReferAFriendViewModel
import com.renretix.raf.domain.entities.RafProgress
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class InvitationsFragment : BottomSheetDialogFragment() {

    /**
     * getSharedViewModel scopes the instance to the activity, so other screens using it see the
     * same rafUIModel; the lazy skips locking because it is read only from lifecycle callbacks and
     * click handlers.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<ReferAFriendViewModel>()
    }

    private val deeplinkRouter by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<DeeplinkRouter>()
    }

    private fun goToMyCoupons() {
        // Needs the fragment to be attached, since requireActivity throws otherwise.
        deeplinkRouter.resolveDeeplink(requireActivity(), DeeplinkBuilder().host("mycoupons").build(false), false)
    }

    private fun loadEmptyStateLayout() {
        requireView().findViewById<LinearLayout>(R.id.layoutEmptyState).isVisible = true
    }

    private fun loadInvitationsLayout(progress: RafProgress) {
        updateProgressBars(progress)
        updateTextViews(progress)

        // With zero acquired friends the link keeps its layout visibility and gets no click
        // listener.
        if (progress.acquiredFriends > 0) {
            requireView().findViewById<TextView>(R.id.textViewSeePrices).apply {
                isVisible = true
                setOnClickListener {
                    goToMyCoupons()
                    dismiss()
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.layoutInvitations).isVisible = true
    }

    private fun setProgressData(progress: RafProgress?) {
        // also returns its non-null receiver, so the empty state is loaded only when progress
        // itself is null.
        progress?.also { loadInvitationsLayout(it) } ?: loadEmptyStateLayout()
    }

    private fun updateProgressBars(progress: RafProgress) {
        val layoutTotalReserves = requireView().findViewById<ConstraintLayout>(R.id.layoutTotalReserves)
        val layoutTotalAcquiredFriends = requireView().findViewById<ConstraintLayout>(R.id.layoutTotalAcquiredFriends)
        // One ConstraintSet serves both bars: each clone replaces its contents with that layout's
        // constraints, so the first bar's settings don't leak into the second.
        val constraintSet = ConstraintSet()

        constraintSet.clone(layoutTotalReserves)
        // Width is reservesAmount over maxFriendsToAcquire, e.g. 3 of 5 gives 0.6; a limit of zero
        // or less gives a full bar.
        constraintSet.constrainPercentWidth(R.id.progressReserves, progress.percentageReserves())
        constraintSet.applyTo(layoutTotalReserves)

        constraintSet.clone(layoutTotalAcquiredFriends)
        constraintSet.constrainPercentWidth(R.id.progressAcquiredFriends, progress.percentageAcquiredFriends())
        constraintSet.applyTo(layoutTotalAcquiredFriends)
    }

    private fun updateTextViews(progress: RafProgress) {
        requireView().findViewById<TextView>(R.id.textViewReservesAmount).text = progress.reservesAmount.toString()
        requireView().findViewById<TextView>(R.id.textViewMaxFriends).text = getString(R.string.max_friends_format, progress.maxFriendsToAcquire)
        requireView().findViewById<TextView>(R.id.textViewAcquiredFriendsAmount).text = progress.acquiredFriends.toString()
        // The plural form follows the count, e.g. 1 picks the singular form and 4 the plural in
        // English.
        requireView().findViewById<TextView>(R.id.textViewInvitationsReceived).text = resources.getQuantityString(R.plurals.invitations_received, progress.reservesAmount)
        requireView().findViewById<TextView>(R.id.textViewAcquiredFriends).text =
            resources.getQuantityString(R.plurals.acquired_friends, progress.acquiredFriends)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme applies BottomSheetDialogTheme to the dialog window.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invitations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.closeButton).setOnClickListener { dismiss() }

        requireView().findViewById<PeyaButton>(R.id.buttonInviteFriends).setOnClickListener {
            viewModel.callShare(requireActivity())
        }

        viewModel.apply {
            // Using viewLifecycleOwner drops the observer when the view is destroyed, so
            // requireView is never called without a view.
            rafUIModel.observe(viewLifecycleOwner) { model ->
                setProgressData(model.advocate.progress)
            }
            // Runs after the observer is registered, so an update it causes reaches this screen.
            myInvitationsLoaded()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "InvitationsFragment"
    }
}
