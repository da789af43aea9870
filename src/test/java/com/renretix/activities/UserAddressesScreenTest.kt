/*
 * Runs the saved-addresses screen under Robolectric on a Koin graph that each test builds fresh.
 * The real UserAddressRepositoryImpl sits over a proxy remote source and the local storage
 * service, and proxies of UpdateLocationManager and UserAddressFlows complete the graph. setUp
 * stops any running global context and Koin, runs ModelsDI.init and starts Koin with these
 * modules. It then seeds LocationDataRepository with a selected city and two addresses. The test
 * taps rows, picks dialog entries and then checks what the proxies recorded, and tearDown stops
 * both contexts again so the next test starts from none.
 */
package com.renretix.activities

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.commons.UserAddressFlows
import com.renretix.location_core.services.AddressLocalStorageServicesImpl
import com.renretix.location_core.services.datasoruce.UserAddressRemoteDataSource
import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_core.services.repositories.UserAddressRepositoryImpl
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.koin.ModelsDI
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.City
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/**
 * The saved addresses screen over location_core's repository: it lists the user's addresses,
 * deletes one through the service and the cache, and delivers to another.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAddressesScreenTest {

    /**
     * The id strings the remote proxy received for deletion, in call order.
     */
    private val deletedRemotely = mutableListOf<String>()
    /**
     * Each first argument any UpdateLocationManager method received, cast to LocationSearched.
     */
    private val searched = mutableListOf<LocationSearched>()

    /**
     * An address with only id, street and door number set; every address gets the same door
     * number.
     */
    private fun address(id: Long, street: String) = Address().apply { this.id = id; this.street = street; setDoorNumber("100") }

    @Before
    fun setUp() {
        // Both contexts are stopped first, so startKoinPeya below runs with no context left
        // running by an earlier test.
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        // LocationDataRepository, read at the end of setUp, is not declared in this test's module,
        // so it must come from the graph that ModelsDI or startKoinPeya registers.
        ModelsDI.init(app)
        // Only deleteUserAddresses is answered: it records the first argument and returns Success
        // with its comma-separated ids parsed, so "2,5" gives [2, 5]. Every other method returns
        // Result.Failure().
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAddressRemoteDataSource::class.java)) { _, m, a ->
            if (m.name == "deleteUserAddresses") {
                deletedRemotely += a[0] as String
                Result.Success((a[0] as String).split(",").map { it.toLong() })
            } else Result.Failure()
        } as UserAddressRemoteDataSource
        startKoinPeya {
            modules(module {
                // The repository is real, so a deletion goes through both its remote call and its
                // local storage; get() resolves the second argument from the graph.
                single<UserAddressRepository> { UserAddressRepositoryImpl(remote, get(), AddressLocalStorageServicesImpl(get())) }
                single<UpdateLocationManager> {
                    // Any call on this manager appends its first argument and returns null.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpdateLocationManager::class.java)) { _, _, a -> searched += a[0] as LocationSearched; null } as UpdateLocationManager
                }
                // Every UserAddressFlows method returns null.
                single<UserAddressFlows> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAddressFlows::class.java)) { _, _, _ -> null } as UserAddressFlows }
            })
        }
        // The screen reads this repository: city 3 is selected and the addresses are ids 1 and 2
        // in that order, which the item count of 2 and the row positions below rely on.
        val locations = PeyaGlobalContext.get().koin.get<LocationDataRepository>()
        locations.selectedCity = City().apply { id = 3L }
        locations.setMyLocations(listOf(address(1L, "Main"), address(2L, "Second")))
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Measures with spec 0 (unspecified, size 0) and lays out at 1000x2000 so that view holders
     * exist; without a layout findViewHolderForAdapterPosition returns null and the !! throws.
     * Idling afterwards runs posted work such as showing the dialog.
     */
    private fun RecyclerView.tapRow(position: Int) {
        measure(0, 0); layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Clicks entry item in the latest AlertDialog's list as a user tap would, then idles the main
     * looper.
     */
    private fun chooseInLatestDialog(item: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, item, item.toLong()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsDeletesAndDeliversToASavedAddress() {
        val activity = Robolectric.buildActivity(UserAddressesActivity::class.java).setup().get()
        // Idling lets posted work finish before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.user_addresses_list)
        assertEquals(2, list.adapter!!.itemCount)

        // Row 1 is "Second" (id 2). The test expects entry 1 of its dialog, then the positive
        // button, to delete it: the remote sees "2" and the list drops to one row.
        list.tapRow(1)
        chooseInLatestDialog(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("2"), deletedRemotely)
        assertEquals(1, list.adapter!!.itemCount)

        // Row 0 is now "Main" (id 1). Entry 0 delivers there: the manager gets one AddressSearched
        // for id 1, and the screen finishes with RESULT_OK.
        list.tapRow(0)
        chooseInLatestDialog(0)
        assertEquals(1L, (searched.single() as LocationSearched.AddressSearched).address.id)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
