/*
 * Shows the review survey for one order and submits the customer's answers. onCreate reads the
 * intent extras into the view model, saves the starting constraint layouts and asks for the
 * survey. The loaded result then fills the thumb and star choices and preselects the initial
 * rating. Picking a thumb or a star loads that prompt's answer pills into AnswerReviewView, and
 * tapping a pill enables the comment field. For a late order, choosing "took_too_long" swaps in a
 * follow-up prompt. The send button passes the header, answers and comment to the view model
 * before saving, and the saved result swaps the controls for a thank-you message, a tip tooltip
 * and possibly a help button.
 */
package com.renretix.review.view.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.components.views.error.ButtonTouchedCallback
import com.renretix.baseui.components.views.error.CustomErrorView
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.baseui.views.PeyaButton
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.commons.flows.tips.TipReviewView
import com.renretix.commons.flows.tips.TipViews
import com.renretix.models.extensions.empty
import com.renretix.models.utils.DateFormatter
import com.renretix.review.R
import com.renretix.review.businesslogic.entities.Choice
import com.renretix.review.businesslogic.entities.OrderStatus
import com.renretix.review.businesslogic.entities.ViewResult
import com.renretix.review.businesslogic.viewmodels.ReviewViewModel
import com.renretix.review.databinding.ActivityOrderReviewBinding
import com.renretix.review.utils.enums.DeliveryType
import com.renretix.review.view.customviews.AnswerReviewView
import com.renretix.review.view.extensions.createDateCurrentDate
import com.renretix.review.view.uimodels.ReviewType
import org.koin.android.ext.android.inject

/**
 * Also receives pill callbacks from AnswerReviewView through SelectedTextListener.
 */
class OrderReviewActivity : BaseMVVMActivity(), AnswerReviewView.SelectedTextListener {

    private lateinit var binding: ActivityOrderReviewBinding
    private val viewModel: ReviewViewModel by inject()
    private val tipViews: TipViews by inject()
    /**
     * Value given to the poll and to tracking. The prompt helpers set it to DELAYED_ACTION or
     * POSITIVE_ACTION just before setAnswers reads it.
     */
    private var radioButtonSelect = String.empty()
    /**
     * Set to the current time on every rating change and sent as the header's creation time on
     * submit.
     */
    private lateinit var headerCreatedAt: String
    /**
     * Set only in onItemDelayClick. It is read only while showingTooLong is true, which happens
     * only after onItemDelayClick has run, so it is initialised by then.
     */
    private lateinit var pillsCreatedAt: String
    /**
     * Set in the delayed handler together with selectDelayPillLater, just before showingTooLong
     * can become true.
     */
    private lateinit var pillsLaterCreatedAt: String
    /**
     * Guards startAnimation so the compact layout is applied once. It is never reset.
     */
    private var set: Boolean = false
    /**
     * Holds the starting layout, cloned in addAnimationOperations, so startAnimationEnd can
     * restore it after saving.
     */
    private val constraintHolderRootLayout = ConstraintSet()
    /**
     * Holds the compact layout from R.layout.animation_layout, applied once the first rating is
     * chosen.
     */
    private val constraintHolderSecondaryLayout = ConstraintSet()
    /**
     * Becomes true only once the save result is shown. onBackPressed then returns RESULT_OK
     * instead of RESULT_CANCELED.
     */
    private var isFromMain: Boolean = false
    /**
     * True while the poll shows the delayed-prompt pills. It changes which prompt the negative
     * thumb loads and how answers are split on submit.
     */
    private var showingTooLong: Boolean = false
    /**
     * The pills selected when "took_too_long" was chosen, captured before the poll is reset. They
     * are sent as the first-round answers.
     */
    private lateinit var selectDelayPillLater: List<Choice>
    private var riderFeedBack = String.empty()
    private var riderComment = String.empty()
    /**
     * Created in initTipsWidget during onCreate. showTipsToolTip needs it, so it must exist before
     * any save result arrives.
     */
    private lateinit var tipReviewView: TipReviewView

