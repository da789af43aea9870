package com.renretix.shoplist

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.errors.ServiceError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.location.Coordinates
import com.renretix.shoplist.alchemist.Alchemist
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.factory.LocalComponent
import com.renretix.shoplist.alchemist.core.manager.ComponentTypeManager
import com.renretix.shoplist.businesslogic.repositories.VerticalsRepository
import com.renretix.shoplist.di.modules.shopListComponentsModule
import com.renretix.shoplist.di.modules.shopListUseCasesModule
import com.renretix.shoplist.di.modules.shopListViewModelModule
import com.renretix.shoplist.services.core.result.Result
import com.renretix.shoplist.services.datasource.shoplist.ShopListLocalDataSource
import com.renretix.shoplist.services.datasource.shoplist.ShopListRemoteDataSource
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListLocalDataSourceImpl
import com.renretix.shoplist.services.dtos.shoplist.component.ShopListTypes
import com.renretix.shoplist.view.activities.ShopListActivity
import com.renretix.shoplist.view.component.empty.MessageContent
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
import java.lang.reflect.Proxy

/** The component shop list of a business type, opened as its deep link opens it: the server's first page shows in its list. */
@RunWith(RobolectricTestRunner::class)
class ShopListScreenTest {

    private val asked = mutableListOf<String>()

    private val message: Component = LocalComponent.component {
        id("no_shops")
        type(ShopListTypes.EMPTY)
        content {
            object : MessageContent {
                override val button = "Retry"
                override val icon = "empty"
                override val message = "No shops open near you"
                override val description = ""
            }
        }
    }

    private val remote = object : ShopListRemoteDataSource {
        override suspend fun fetchComponent(businessType: String, countryId: Long, point: String, categoryId: Long?, commandId: String?, searchQuery: String?) =
            Result.Failed(ServiceError(message = "not used"))

        override suspend fun fetchComponents(businessType: String, countryId: Long, point: String, categoryId: Long?, commandId: String?, searchQuery: String?): Result<List<Component>> {
            asked.add("$businessType@$point/$countryId")
            return Result.Success(listOf(message))
        }

        override suspend fun fetchComponents(businessType: String, countryId: Long, point: String, nextPage: String, categoryId: Long?, commandId: String?, searchQuery: String?) =
            Result.Failed(ServiceError(message = "no more pages"))
    }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        Alchemist.init(app)
        ComponentTypeManager.addComponentTypes(ShopListTypes.values().toList())
        val location = Proxy.newProxyInstance(LocationDataRepository::class.java.classLoader, arrayOf(LocationDataRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getCurrentCoordinates" -> Coordinates(-34.9, -56.1)
                "getCountryId" -> 1L
                else -> null
            }
        } as LocationDataRepository
        startKoinPeya {
            androidContext(app)
            modules(
                listOf(
                    shopListComponentsModule, shopListViewModelModule, shopListUseCasesModule,
                    module {
                        single { location }
                        factory<ShopListRemoteDataSource>(named("shop_list_remote_data_source")) { remote }
                        factory<ShopListLocalDataSource> { ShopListLocalDataSourceImpl() }
                        factory<VerticalsRepository> {
                            object : VerticalsRepository {
                                override suspend fun findVertical(businessType: String) = Vertical().apply { name = "Groceries" }
                            }
                        }
                    }
                )
            )
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theFirstPageOfTheBusinessTypeShowsInTheList() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ShopListActivity::class.java).putExtra("extra_business_type", "groceries")
        val activity = Robolectric.buildActivity(ShopListActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.list_of_components)
        var texts = emptyList<String>()
        repeat(100) {
            if (texts.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(0, 0)
                list.layout(0, 0, 720, 1280)
                texts = (0 until list.childCount).mapNotNull {
                    list.getChildAt(it).findViewById<TextView>(R.id.text_message_empty_shop_list)?.text?.toString()
                }
                Thread.sleep(20)
            }
        }
        assertEquals(listOf("No shops open near you"), texts)
        assertEquals(listOf("groceries@-34.9,-56.1/1"), asked)
    }
}
