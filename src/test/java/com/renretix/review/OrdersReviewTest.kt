package com.renretix.review

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.commons.flows.helpcenter.HelpCenterFlows
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.commons.flows.tips.TipReviewView
import com.renretix.commons.flows.tips.TipViews
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.errors.ServiceError
import com.renretix.models.models.Session
import com.renretix.review.businesslogic.entities.Choice
import com.renretix.review.businesslogic.entities.OrderStatus
import com.renretix.review.businesslogic.entities.Prompt
import com.renretix.review.businesslogic.entities.ReviewResult
import com.renretix.review.businesslogic.entities.Survey
import com.renretix.review.di.ReviewDI
import com.renretix.review.services.apiclient.ReviewApi
import com.renretix.review.view.activities.OrderReviewActivity
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Rating an order: the review flow (through ReviewDI) opens the review screen with the rating
 * picked on the card, the screen shows that rating's question and answers from the order's survey,
 * and sending posts the rating, the answers picked and the comment; a survey that can't be loaded
 * leaves the screen on its error view.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersReviewTest {

    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    private val survey = Survey(
        id = "s-1",
        header = Prompt(id = "rating", choices = (1..5).map { Choice("$it", "$it") }),
        prompts = listOf(
            Prompt(id = "p3", key = "3", text = "What went wrong?", choices = listOf(Choice("cold", "Cold food"))),
            Prompt(id = "p4", key = "4", text = "What did you like?", choices = listOf(Choice("fast", "Fast"), Choice("tasty", "Tasty")))
        ),
        order = OrderStatus(shopName = "Pizza Uno", dateFrom = "2026-03-05T20:10:00Z", type = "VENDOR_DELIVERY")
    )
    private var surveyFails = false
    private val surveysAsked = mutableListOf<Pair<Long, String>>()
    private val saved = mutableListOf<Pair<Long, ReviewResult>>()

    private val api = object : ReviewApi {
        override fun getSurveyAsync(orderId: Long, type: String): Deferred<Survey> {
            surveysAsked.add(orderId to type)
            return CompletableDeferred<Survey>().apply {
                if (surveyFails) completeExceptionally(IOException("offline")) else complete(survey)
            }
        }

        override fun saveReviewAsync(orderId: Long, reviewResult: ReviewResult): Deferred<ResponseBody> {
            saved.add(orderId to reviewResult)
            return CompletableDeferred("{}".toResponseBody(null))
        }
    }

    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                m.name in answers -> answers[m.name]
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == java.lang.Integer.TYPE -> 0
                else -> null
            }
        } as T

    /** The tips part's widget on the review screen: a plain frame here. */
    private class TipWidget(activity: Activity) : FrameLayout(activity), TipReviewView {
        override fun getTipAmount(): String? = null
        override fun init(orderId: String) = Unit
        override fun sendTip() = Unit
    }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app: Application = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<MutableList<Any>>(named("deeplinkHandlers")) { mutableListOf() }
                single<ViewModelFactoryInjector> { Factory() }
                single { fake<LocalUtilsI>() }
                single { fake<ContextWrapperI>() }
                single { fake<FabricLogHelperI>() }
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single { fake<ReportHandlerInterface>() }
                single { fake<FeedbackFlows>() }
                single { fake<HelpCenterFlows>() }
                single<TipViews> {
                    object : TipViews by fake<TipViews>() {
                        override fun getTipReviewView(activity: Activity): TipReviewView = TipWidget(activity)
                    }
                }
                single<ApiClient> {
                    object : ApiClient {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = api as T
                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
                    }
                }
                single<ApiManager> {
                    object : ApiManager {
                        override fun <T> call(deferred: Deferred<T>, onError: ((serviceError: ServiceError) -> Unit)?, onFinish: (() -> Unit)?, resultCallback: (T) -> Unit) {
                            val result = runCatching { runBlocking { deferred.await() } }
                            result.onSuccess(resultCallback).onFailure { onError?.invoke(ServiceError(600, 600, it.message)) }
                            onFinish?.invoke()
                        }
                    }
                }
            })
        }
        ReviewDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun openReview(rating: ReviewFlows.StarRating): OrderReviewActivity {
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        PeyaGlobalContext.get().koin.get<ReviewFlows>(ReviewFlows::class).goToVerticalsReview(source, 42L, rating)
        val started = shadowOf(source).nextStartedActivity
        assertEquals(OrderReviewActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(OrderReviewActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun theRatingPickedOnTheCardShowsItsQuestionAndSendingPostsRatingAnswersAndComment() {
        val screen = openReview(ReviewFlows.StarRating.FOUR_STAR)

        assertEquals(listOf(42L to "VERTICALS"), surveysAsked)
        assertEquals("Pizza Uno", screen.findViewById<TextView>(R.id.text_view_restaurant_name).text.toString())
        assertEquals("What did you like?", screen.findViewById<TextView>(R.id.textViewReviewTitle).text.toString())
        val pills = screen.findViewById<android.view.ViewGroup>(R.id.pollReviewAnswer)
        assertEquals(listOf("Fast", "Tasty"), (0 until pills.childCount).map { (pills.getChildAt(it) as CheckBox).text.toString() })

        (pills.getChildAt(0) as CheckBox).performClick()
        screen.findViewById<EditText>(R.id.editTextReview).setText("  Hot and quick ")
        screen.findViewById<View>(R.id.send_review).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, saved.size)
        val (orderId, result) = saved.single()
        assertEquals(42L, orderId)
        assertEquals("s-1", result.surveyId)
        assertEquals(listOf("rating", "p4", "comment"), result.data.map { it.promptId })
        assertEquals(listOf(listOf<Any>("4"), listOf<Any>("fast"), listOf<Any>("Hot and quick")), result.data.map { it.chosen })
    }

    @Test
    fun aSurveyThatCannotBeLoadedLeavesTheErrorView() {
        surveyFails = true

        val screen = openReview(ReviewFlows.StarRating.NO_SELECTED)

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.errorView).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.scrollViewReviewOrder).visibility)
        assertEquals(0, saved.size)
    }
}