    /**
     * Sets up two observers: survey results go to handlerMessage, and score changes drive the star
     * flow.
     */
    override fun initViewModel() {
        viewModel.surveyResult.observe(
                this,
                Observer<ViewResult> {
                    handlerMessage(it)
                }
        )

        // Each score change rebuilds the review controls for that star.
        viewModel.score.observe(
                this,
                Observer { selectedValue ->
                    if (selectedValue in 1..5) {
                        // Resets the previous pills, timestamps the header and empties and locks
                        // the comment field before the new prompt loads.
                        clearPoll()
                        headerCreatedAt = createDateCurrentDate()
                        disableCommentsField()
                        radioButtonSelect = selectedValue.toString()
                        setCommentsFieldVisible()

                        // Scores 1 to 3 load their prompt as negative answers and 4 to 5 as
                        // positive. The helper called first sets the title to the plain prompt,
                        // and the next line replaces it with the star's own prompt text.
                        when (selectedValue) {
                            1 -> {
                                setReviewNegativeVisible()
                                findViewById<TextView>(R.id.textViewReviewTitle).text = viewModel.getOnePrompt()?.text
                                // With !!, a null prompt or choice list for this score throws a
                                // NullPointerException, so this depends on the loaded survey
                                // having a prompt for each star.
                                setAnswers(false, viewModel.getOnePrompt()?.choices!!)
                                // selectedChoice later becomes the header answer on submit, and
                                // selectedPrompt records which prompt the pills came from.
                                viewModel.selectedChoice = viewModel.choiceOne
                                viewModel.selectedPrompt = viewModel.getOnePrompt()
                            }
                            2 -> {
                                setReviewNegativeVisible()
                                findViewById<TextView>(R.id.textViewReviewTitle).text = viewModel.getTwoPrompt()?.text
                                setAnswers(false, viewModel.getTwoPrompt()?.choices!!)
                                viewModel.selectedChoice = viewModel.choiceTwo
                                viewModel.selectedPrompt = viewModel.getTwoPrompt()
                            }
                            3 -> {
                                setReviewNegativeVisible()
                                findViewById<TextView>(R.id.textViewReviewTitle).text = viewModel.getThreePrompt()?.text
                                setAnswers(false, viewModel.getThreePrompt()?.choices!!)
                                viewModel.selectedChoice = viewModel.choiceThree
                                viewModel.selectedPrompt = viewModel.getThreePrompt()
                            }
                            4 -> {
                                setReviewPositiveVisible()
                                findViewById<TextView>(R.id.textViewReviewTitle).text = viewModel.getFourPrompt()?.text
                                setAnswers(true, viewModel.getFourPrompt()?.choices!!)
                                viewModel.selectedChoice = viewModel.choiceFour
                                viewModel.selectedPrompt = viewModel.getFourPrompt()
                            }
                            5 -> {
                                setReviewPositiveVisible()
                                findViewById<TextView>(R.id.textViewReviewTitle).text = viewModel.getFivePrompt()?.text
                                setAnswers(true, viewModel.getFivePrompt()?.choices!!)
                                viewModel.selectedChoice = viewModel.choiceFive
                                viewModel.selectedPrompt = viewModel.getFivePrompt()
                            }
                        }
                        // Shows the title, poll and send button, and the first time also runs the
                        // animation to the compact layout.
                        setReviewControlsVisible()
                    }
                }
        )
    }

