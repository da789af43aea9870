package com.renretix.review.businesslogic.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.commons.flows.helpcenter.HelpCenterFlows
import com.renretix.review.businesslogic.entities.Choice
import com.renretix.review.businesslogic.entities.OrderStatus
import com.renretix.review.businesslogic.entities.Prompt
import com.renretix.review.businesslogic.entities.ResponseChosen
import com.renretix.review.businesslogic.entities.ReviewResult
import com.renretix.review.businesslogic.entities.Survey
import com.renretix.review.businesslogic.entities.ViewResult
import com.renretix.review.businesslogic.tracking.ReviewTracking
import com.renretix.review.services.repositories.ReviewRepository
import com.renretix.review.view.extensions.createDateCurrentDate
import com.renretix.review.view.uimodels.ReviewType

/**
 * Rates one order: loads its survey (the rating question and a follow-up question for each
 * rating), keeps what the user picks and writes, and sends it. A rider review is rated with thumbs
 * (positive, negative, and "took too long" for a late order), any other with 1 to 5 stars.
 */
class ReviewViewModel(
    private val reviewRepository: ReviewRepository,
    private val reviewTracking: ReviewTracking,
    private val helpCenterFlows: HelpCenterFlows
) : BaseViewModel() {

    var orderId: Long = 0L
        private set
    var reviewType: ReviewType = ReviewType.VERTICALS
        private set
    var initRating: Int = 0
        private set

    /** Whether the last rating picked is a good one (4 or 5 stars, thumbs up). */
    var isPositive: Boolean = false
    var selectedChoice: Choice = Choice()
    var selectedPrompt: Prompt? = null

    var choiceOne = Choice()
        private set
    var choiceTwo = Choice()
        private set
    var choiceThree = Choice()
        private set
    var choiceFour = Choice()
        private set
    var choiceFive = Choice()
        private set
    var choicePositive = Choice()
        private set
    var choiceNegative = Choice()
        private set
    var choiceDelayed = Choice()
        private set

    /** What is sent: the rating, the answers and the comment. */
    val reviewResult = ReviewResult()

    /** The answer to the follow-up question (the pills picked). */
    var responseChosen = ResponseChosen()
        private set

    private var survey: Survey = Survey()

    private val _surveyResult = MutableLiveData<ViewResult>()
    val surveyResult: LiveData<ViewResult> = _surveyResult
    private val _score = MutableLiveData<Int>()
    val score: LiveData<Int> = _score
    private val _loaderVisible = MutableLiveData<Boolean>()
    val loaderVisible: LiveData<Boolean> = _loaderVisible
    private val _orderStatus = MutableLiveData<OrderStatus>()
    val orderStatus: LiveData<OrderStatus> = _orderStatus

    /**
     * [type] is a [ReviewType] name; anything else is a verticals review.
     */
    fun start(orderId: Long, type: String, initRating: Int) {
        this.orderId = orderId
        this.reviewType = ReviewType.values().firstOrNull { it.name == type } ?: ReviewType.VERTICALS
        this.initRating = initRating
    }

    fun getSurvey() {
        _loaderVisible.postValue(true)
        reviewRepository.getSurvey(
            orderId,
            reviewType.name,
            onError = {
                _loaderVisible.postValue(false)
                _surveyResult.postValue(ViewResult.ErrorState)
            },
            onSuccess = { loaded ->
                _loaderVisible.postValue(false)
                loaded.order?.let { _orderStatus.postValue(it) }
                _surveyResult.postValue(ViewResult.LoadSuccess(loaded))
            }
        )
    }

    /** Takes each rating choice of the survey to the control that shows it. */
    fun organizeDataForReview(survey: Survey) {
        this.survey = survey
        reviewResult.surveyId = survey.id
        fun choice(value: String) = survey.header.choices.firstOrNull { it.value == value } ?: Choice(value)
        choiceOne = choice(ONE)
        choiceTwo = choice(TWO)
        choiceThree = choice(THREE)
        choiceFour = choice(FOUR)
        choiceFive = choice(FIVE)
        choicePositive = choice(THUMBS_UP)
        choiceNegative = choice(THUMBS_DOWN)
        choiceDelayed = choice(TOOK_TOO_LONG)
    }

    fun setScore(score: Int) {
        _score.value = score
    }

    private fun prompt(key: String): Prompt? = survey.prompts.firstOrNull { it.key == key }

    fun getOnePrompt(): Prompt? = prompt(ONE)
    fun getTwoPrompt(): Prompt? = prompt(TWO)
    fun getThreePrompt(): Prompt? = prompt(THREE)
    fun getFourPrompt(): Prompt? = prompt(FOUR)
    fun getFivePrompt(): Prompt? = prompt(FIVE)
    fun getPositivePrompt(): Prompt? = prompt(THUMBS_UP)
    fun getNegativePrompt(): Prompt? = prompt(THUMBS_DOWN)
    fun getDelayedPrompt(): Prompt? = prompt(TOOK_TOO_LONG)

    /** A late order's survey asks a further question when "took too long" is picked. */
    fun getFlagOrderLate(): Boolean = getDelayedPrompt() != null

    /** Starts the answers to send with the rating picked. */
    fun validateHeaderReview(choice: Choice, createdAt: String) {
        reviewResult.data.clear()
        reviewResult.data.add(ResponseChosen(survey.header.id, listOf(choice.value), createdAt))
    }

    fun validateAnswer(answers: ArrayList<String>, createdAt: String) {
        responseChosen = ResponseChosen(selectedPrompt?.id.orEmpty(), answers, createdAt)
        if (answers.isNotEmpty()) reviewResult.data.add(responseChosen)
    }

    /** The "took too long" follow-up is sent only when it was answered. */
    fun validateDelayedAnswer(answers: ArrayList<String>, createdAt: String) {
        if (answers.isNotEmpty()) {
            reviewResult.data.add(ResponseChosen(getDelayedPrompt()?.id.orEmpty(), answers, createdAt))
        }
    }

    fun validateTextComment(comment: String) {
        if (comment.isNotBlank()) {
            reviewResult.data.add(ResponseChosen(COMMENT, listOf(comment.trim()), createDateCurrentDate()))
        }
    }

    fun saveReview() {
        reviewRepository.saveReview(
            orderId,
            reviewResult,
            onError = { _surveyResult.postValue(ViewResult.ErrorState) },
            onSuccess = { _surveyResult.postValue(ViewResult.SaveSuccess) }
        )
    }

    fun gotoHelpChat(activity: Activity) {
        helpCenterFlows.goToHelpCenter(activity, orderId, HELP_ORIGIN)
    }

    fun trackFeedbackLoaded() = reviewTracking.feedbackLoaded(orderId, reviewType.name)

    fun trackFeedbackOptionsLoaded(selectedAction: String) = reviewTracking.feedbackOptionsLoaded(orderId, selectedAction)

    fun trackOptionSelected(isDelayPills: Boolean, selectedAction: String, option: String) =
        reviewTracking.optionSelected(orderId, isDelayPills, selectedAction, option)

    fun trackFeedbackSubmitted(selectedAction: String, feedback: String, delayOption: String) =
        reviewTracking.feedbackSubmitted(orderId, selectedAction, feedback, delayOption)

    fun trackFeedbackCancelled(selectedAction: String, feedback: String) =
        reviewTracking.feedbackCancelled(orderId, selectedAction, feedback)

    private companion object {
        const val ONE = "1"
        const val TWO = "2"
        const val THREE = "3"
        const val FOUR = "4"
        const val FIVE = "5"
        const val THUMBS_UP = "thumbs_up"
        const val THUMBS_DOWN = "thumbs_down"
        const val TOOK_TOO_LONG = "took_too_long"
        const val COMMENT = "comment"
        const val HELP_ORIGIN = "review"
    }
}
