/*
 * Tests CheckOutAdapter alone, creating and binding holders by hand with no RecyclerView. setUp
 * builds a plain Activity for a context and starts Koin holding only this test's checkout state.
 * It then builds the terms component, no-op link callbacks, and an adapter whose notes callback
 * records each note. It loads a title row, a notes row and a terms row. Each row() call gives a
 * fresh view bound to the current state, so tests change checkoutState between binds and then read
 * either what a view shows or what the state recorded.
 */
package com.renretix.activities.checkout

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.renretix.R
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.payment.TermsAndConditionsModel
import com.renretix.presenters.checkout.CheckOutCellViewModel.CheckOutCellType
import com.renretix.presenters.checkout.contactless.ContactLessCheckoutViewModel
import com.renretix.presenters.checkout.notes.CheckOutNotesViewModel
import com.renretix.presenters.checkout.paymentmethod.CheckOutLargePaymentMethodViewModel
import com.renretix.presenters.checkout.notes.NotesDialogCallback
import com.renretix.presenters.checkout.termsandconditions.TermsAndConditionsViewModel
import com.renretix.presenters.checkout.title.CheckOutTitleViewModel
import com.renretix.presenters.terms.api.TermsAndConditionsCallbackClick
import com.renretix.presenters.terms.api.TermsAndConditionsComponent
import com.renretix.presenters.terms.api.TermsAndConditionsDataManager
import com.renretix.repository.CheckoutStateRepositoryImpl
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The legacy checkout's list: a header, then one row per option; the title shows its text, the
 * notes row edits the notes through its dialog, and the terms row records the user's acceptance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckOutAdapterTest {

    /**
     * This one instance is shared by Koin, the adapter and the terms row's view model, so a value
     * set here is what all three read and write.
     */
    private val checkoutState = CheckoutStateRepositoryImpl()
    /**
     * Each note the notes callback receives, in order.
     */
    private val notes = mutableListOf<String>()
    private lateinit var activity: Activity
    private lateinit var parent: FrameLayout
    private lateinit var adapter: CheckOutAdapter

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        // The activity is built before Koin starts so that its application can be passed to
        // androidContext.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        startKoinPeya {
            androidContext(activity.application)
            modules(module { single<CheckoutStateRepository> { checkoutState } })
        }
        parent = FrameLayout(activity)
        // The terms component gets its own TaskSchedulerImpl and a new Session, not ones from the
        // graph.
        val terms = TermsAndConditionsComponent(TermsAndConditionsDataManager(TaskSchedulerImpl(), Session()), activity)
        val links = object : TermsAndConditionsCallbackClick {
            override fun termsAndConditionsClicked(termsAndConditionsModel: TermsAndConditionsModel) {}
            override fun policyClicked(termsAndConditionsModel: TermsAndConditionsModel) {}
        }
        // Only the notes callback records anything; the other collaborators are no-ops, nulls or a
        // new PaymentState.
        adapter = CheckOutAdapter(
            object : NotesDialogCallback { override fun noteSelected(note: String) { notes += note } },
            terms, checkoutState, links, null, null, PaymentState(), null
        )
        val rows = listOf(
            CheckOutTitleViewModel(activity).apply { setCellType(CheckOutCellType.TITLE) },
            CheckOutNotesViewModel().apply { setCellType(CheckOutCellType.TEXT_INPUT) },
            TermsAndConditionsViewModel(activity, checkoutState).apply { setCellType(CheckOutCellType.TERMS_CONDITIONS) }
        )
        // With a null first argument the adapter still adds a header at position 0, so the three
        // rows sit at positions 1 to 3.
        adapter.updateConfigurationOptions(null, rows)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Creates and binds a holder for one position as a RecyclerView would; the plain FrameLayout
     * parent never gets the view added.
     */
    private fun row(position: Int): View {
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun rowsFollowTheHeaderAndTheNotesDialogHandsOnTheTextTyped() {
        // Three rows plus the header give 4 items: the header's type is -1, then title 0, text
        // input 2 and terms 4.
        assertEquals(4, adapter.itemCount)
        assertEquals(listOf(-1, 0, 2, 4), (0..3).map { adapter.getItemViewType(it) })
        assertEquals(
            activity.getString(R.string.checkout_details_title),
            row(1).findViewById<TextView>(R.id.checkout_cell_title_text).text.toString()
        )

        // Set before the bind, so the notes view shows it and the dialog opens prefilled with it.
        checkoutState.notes = "ring twice"
        val notesView = row(2).findViewById<TextView>(R.id.checkout_cell_input_text)
        assertEquals("ring twice", notesView.text.toString())
        // The click opens an AlertDialog whose custom view is an EditText; the positive button
        // passes the edited text to noteSelected exactly once.
        notesView.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val input = shadowOf(dialog).view as EditText
        assertEquals("ring twice", input.text.toString())
        input.setText("leave it at the door")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("leave it at the door"), notes)
    }

    @Test
    fun termsRowRecordsTheCheckAndApprovedTermsNeedNone() {
        // Terms not yet approved: the checkbox shows with the pending text, and a click sets
        // isTermsAndConditionsChecked.
        checkoutState.termsAndConditions = TermsAndConditionsModel(haveLatestVersionAproved = false)
        val pending = row(3)
        val checkBox = pending.findViewById<CheckBox>(R.id.terms_and_conditions_check)
        assertEquals(View.VISIBLE, checkBox.visibility)
        assertEquals(activity.getString(R.string.terms_and_conditions_pending),
            pending.findViewById<TextView>(R.id.terms_and_conditions_text).text.toString())
        checkBox.performClick()
        assertTrue(checkoutState.isTermsAndConditionsChecked)

        // Clears the flag, then with approved terms the bind alone hides the checkbox and sets the
        // flag to true again.
        checkoutState.isTermsAndConditionsChecked = false
        checkoutState.termsAndConditions = TermsAndConditionsModel(true, "2026-12-01T10:00:00Z")
        assertEquals(View.GONE, row(3).findViewById<CheckBox>(R.id.terms_and_conditions_check).visibility)
        assertTrue(checkoutState.isTermsAndConditionsChecked)
    }

    @Test
    fun rowsTheTableMakerAddsWithoutACellTypeStillMapToTheirViews() {
        // These view models get no setCellType call, yet positions 1 and 2 still map to types 5
        // and 6.
        adapter.updateConfigurationOptions(null, listOf(CheckOutLargePaymentMethodViewModel(), ContactLessCheckoutViewModel()))
        assertEquals(listOf(5, 6), (1..2).map { adapter.getItemViewType(it) })
    }

    @Test
    fun commonRowsReboundAsTheUserScrollsKeepTheirPlaceInTheGroup() {
        // Two COMMON rows. Each is bound twice, as scrolling rebinds, and only the first in the
        // group shows the divider every time.
        adapter.updateConfigurationOptions(null, List(2) { CheckOutNotesViewModel().apply { setCellType(CheckOutCellType.COMMON) } })
        repeat(2) {
            assertEquals(View.VISIBLE, row(1).findViewById<View>(R.id.checkout_actionable_divider).visibility)
            assertEquals(View.GONE, row(2).findViewById<View>(R.id.checkout_actionable_divider).visibility)
        }
    }
}