    /**
     * The order of calls matters here. Binding must exist before the view lookups, and the intent
     * extras must reach viewModel.start before the survey request in initObserver.
     * addAnimationOperations clones the layout before any rating changes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_review)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        initActionBar()
        setIntentVariables()
        setListenerCount()
        setRestaurantNameAndDate()
        initObserver()
        setClickListenerSend()
        addAnimationOperations()
        initTipsWidget()
    }

    private fun initTipsWidget() {
        // Adds the tip widget to its container. It is created even when hidden, because
        // showTipsToolTip always reads from it.
        tipReviewView = tipViews.getTipReviewView(this)
        tipReviewView.init(viewModel.orderId.toString())
        binding.tipWidgetLayout.addView(tipReviewView as View)
    }

    private fun clearPoll() {
        // Resets the poll only if it has already been given choices, so the first call on an empty
        // poll does nothing.
        if (findViewById<AnswerReviewView>(R.id.pollReviewAnswer).choices.isNotEmpty()) {
            findViewById<AnswerReviewView>(R.id.pollReviewAnswer).restoreDefaults()
        }
    }

    private fun setCommentsFieldVisible() {
        findViewById<TextInputLayout>(R.id.input_layout_review).setVisible()
        findViewById<TextView>(R.id.textViewCharacterCount).setVisible()
        findViewById<TextView>(R.id.textViewTotalCount).setVisible()
    }

    private fun disableCommentsField() {
        // Clearing the text fires the counter watcher, so the character count drops to 0. The
        // field stays locked until a pill is tapped in onItemDelayClick.
        findViewById<AppCompatEditText>(R.id.editTextReview).apply {
            setText(String.empty())
            isEnabled = false
            isFocusable = false
        }
    }

    private fun initActionBar() {
        findViewById<Toolbar>(R.id.toolbarReview).setNavigationIcon(R.drawable.ic_close_black)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarReview) as Toolbar)

        val ab = supportActionBar
        ab?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.review_title)
        }
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so closing this way also tracks the
     * cancellation and sets the result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initObserver() {
        // A true value shows the loader; false or null hides it.
        viewModel.loaderVisible.observe(this@OrderReviewActivity, Observer {
            loader(if (it == true) View.VISIBLE else View.GONE)
        })
        // Starts the survey load. The outcome arrives through the surveyResult observer as a
        // ViewResult.
        viewModel.getSurvey()
    }

    /**
     * Preselects the rating passed in the intent. Riders use the thumb buttons and verticals use
     * the star score.
     */
    private fun initSelectedState() {
        headerCreatedAt = createDateCurrentDate()
        when (viewModel.reviewType) {
            ReviewType.RIDER -> {
                when (viewModel.initRating) {
                    ReviewFlows.PolarRating.POSITIVE.value -> {
                        // Setting isChecked in code does not run onRadioButtonClicked, so it is
                        // called directly to load the matching prompt.
                        findViewById<RadioButton>(R.id.buttonPositiveReview).apply {
                            isChecked = true
                        }
                        onRadioButtonClicked(findViewById(R.id.buttonPositiveReview))
                    }
                    ReviewFlows.PolarRating.NEGATIVE.value -> {
                        findViewById<RadioButton>(R.id.buttonNegativeReview).apply {
                            isChecked = true
                        }
                        onRadioButtonClicked(findViewById(R.id.buttonNegativeReview))
                    }
                }
            }
            // Feeds the star score observer. A rating outside 1..5 leaves nothing selected. Any
            // other review type, or a rider rating that is neither polar value, also starts with
            // nothing selected.
            ReviewType.VERTICALS -> viewModel.setScore(viewModel.initRating)
            else -> Unit
        }
    }

    private fun handlerMessage(result: ViewResult) {
        when (result) {
            is ViewResult.LoadSuccess -> {
                // The data must be organised first, because onSurveyLoaded reads the choices and
                // prompts it produces.
                viewModel.organizeDataForReview(result.data)
                onSurveyLoaded()
            }
            is ViewResult.SaveSuccess -> {
                // Hides the loader that the send button showed.
                loader(View.GONE)
                onSurveyResult()
            }
            is ViewResult.ErrorState -> {
                onError()
            }
        }
    }

    /**
     * Hides the survey and reconfigures the error view before showing it. Its button shows the
     * loader and asks for the survey again, and the new result comes back through handlerMessage.
     */
    private fun onError() {
        findViewById<NestedScrollView>(R.id.scrollViewReviewOrder).setVisible(false)
        findViewById<CustomErrorView>(R.id.errorView).setVisible(false)
        findViewById<CustomErrorView>(R.id.errorView).apply {
            setTitle(R.string.connection_error_view_title)
            setImageResource(R.drawable.ic_connection_error_icon)
            setPrimaryButtonText(R.string.connection_error_button_title)
            setOnButtonTouchedCallback(object : ButtonTouchedCallback {
                override fun onTouch(type: ButtonTouchedCallback.ButtonType) {
                    loader(View.VISIBLE)
                    viewModel.getSurvey()
                }
            })
            this.setVisible(true)
        }
    }

    /**
     * Runs on every successful load, including after a retry from the error view. The tags must be
     * set before initSelectedState, because preselecting can run onRadioButtonClicked.
     */
    private fun onSurveyLoaded() {
        findViewById<CustomErrorView>(R.id.errorView).setGone()
        findViewById<NestedScrollView>(R.id.scrollViewReviewOrder).setVisible()
        setButtonsReview()
        initSelectedState()
        findViewById<ConstraintLayout>(R.id.mainConstrainLayout).setVisible()
        viewModel.trackFeedbackLoaded()
    }

