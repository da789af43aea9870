/*
 * Builds the shelve data source the way ShopDetailShelveDataSourceFactory does, then drives its
 * page loads by hand. Data flows from the fake section service through ShopDetailRepository and
 * ShopDetailExtendedRepository, together with the model manager and flag manager fakes, to the
 * paging callbacks. loadFirst and loadAfter wait on a latch for the callback and return the page's
 * product ids and next key, while asked logs each request so that the offsets and sorting can be
 * compared.
 */
package com.renretix.detail

import android.os.Looper
import androidx.paging.PageKeyedDataSource
import com.renretix.baseui.components.paging.model.NetworkState
import com.renretix.detail.businesslogic.datasource.factory.ShopDetailShelveDataSourceFactory
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.businesslogic.manager.interfaces.ModelManager
import com.renretix.detail.businesslogic.repository.SecondLayerRepository
import com.renretix.detail.businesslogic.repository.ShopDetailExtendedRepository
import com.renretix.detail.businesslogic.repository.ShopDetailRepository
import com.renretix.detail.businesslogic.service.ShopDetailProductsService
import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.detail.entities.network.response.GetProductsFromSectionResult
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.entities.vo.ShopDetailShelveVo
import com.renretix.models.errors.ConnectionError
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.core.errors.ErrorParse
import com.renretix.servicecore.internal.rx.PeYaDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.core.errors.BasicError
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shelve detail's product list, page after page: a section is fetched from the section
 * products service with its id and sorting, a page key moves by the page size while the server
 * holds more, a page size above the server's total ends the list, and a failed first page marks
 * the list failed.
 */
@RunWith(RobolectricTestRunner::class)
class DetailShelvePagingTest {

    /**
     * One line per products request, in call order.
     */
    private val asked = mutableListOf<String>()
    /**
     * The number of products the fake server holds; a test may change it before building the
     * source.
     */
    private var total = 5
    /**
     * When true, the products call throws, so the Single ends in an error.
     */
    private var failing = false

    private val service = object : ShopDetailProductsService {
        override fun getProductsFromSection(sectionId: Long, shopId: Long, sortingData: String, offset: Int, max: Int) =
            Single.fromCallable {
                asked += "section $sectionId shop $shopId sort $sortingData from $offset max $max"
                if (failing) error("no connection")
                // Ids run from offset up to the smaller of offset + max and total: offset 4, max 4
                // and total 5 give [4], and an offset at or past total gives an empty page.
                val ids = (offset until minOf(offset + max, total)).map { it.toLong() }
                // Each product's id and name come from its index, and the full total goes with
                // every page.
                GetProductsFromSectionResult(ids.map { id -> MenuProduct().apply { this.id = id; name = "product $id" } }, total)
            }

        override fun getProductsFromSectionBySearch(
            menuId: Long, sectionId: Long, shopId: Long, query: String, offset: Int, max: Int, tolerant: Boolean, sortingData: String
        ): Single<GetProductsFromSectionResult> = error("not used")

        override fun getProductsFromMenuBySearch(
            menuId: Long, shopId: Long, query: String, offset: Int, max: Int, tolerant: Boolean, sortingData: String
        ): Single<GetProductsFromSectionResult> = error("not used")
    }

    /**
     * The same fake service for any class requested, and no known errors.
     */
    private val apiClient = object : ApiClient {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = this@DetailShelvePagingTest.service as T
        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
    }

    /**
     * Runs each call at once on the calling thread; the other methods are bookkeeping that does
     * nothing.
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
     * Any failure becomes ConnectionError.default.
     */
    private val errorHandler = object : ErrorHandler {
        override fun withKnownErrors(errors: Errors?) = this
        override fun setParseType(parse: ErrorParse) = this
        override fun withTypeParse(type: Class<out BasicError>) = this
        override fun handle(throwable: Throwable): ConnectionError = ConnectionError.default
    }

    /** Every flag on: the age validation filter lets the page through as mapped. */
    private val fwfManager = object : GenericFwfManager {
        override suspend fun getFlagValue(flag: String, refreshValue: Boolean) = true
        override fun cleanFlags() {}
        override fun isEnabled(flag: ShopDetailFlags) = true
        override fun addFlagResult(result: FwfResult) {}
    }

    /**
     * Turns products into rows without real pricing: the units map is empty and each overload maps
     * every product through row.
     */
    private val modelManager = object : ModelManager {
        override fun getUnitsMap(result: (units: Map<Long, MeasurementUnit>) -> Unit, refresh: Boolean) = result(emptyMap())

        override fun asProductDomainModelCollection(
            shopId: Long, showMoreProducts: Boolean, hidePrice: Boolean, products: List<MenuProduct>, menuSection: SimpleMenuSection,
            discount: Double, measurementUnits: Map<Long, MeasurementUnit>?, query: String, isAdultUser: Boolean
        ) = products.map { row(shopId, it, menuSection) }

        override fun asProductDomainModel(
            shopId: Long, showMoreProducts: Boolean, hidePrice: Boolean, menuProduct: MenuProduct, menuSection: SimpleMenuSection,
            discount: Double, measurementUnits: Map<Long, MeasurementUnit>?, query: String, isAdultUser: Boolean
        ) = row(shopId, menuProduct, menuSection)

        override fun asProductDomainModelCollection(hidePrice: Boolean, products: List<MenuProduct>, shopId: Long) =
            products.map { row(shopId, it, SimpleMenuSection()) }

        // Only the shop id, the product's id and name, the section with its name, and the product
        // itself come from the input; every other argument is fixed.
        private fun row(shopId: Long, product: MenuProduct, section: SimpleMenuSection) = ProductUiModel(
            shopId, product.id, product.name, 10.0, 0.0, false, false, "", "", false, section.name, section, false, "",
            product, null, 0.0, "$", false, false
        )
    }

