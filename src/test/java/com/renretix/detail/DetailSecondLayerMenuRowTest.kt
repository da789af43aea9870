/*
 * Renders SecondLayerRender inside a real fragment and checks the rows it shows and the callbacks
 * it fires. Koin is started with DetailDI and then given a SecondLayerRepository wired to fakes in
 * the test: the service logs and answers category requests, the scheduler runs each call at once,
 * trampoline schedulers keep the work on the test thread, and the error handler turns any failure
 * into the default ConnectionError. showSecondLayer binds a row, drains the main looper and lays
 * the row out, so the tests can read the RecyclerView's items and click one.
 */
package com.renretix.detail

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.koin.BaseUiDI
import com.renretix.detail.businesslogic.repository.SecondLayerRepository
import com.renretix.detail.businesslogic.service.SecondLayerService
import com.renretix.detail.di.DetailDI
import com.renretix.detail.entities.network.response.GetSecondLayerCategoriesResult
import com.renretix.detail.entities.network.response.GetSecondLayerCategoryResult
import com.renretix.detail.entities.network.response.GetSecondLayerSectionResult
import com.renretix.detail.entities.network.response.GetSecondLayerSectionsResult
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.ui.SecondLayerUiModel
import com.renretix.detail.views.cell.secondlayer.SecondLayerRender
import com.renretix.detail.views.viewmodel.ViewModelProvidersSupport
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.BasicError
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.core.errors.ErrorParse
import com.renretix.servicecore.internal.rx.PeYaDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The menu's second layer row, as the menu screen renders it: the shop's categories come from the
 * menu's categories service and show as rows; choosing one hands it to the menu, and a catalog
 * that can't be loaded is told to the menu as a message.
 */
@RunWith(RobolectricTestRunner::class)
class DetailSecondLayerMenuRowTest {

    /**
     * Each categories request as one line of text, in call order.
     */
    private val asked = mutableListOf<String>()
    /**
     * When true, the categories call throws inside fromCallable, so the Single ends in an error.
     */
    private var failing = false

    private val service = object : SecondLayerService {
        override fun getSecondLayerProducts(menuId: Long, categoryId: Int, shopId: Long, offset: Int, max: Int) = error("not used")

        // The log line is written before the failure check, so a failing request is still
        // recorded.
        override fun getSecondLayerCategories(menuId: Long, shopId: Long, offset: Int, max: Int) = Single.fromCallable {
            asked += "menu $menuId shop $shopId from $offset max $max"
            if (failing) error("no connection")
            // Drinks has children; Wine has none and needs the age check.
            GetSecondLayerCategoriesResult(arrayListOf(
                GetSecondLayerCategoryResult(id = 1, name = "Drinks", hasChildren = true, totalProducts = 8),
                GetSecondLayerCategoryResult(id = 2, name = "Wine", requiresAgeCheck = true, totalProducts = 3)
            ))
        }

        // Always one Water section, with the requested category as its parent.
        override fun getSecondLayerSections(menuId: Long, categoryId: Long, shopId: Long) =
            Single.just(GetSecondLayerSectionsResult(arrayListOf(GetSecondLayerSectionResult(10, categoryId, "Water", 2))))
    }

    /**
     * Hands back the one fake service for whatever service class is requested, and reports no
     * known errors.
     */
    private val apiClient = object : ApiClient {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = this@DetailSecondLayerMenuRowTest.service as T
        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
    }

    /**
     * execute runs the call at once on the calling thread; the bookkeeping methods do nothing and
     * the count stays 0.
     */
    private val scheduler = object : TaskScheduler {
        override fun add(disposable: Disposable) {}
        override fun clear() {}
        override fun execute(peyaSingle: PeYaDisposable<*, *>, addToComposite: Boolean) {
            peyaSingle.execute()
        }
        override fun getCount() = 0
        override fun remove(disposable: Disposable) {}
        override fun reset() {}
    }