    private fun setButtonsReview() {
        // Each thumb and star view carries its choice object as its tag.
        findViewById<RadioButton>(R.id.buttonNegativeReview).tag = viewModel.choiceNegative
        findViewById<RadioButton>(R.id.buttonPositiveReview).tag = viewModel.choicePositive
        findViewById<AppCompatImageView>(R.id.imageViewStar1).tag = viewModel.choiceOne
        findViewById<AppCompatImageView>(R.id.imageViewStar2).tag = viewModel.choiceTwo
        findViewById<AppCompatImageView>(R.id.imageViewStar3).tag = viewModel.choiceThree
        findViewById<AppCompatImageView>(R.id.imageViewStar4).tag = viewModel.choiceFour
        findViewById<AppCompatImageView>(R.id.imageViewStar5).tag = viewModel.choiceFive
    }

    /**
     * Restores the starting layout and hides every review control. It then shows the outcome
     * message based on the polarity stored by setAnswers.
     */
    private fun onSurveyResult() {
        findViewById<CustomErrorView>(R.id.errorView).setGone()
        startAnimationEnd()
        setReviewControlsGone()

        if (viewModel.reviewType == ReviewType.VERTICALS) {
            val orderImage = AppCompatResources.getDrawable(this, R.drawable.ic_with_order)
            findViewById<ImageView>(R.id.imageViewReview).setImageDrawable(orderImage)
        }

        if (viewModel.isPositive) {
            setReviewPositiveMessage()
        } else {
            // Must run before the negative message. It picks the result text and may add the help
            // button.
            validateHelpCases()
            setReviewNegativeMessage()
        }

        clearPoll()
        // Resets the polarity and marks the result as shown, so leaving now returns RESULT_OK.
        viewModel.isPositive = false
        isFromMain = true
    }

    private fun setReviewControlsGone() {
        findViewById<TextView>(R.id.textViewReviewTitle).setVisible(false)
        findViewById<TextInputLayout>(R.id.input_layout_review).setVisible(false)
        findViewById<TextView>(R.id.textViewCharacterCount).setVisible(false)
        findViewById<TextView>(R.id.textViewTotalCount).setVisible(false)
        findViewById<AnswerReviewView>(R.id.pollReviewAnswer).setVisible(false)
        findViewById<CardView>(R.id.cv_button_container).setVisible(false)
        findViewById<PeyaButton>(R.id.send_review).setVisible(false)
        findViewById<FrameLayout>(R.id.review_options).setVisible(false)
    }

    private fun setReviewNegativeMessage() {
        // Used for every non-positive outcome. It swaps the question for a thanks line in a bold
        // style and shows the result text set by validateHelpCases.
        findViewById<AppCompatTextView>(R.id.textViewReviewQuestion).let {
            it.text = getString(R.string.review_thanks_message)
            TextViewCompat.setTextAppearance(it, R.style.MuliCenter20PxExtraBold)
            findViewById<TextView>(R.id.textViewReviewMessageResult).setVisible(true)
        }
        showTipsToolTip()
    }

    /**
     * Reached only when validateOnlineHelpResources is true. Own-delivery orders get the negative
     * text plus a help chat button, and any other or unknown type gets the marketplace text.
     */
    private fun orderType() {
        if ((viewModel.orderStatus.value as OrderStatus?)?.type == DeliveryType.OWN_DELIVERY.value) {
            val text = getString(R.string.review_result_negative)
            setTextNegativeResultType(text)
            setButtonNeedHelp()
        } else {
            val text = getString(R.string.review_result_negative_market_place)
            setTextNegativeResultType(text)
        }
    }

    private fun setButtonNeedHelp() {
        findViewById<PeyaButton>(R.id.need_help_button).setVisible(true)
        findViewById<PeyaButton>(R.id.need_help_button).setOnClickListener { viewModel.gotoHelpChat(this) }
    }

    private fun setTextNegativeResultType(message: String) {
        findViewById<TextView>(R.id.textViewReviewMessageResult).text = message
    }

    private fun setReviewPositiveMessage() {
        findViewById<AppCompatTextView>(R.id.textViewReviewQuestion).text = getString(R.string.review_thanks_for_your_time)
        findViewById<TextView>(R.id.textViewReviewMessageResult).apply {
            this.setVisible(true)
            text = getString(R.string.review_result_positive)
        }
        showTipsToolTip()
    }