    /**
     * Every method on this repository answers null.
     */
    private fun noShop(): ShopDataRepository =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShopDataRepository::class.java)) { _, _, _ -> null } as ShopDataRepository

    /**
     * Builds a new source, with its own factory and repositories, on each call; each one uses the
     * shared fake service and the current total and failing values.
     */
    private fun dataSource(): PageKeyedDataSource<Int, ProductUiModel> {
        val io = Schedulers.trampoline()
        val repository = ShopDetailExtendedRepository(
            SecondLayerRepository(scheduler, apiClient, errorHandler, io, io),
            ShopDetailRepository(scheduler, apiClient, errorHandler, io, io),
            noShop(),
            modelManager,
            fwfManager
        )
        // Section 7 of shop 11, opened from a section; these are the ids the service log must
        // show.
        val shelve = ShopDetailShelveVo(SimpleMenuSection(7L, "Drinks"), menuId = 3L, categoryId = 0L, shopId = 11L, sectionId = 7L, fromSection = true)
        val factory = ShopDetailShelveDataSourceFactory(shelve, repository, GlobalScope)
        // price_asc is the sorting that every logged request carries.
        factory.updateSort("price_asc")
        // The cast gives the Int-keyed page API that the helpers call.
        @Suppress("UNCHECKED_CAST")
        return factory.create() as PageKeyedDataSource<Int, ProductUiModel>
    }

    /**
     * Both fields stay null until a callback sets them.
     */
    private class Page(var ids: List<Long>? = null, var nextKey: Int? = null)

    private fun loadFirst(source: PageKeyedDataSource<Int, ProductUiModel>, size: Int): Page {
        val page = Page()
        val done = CountDownLatch(1)
        /**
         * Placeholders are off, and the requested size is the page size that is sent as max.
         */
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(size, false), object : PageKeyedDataSource.LoadInitialCallback<Int, ProductUiModel>() {
            // The overload that carries a count forwards to the plain one, so the page is recorded
            // either way.
            override fun onResult(data: List<ProductUiModel>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) =
                onResult(data, previousPageKey, nextPageKey)

            override fun onResult(data: List<ProductUiModel>, previousPageKey: Int?, nextPageKey: Int?) {
                page.ids = data.map { it.productId }
                page.nextKey = nextPageKey
                done.countDown()
            }
        })
        /**
         * Waits up to 5 seconds; the result of await is not checked, so a callback that never
         * comes leaves the page's fields null.
         */
        done.await(5, TimeUnit.SECONDS)
        return page
    }

    private fun loadAfter(source: PageKeyedDataSource<Int, ProductUiModel>, key: Int, size: Int): Page {
        val page = Page()
        val done = CountDownLatch(1)
        source.loadAfter(PageKeyedDataSource.LoadParams(key, size), object : PageKeyedDataSource.LoadCallback<Int, ProductUiModel>() {
            // adjacentPageKey is the key of the page that follows this one.
            override fun onResult(data: List<ProductUiModel>, adjacentPageKey: Int?) {
                page.ids = data.map { it.productId }
                page.nextKey = adjacentPageKey
                done.countDown()
            }
        })
        done.await(5, TimeUnit.SECONDS)
        return page
    }

    @Test
    fun aSectionIsListedPageAfterPageWithItsSorting() {
        val source = dataSource()

        // Size 2 from offset 0 gives ids 0 and 1, and the next key is 0 + 2 = 2 while the server
        // holds 5.
        val first = loadFirst(source, 2)
        assertEquals(listOf(0L, 1L), first.ids)
        assertEquals(2, first.nextKey)

        // Key 2 becomes the offset, giving ids 2 and 3 and next key 4, still below the total of 5.
        val second = loadAfter(source, first.nextKey!!, 2)
        assertEquals(listOf(2L, 3L), second.ids)
        assertEquals(4, second.nextKey)

        // Both requests carry section 7, shop 11 and price_asc, with offsets 0 and 2 and max 2.
        assertEquals(
            listOf("section 7 shop 11 sort price_asc from 0 max 2", "section 7 shop 11 sort price_asc from 2 max 2"),
            asked
        )
    }

    @Test
    fun aPageLargerThanTheServerTotalEndsTheList() {
        // Three products on the server, then a first page of 10.
        total = 3
        val first = loadFirst(dataSource(), 10)

        assertEquals(listOf(0L, 1L, 2L), first.ids)
        // There is no next key because 10 is above the total of 3.
        assertNull(first.nextKey)
    }

    @Test
    fun aFailedFirstPageMarksTheListFailed() {
        failing = true
        val source = dataSource()
        // initialLoading is the LiveData in which the data source reports the first page's state.
        val loading = (source as com.renretix.baseui.components.paging.datasource.BasePagedDataSource<*, *>).initialLoading

        loadFirst(source, 2)
        // Drains the main looper so that a posted state has landed before its value is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NetworkState.Status.FAILED, loading.value?.status)
        // The request was made, so the failure came from the service and not from a skipped call.
        assertTrue(asked.isNotEmpty())
    }

    @Test
    fun theLastPageEndsTheList() {
        val source = dataSource()

        // Size 4 from offset 0 gives ids 0 to 3 and next key 4.
        val first = loadFirst(source, 4)
        assertEquals(4, first.nextKey)
        val last = loadAfter(source, first.nextKey!!, 4)
        // Offset 4 with max 4 and total 5 gives only id 4; 4 + 4 = 8 passes the total, so there is
        // no next key.
        assertEquals(listOf(4L), last.ids)
        assertNull(last.nextKey)
    }
}