    /**
     * Every failure becomes ConnectionError.default, whatever was thrown, and the setup methods
     * return the same handler.
     */
    private val errorHandler = object : ErrorHandler {
        override fun withKnownErrors(errors: Errors?) = this
        override fun setParseType(parse: ErrorParse) = this
        override fun withTypeParse(type: Class<out BasicError>) = this
        override fun handle(throwable: Throwable): ConnectionError = ConnectionError.default
    }

    /**
     * Gives the render a lifecycle owner and an empty FrameLayout to hold the row.
     */
    class MenuFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    /**
     * The executor delegate makes LiveData deliver inline, and stopping any global and Koin
     * context first keeps each test from inheriting the previous test's bindings.
     */
    @Before
    fun setUp() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        PeyaGlobalContext.stop()
        stopKoin()
        // BaseUiDI and DetailDI are started first, and the module below is added after them.
        BaseUiDI.init(org.robolectric.RuntimeEnvironment.getApplication())
        DetailDI.start(org.robolectric.RuntimeEnvironment.getApplication())
        val io = Schedulers.trampoline()
        startKoinPeya {
            // override = true lets this definition take the place of a SecondLayerRepository
            // definition that is already registered.
            modules(listOf(module(override = true) {
                // Trampoline for both schedulers keeps the request and its result on the test
                // thread.
                factory { SecondLayerRepository(scheduler, apiClient, errorHandler, io, io) }
            }))
        }
    }

    @After
    fun tearDown() {
        // Undoes everything setUp started, so the next test starts fresh.
        ArchTaskExecutor.getInstance().setDelegate(null)
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Returns the laid-out row; chosen collects every clicked category and messages collects every
     * error text.
     */
    private fun showSecondLayer(chosen: MutableList<BaseCategoryUiModel>, messages: MutableList<String>): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MenuFragment()
        // commitNow runs the transaction at once, so requireView below already has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val render = SecondLayerRender().apply {
            initViewModel(ViewModelProvidersSupport(fragment))
            setOnClick { chosen += it }
            setOnMessageError { messages += it }
        }
        val parent = fragment.requireView() as FrameLayout
        val row = render.create(parent)
        parent.addView(row)
        // Shop 77 and menu 9 are the values the service log must show.
        render.bind(row, SecondLayerUiModel(shopId = 77, menuId = 9), 0)
        // Drains the work posted to the main looper so the loaded categories reach the list.
        shadowOf(Looper.getMainLooper()).idle()
        // The width is exactly 1080 and the height at most 1920; the measure and layout passes
        // make the RecyclerView create its view holders, and without them the item lookup below
        // finds nothing.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        row.layout(0, 0, 1080, 1920)
        return row
    }

    /**
     * Collects the text of every TextView under this view, depth first in child order.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theMenusCategoriesShowAndAChosenOneGoesToTheMenu() {
        val chosen = mutableListOf<BaseCategoryUiModel>()
        val messages = mutableListOf<String>()
        val row = showSecondLayer(chosen, messages)

        // The first request starts at offset 0 and asks for 20.
        assertEquals("menu 9 shop 77 from 0 max 20", asked.first())
        val list = row.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        // Other text views may be present, so only the two names are kept, in the order the list
        // holds them.
        assertEquals(listOf("Drinks", "Wine"), list.texts().filter { it == "Drinks" || it == "Wine" })

        // The age-restricted category still goes to the menu, which asks for the age check.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Only the clicked row reaches the click callback.
        assertEquals(listOf("Wine"), chosen.map { it.name })
        assertEquals(emptyList<String>(), messages)
    }

    @Test
    fun aCatalogThatCantBeLoadedIsToldToTheMenu() {
        failing = true
        val messages = mutableListOf<String>()
        showSecondLayer(mutableListOf(), messages)

        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The message is the second_layer_empty_catalog string and not the thrown text, so the
        // failure arrives as that fixed message.
        assertEquals(listOf(context.getString(R.string.second_layer_empty_catalog)), messages)
    }
}