    /**
     * Runs only when the tip view reports an amount. It shows a green tooltip below the restaurant
     * name and then sends that tip, on both positive and negative outcomes.
     */
    private fun showTipsToolTip() {
        tipReviewView.getTipAmount()?.let { tip ->
            Tooltip(this)
                    .anchor(binding.restaurantNameContainer, Tooltip.Position.BOTTOM)
                    .content(getString(R.string.review_with_tips_tooltip, tip))
                    .animate(Tooltip.Animation.FADE, TOOLTIP_ANIMATION_DURATION)
                    .wrapContent(false)
                    .noTip()
                    .setColor(R.color.tips_green_tooltip)
                    .dismissOnTouch(false)
                    .show()
            tipReviewView.sendTip()
        }
    }

    /**
     * Stores the polarity that onSurveyResult uses to pick the message. It then fills the poll,
     * telling it whether this is a rider review and which tracking value is selected.
     */
    private fun setAnswers(positive: Boolean, choiceArray: List<Choice>) {
        viewModel.isPositive = positive
        findViewById<AnswerReviewView>(R.id.pollReviewAnswer).init(choiceArray, viewModel.reviewType == ReviewType.RIDER, this)
        findViewById<AnswerReviewView>(R.id.pollReviewAnswer).setRadioButtonSelect(radioButtonSelect)
    }

    /**
     * Replaces the poll with the delayed prompt's choices, marked as a follow-up. The first pill
     * captured earlier is passed as the delay pill, or null if none was captured.
     */
    private fun setAnswerDelayed() {
        showingTooLong = true
        findViewById<AnswerReviewView>(R.id.pollReviewAnswer).run {
            // Calls with !! throw if the survey has no delayed prompt or it has no choices.
            init(viewModel.getDelayedPrompt()?.choices!!, viewModel.reviewType == ReviewType.RIDER, this@OrderReviewActivity)
            findViewById<AnswerReviewView>(R.id.pollReviewAnswer).setRadioButtonSelect(radioButtonSelect)
            setPreviousSelectText(true)
            setIsDelayPills(selectDelayPillLater.firstOrNull()?.value)
        }
    }

    /**
     * Resets the poll and comment field on each tap, then loads the prompt for the tapped thumb.
     * An unchecked button loads nothing but still shows the controls.
     */
    fun onRadioButtonClicked(view: View) {
        val checked = (view as RadioButton).isChecked
        clearPoll()
        headerCreatedAt = createDateCurrentDate()
        disableCommentsField()
        setCommentsFieldVisible()
        when (view.getId()) {
            R.id.buttonNegativeReview -> {
                if (checked) {
                    // While the delayed prompt is active, the negative thumb goes back to the
                    // delayed pills instead of the plain negative prompt. The flag stays true.
                    if (!showingTooLong) {
                        setReviewNegativeVisible()
                        setAnswers(false, viewModel.getNegativePrompt()?.choices!!)
                        viewModel.selectedChoice = viewModel.choiceNegative
                        viewModel.selectedPrompt = viewModel.getNegativePrompt()
                    } else {
                        setReviewDelayedVisible()
                        setAnswerDelayed()
                        viewModel.selectedChoice = viewModel.choiceDelayed
                        viewModel.selectedPrompt = viewModel.getDelayedPrompt()
                    }
                }
            }
            R.id.buttonPositiveReview -> {
                if (checked) {
                    // Choosing positive leaves the delayed flow, so the next negative tap shows
                    // the plain negative prompt again.
                    if (showingTooLong) {
                        findViewById<AnswerReviewView>(R.id.pollReviewAnswer).setVisible(true)
                        showingTooLong = false
                    }
                    setReviewPositiveVisible()
                    setAnswers(true, viewModel.getPositivePrompt()?.choices!!)
                    viewModel.selectedChoice = viewModel.choicePositive
                    viewModel.selectedPrompt = viewModel.getPositivePrompt()
                }
            }
        }
        setReviewControlsVisible()
    }

    /**
     * Uses the same DELAYED_ACTION tracking value as the plain negative prompt. Unlike that
     * prompt, it leaves the tip widget's visibility alone.
     */
    private fun setReviewDelayedVisible() {
        findViewById<TextView>(R.id.textViewReviewTitle).text = viewModel.getDelayedPrompt()?.text
        radioButtonSelect = DELAYED_ACTION
        viewModel.trackFeedbackOptionsLoaded(radioButtonSelect)
    }

