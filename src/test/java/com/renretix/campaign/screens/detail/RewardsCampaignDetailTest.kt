/*
 * Runs a campaign detail through CampaignManager and then CampaignDetailPresenter, with Koin
 * started under Robolectric. ApiClient hands back a local CampaignService that records each
 * requested id and answers with fixed JSON. The manager's listener captures the parsed Details. A
 * recording View logs each render or hide call as a plain string, so both the order and the
 * separator flag can be compared in one list. Setup and teardown stop any earlier global context
 * and Koin, so each test starts from a fresh container.
 */
package com.renretix.campaign.screens.detail

import com.google.gson.Gson
import com.renretix.campaign.core.networking.managers.CampaignManager
import com.renretix.campaign.core.networking.services.CampaignService
import com.renretix.campaign.models.Details
import com.renretix.campaign.models.results.CampaignDetailResult
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.ErrorHandlerImpl
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A channel's campaign detail: the campaign asked for by its id comes back with its details, and
 * the detail screen shows the sections the campaign has, hides the others, and separates the terms
 * only when something stands above them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RewardsCampaignDetailTest {

    /**
     * Ids in the order getCampaignDetail received them; the test expects exactly one call, for 31.
     */
    private val asked = mutableListOf<Long>()

    private val server = object : CampaignService {
        override fun getCampaignDetail(campaignId: Long): Single<CampaignDetailResult> {
            asked += campaignId
            // The JSON carries only items and tyc. Header and disclaimer parse as absent, which is
            // what drives the two hide calls the test expects first.
            return Single.just(
                Gson().fromJson(
                    """{"details":{"items":[{"icon":"visa","description":"20% off with Visa"}],"tyc":"Until Sunday"}}""",
                    CampaignDetailResult::class.java
                )
            )
        }
    }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<ApiClient> {
                    object : ApiClient {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = server as T
                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
                    }
                }
                single<TaskScheduler> { TaskSchedulerImpl() }
                factory<ErrorHandler> {
                    // ErrorUIHandler is a dynamic proxy that answers every call with an empty
                    // string. No error path is expected here, since the failure listener throws.
                    ErrorHandlerImpl(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.renretix.servicecore.internal.core.errors.ErrorUIHandler::class.java)) { _, _, _ -> "" } as com.renretix.servicecore.internal.core.errors.ErrorUIHandler)
                }
                // Both named schedulers are trampolines, so work subscribed on them runs on the
                // test thread. The assertion right after getCampaignDetail can read the result
                // without waiting.
                factory<Scheduler>(named("ioScheduler")) { Schedulers.trampoline() }
                factory<Scheduler>(named("threadScheduler")) { Schedulers.trampoline() }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theCampaignsDetailsShowTheirSectionsAndHideTheOthers() {
        var details: Details? = null
        CampaignManager().apply {
            setCampaignListener(object : CampaignManager.Listener {
                override fun onCampaignDetailLoaded(responseValue: CampaignDetailResult) { details = responseValue.details }
                // A failure fails the test outright instead of leaving details null.
                override fun onCampaignDetailFailed(connectionError: ConnectionError) = throw AssertionError()
            })
        }.getCampaignDetail(31L)
        assertEquals(listOf(31L), asked)

        val shown = mutableListOf<String>()
        val view = object : CampaignDetailContract.View {
            override fun renderHeader(header: Details.Header) { shown += "header" }
            override fun hideHeader() { shown += "no header" }
            override fun renderDisclaimer(disclaimer: String) { shown += "disclaimer" }
            override fun hideDisclaimer() { shown += "no disclaimer" }
            // Items are logged by their descriptions, so the expected list holds the item text in
            // place of a tag.
            override fun renderItems(items: List<Details.Item>) { shown += items.map { it.description!! } }
            override fun hideItems() { shown += "no items" }
            // The value after the bar is the separator flag: true when items stand above the
            // terms, false when nothing does.
            override fun renderTyc(tyc: String, showSeparator: Boolean) { shown += "$tyc|$showSeparator" }
            override fun hideTyc() { shown += "no tyc" }
        }
        CampaignDetailPresenter(view).init(details!!)

        assertEquals(listOf("no header", "no disclaimer", "20% off with Visa", "Until Sunday|true"), shown)

        shown.clear()
        // With only terms set, every other section hides and the terms get no separator, giving
        // Only terms|false.
        CampaignDetailPresenter(view).init(Details(tyc = "Only terms"))
        assertEquals(listOf("no header", "no disclaimer", "no items", "Only terms|false"), shown)
    }
}