    private fun setReviewNegativeVisible() {
        findViewById<TextView>(R.id.textViewReviewTitle).text = viewModel.getNegativePrompt()?.text
        radioButtonSelect = DELAYED_ACTION
        // The tip widget is shown only for rider reviews.
        binding.tipWidgetLayout.setVisible(viewModel.reviewType == ReviewType.RIDER)
        viewModel.trackFeedbackOptionsLoaded(radioButtonSelect)
    }

    private fun setReviewPositiveVisible() {
        findViewById<TextView>(R.id.textViewReviewTitle).text = viewModel.getPositivePrompt()?.text
        radioButtonSelect = POSITIVE_ACTION
        binding.tipWidgetLayout.setVisible(viewModel.reviewType == ReviewType.RIDER)
        viewModel.trackFeedbackOptionsLoaded(radioButtonSelect)
    }

    private fun setReviewControlsVisible() {
        findViewById<TextView>(R.id.textViewReviewTitle).setVisible()
        findViewById<AnswerReviewView>(R.id.pollReviewAnswer).setVisible()
        findViewById<CardView>(R.id.cv_button_container).setVisible()
        findViewById<PeyaButton>(R.id.send_review).setVisible()
        startAnimation()
    }

    private fun startAnimationEnd() {
        // When the first chosen answer is not one of the three help reasons, or the order is
        // vendor-delivered, a top margin is added to the review image before restoring the layout.
        // getDimension already returns pixels, so at density 2 a 60 px dimension becomes 60 × 2 +
        // 0.5 = 120.5, which toInt truncates to 120.
        if (!validateOnlineHelpResources() || (viewModel.orderStatus.value as OrderStatus?)?.type == DeliveryType.VENDOR_DELIVERY.value) {
            val marginImageViewReviewTop =
                    (resources.getDimension(R.dimen.dimen_30dp) * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

            // The margin is written into the saved root set itself, so it stays there for any
            // later apply.
            constraintHolderRootLayout.setMargin(
                    findViewById<ImageView>(R.id.imageViewReview).id,
                    ConstraintSet.TOP,
                    marginImageViewReviewTop
            )
            constraintHolderRootLayout.applyTo(findViewById(R.id.mainConstrainLayout))
        } else {
            constraintHolderRootLayout.applyTo(findViewById(R.id.mainConstrainLayout))
        }
        // Binding again after applyTo, because the constraint set also resets the views'
        // visibility.
        rebindReviewControls()
    }

    private fun startAnimation() {
        // Runs on the first rating only. It hides the question and options, shrinks the thumb
        // drawables and animates into the compact layout.
        if (!set) {
            findViewById<AppCompatTextView>(R.id.textViewReviewQuestion).setVisible(false)
            findViewById<AppCompatTextView>(R.id.textViewReviewQuestion).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            findViewById<FrameLayout>(R.id.review_options).setVisible(false)
            findViewById<RadioButton>(R.id.buttonNegativeReview).setButtonDrawable(R.drawable.review_selector_negative_56)
            findViewById<RadioButton>(R.id.buttonPositiveReview).setButtonDrawable(R.drawable.review_selector_positive_56)
            TransitionManager.beginDelayedTransition(findViewById(R.id.mainConstrainLayout))
            constraintHolderSecondaryLayout.applyTo(findViewById<ConstraintLayout>(R.id.mainConstrainLayout))
            rebindReviewControls()
            set = !set
        }
    }

    /**
     * A constraint set also sets the visibility of each view it holds, the thumbs and the stars
     * among them; binding again shows only the review type's control.
     */
    private fun rebindReviewControls() {
        binding.invalidateAll()
        binding.executePendingBindings()
    }

    private fun addAnimationOperations() {
        // Must run after setContentView and before any layout change, so the root set holds the
        // untouched starting state.
        constraintHolderRootLayout.clone(findViewById<ConstraintLayout>(R.id.mainConstrainLayout))
        constraintHolderSecondaryLayout.clone(this, R.layout.animation_layout)
    }

    private fun setClickListenerSend() {
        // The header, answers and comment must all reach the view model before saveReview. The
        // loader stays up until SaveSuccess hides it.
        findViewById<PeyaButton>(R.id.send_review).setOnClickListener {
            viewModel.validateHeaderReview(validateHeaderInfo(), headerCreatedAt)
            validateAndSaveAnswerSelected()
            viewModel.validateTextComment(findViewById<AppCompatEditText>(R.id.editTextReview).text.toString())
            loader(View.VISIBLE)
            viewModel.saveReview()
            trackingEventSave()
        }
    }

    override fun onBackPressed() {
        // Tracks a cancellation on every exit, even after the review was saved.
        trackingEventClose()
        if (isFromMain) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
        overridePendingTransition(R.anim.no_change, R.anim.out_to_right)
    }

    private fun setIntentVariables() {
        // With no extras, start is never called. A missing key falls back to 0 for the order id
        // and rating, or an empty review type.
        intent?.let {
            it.extras?.let { bundle ->
                viewModel.start(bundle.getLong(ORDER_ID, 0), bundle.getString(REVIEW_TYPE, String.empty()), bundle.getInt(INIT_RATING, 0))
            }
        }
    }

    private fun setListenerCount() {
        findViewById<AppCompatEditText>(R.id.editTextReview).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the current length. For example, typing "hello" shows 5.
                findViewById<TextView>(R.id.textViewCharacterCount).text = s.toString().length.toString()
            }
            override fun afterTextChanged(s: Editable) = Unit
        })
    }

    private fun setRestaurantNameAndDate() {
        viewModel.orderStatus.observe(
                this,
                Observer {
                    // Shows the shop name and converts the order's UTC timestamp to a
                    // day/month/two-digit-year date.
                    it?.let {
                        findViewById<TextView>(R.id.text_view_restaurant_name).text = it.shopName
                        findViewById<TextView>(R.id.text_view_date).text = DateFormatter.formatDate(
                                it.dateFrom,
                                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                "dd/MM/yy"
                        )
                    }
                }
        )
    }

    /**
     * Tapping any pill unlocks the comment field and timestamps the first-round answer. For a late
     * order, "took_too_long" switches to the delayed prompt after DELAY_TIME ms.
     */
    override fun onItemDelayClick(selectedText: String) {
        enabledCommentsField()
        pillsCreatedAt = createDateCurrentDate()
        if (viewModel.getFlagOrderLate() && selectedText == "took_too_long") {
            // Handler() posts to the current thread's looper. The selection is read before
            // clearPoll runs, so the first-round pills are kept in selectDelayPillLater.
            Handler().postDelayed({
                findViewById<TextView>(R.id.textViewReviewTitle).text = viewModel.getDelayedPrompt()?.text.orEmpty()
                selectDelayPillLater = findViewById<AnswerReviewView>(R.id.pollReviewAnswer).getSelectedChoice()
                pillsLaterCreatedAt = createDateCurrentDate()
                clearPoll()
                setAnswerDelayed()
            }, DELAY_TIME)
        }
    }

    override fun onSelectOption(isDelayPills: Boolean, radioButtonSelect: String, selectText: String) {
        viewModel.trackOptionSelected(isDelayPills, radioButtonSelect, selectText)
    }

    private fun enabledCommentsField() {
        findViewById<AppCompatEditText>(R.id.editTextReview).isEnabled = true
        findViewById<TextInputLayout>(R.id.input_layout_review).defaultHintTextColor =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.secondary))
        findViewById<AppCompatEditText>(R.id.editTextReview).setHighlightColor(ContextCompat.getColor(this, R.color.secondary))
        ViewCompat.setBackgroundTintList(
                findViewById<AppCompatEditText>(R.id.editTextReview),
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.secondary))
        )
        findViewById<AppCompatEditText>(R.id.editTextReview).setFocusableInTouchMode(true)
        findViewById<AppCompatEditText>(R.id.editTextReview).setFocusable(true)
    }

    private fun trackingEventClose() {
        // Fills riderFeedBack from the view model's stored result before tracking.
        setCommentsAndFeedForTracking()
        viewModel.trackFeedbackCancelled(radioButtonSelect, riderFeedBack)
    }

    private fun trackingEventSave() {
        setCommentsAndFeedForTracking()
        // The last argument is the first selected delayed pill while the delayed prompt is active,
        // and empty otherwise.
        viewModel.trackFeedbackSubmitted(radioButtonSelect, riderFeedBack, if (showingTooLong) {
            findViewById<AnswerReviewView>(R.id.pollReviewAnswer).getSelectedChoice().firstOrNull()?.value.orEmpty() } else { String.empty() })
    }

    /**
     * Both fields start empty. With more than one result entry, the first chosen answer becomes
     * the feedback. With more than two, the comment is also taken from that first chosen entry.
     */
    private fun setCommentsAndFeedForTracking() {
        riderFeedBack = String.empty()
        riderComment = String.empty()

        if (viewModel.reviewResult.data != null) {
            val size = viewModel.reviewResult.data.size
            if (size > 1) {
                riderFeedBack = viewModel.responseChosen.chosen.firstOrNull()?.toString().orEmpty()
                if (size > 2) {
                    riderComment = viewModel.responseChosen.chosen[0] as String
                }
            }
        }
    }

    /**
     * In the delayed flow, the pills captured at "took_too_long" go in as the answer with their
     * first timestamp, and the current pills go in as the delayed answer. Otherwise the delayed
     * answer is sent empty.
     */
    private fun validateAndSaveAnswerSelected() {
        if (showingTooLong) {
            viewModel.validateAnswer(validateDelayedAnswers(), pillsCreatedAt)
            viewModel.validateDelayedAnswer(validateAnswers(), pillsLaterCreatedAt)
        } else {
            viewModel.validateDelayedAnswer(arrayListOf(), String.empty())
            viewModel.validateAnswer(validateAnswers(), createDateCurrentDate())
        }
    }

    private fun validateAnswers(): ArrayList<String> {
        val answers = arrayListOf<String>()
        findViewById<AnswerReviewView>(R.id.pollReviewAnswer).getSelectedChoice().forEach {
            answers.add(it.value)
        }
        return answers
    }

    /**
     * Relies on selectDelayPillLater being set, which holds whenever showingTooLong is true.
     */
    private fun validateDelayedAnswers(): ArrayList<String> {
        val answers = arrayListOf<String>()
        selectDelayPillLater.forEach {
            answers.add(it.value)
        }
        return answers
    }

    /**
     * Chooses the negative result text. The help reasons lead to the delivery-type check, and
     * anything else gets the marketplace text.
     */
    private fun validateHelpCases() {
        if (validateOnlineHelpResources()) {
            orderType()
        } else {
            val text = getString(R.string.review_result_negative_market_place)
            setTextNegativeResultType(text)
        }
    }

    /**
     * True when the result has more than one entry and at least one chosen answer.
     */
    private fun validateEmptyChosenAnswers(): Boolean {
        return viewModel.reviewResult.data.size > 1 && !viewModel.responseChosen.chosen.isNullOrEmpty()
    }

    /**
     * True only when the first chosen answer is one of the three help reasons: never arrived,
     * missing products or products in bad shape.
     */
    private fun validateOnlineHelpResources(): Boolean {
        return when {
            validateEmptyChosenAnswers() -> {
                return when (viewModel.responseChosen.chosen[0] as String) {
                    ORDER_NEVER_ARRIVED,
                    ORDER_MISSING_PRODUCTS,
                    ORDER_PRODUCT_BAD_SHAPE -> true
                    else -> false
                }
            }
            else -> return false
        }
    }

    private fun validateHeaderInfo(): Choice {
        return viewModel.selectedChoice
    }

    companion object {

        /**
         * Builds the launch intent. Its extras use the same keys that setIntentVariables reads,
         * and the review type is stored by enum name.
         */
        fun getIntent(sourceActivity: Activity, orderId: Long, initRating: Int, type: ReviewType): Intent {
            val intent = Intent(sourceActivity, OrderReviewActivity::class.java)
            intent.putExtra(REVIEW_TYPE, type.name)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(INIT_RATING, initRating)
            return intent
        }

        /**
         * Delay in milliseconds before the delayed prompt replaces the pills.
         */
        private const val DELAY_TIME: Long = 500
        private const val REVIEW_TYPE = "review_type"
        private const val ORDER_ID = "order_id"
        private const val INIT_RATING = "init_rating"
        private const val ORDER_NEVER_ARRIVED = "my_order_never_arrived"
        private const val ORDER_MISSING_PRODUCTS = "missing_products"
        private const val ORDER_PRODUCT_BAD_SHAPE = "products_in_bad_shape"
        private const val TOOLTIP_ANIMATION_DURATION = 300L

        // Values for tracking
        private const val DELAYED_ACTION = "-1"
        /**
         * Sent as the tracking value for the positive prompt, and also passed to the poll.
         */
        private const val POSITIVE_ACTION = "+1"
    }
}
