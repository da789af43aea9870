/*
 * Runs the create-or-modify address flow against a LocalBackend installed on the application. The
 * flow, taken from Koin, is asked from a plain activity to edit address 42. The test waits for the
 * activity it starts for a result and checks the request code, target class and addressId extra.
 * It then launches the form with that same intent and waits until the backend sees the
 * myAddresses/form request. The backend is uninstalled after the test.
 */
package com.renretix.addresses

import android.app.Activity
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.di.ext.getKoin
import com.renretix.location_core.commons.UserAddressFlows
import com.renretix.location_flows.view.activities.UserAddressFormActivity
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.models.location.Address
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older address form's entries (AddressFormActivity), as the app's address flows call them with the new
 * form's flag off: creating or editing an address opens the app's address form, which loads its fields.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class AddressFormStartTest {

    /**
     * One backend per test instance; it is installed inside the test, once the application is at
     * hand.
     */
    private val server = LocalBackend()

    @After
    fun tearDown() {
        server.uninstall()
    }

    @Test
    fun creatingOrEditingAnAddressOpensTheAddressFormForIt() {
        val app = RuntimeEnvironment.getApplication()
        // Installed before the flow is fetched, so the backend is already in place when the form
        // makes its request.
        server.install(app)
        val flows = app.getKoin().get<UserAddressFlows>()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

        flows.goToCreateModifyAddress(caller, Address().apply { id = 42L }, null, MapTrackingOrigin.SEARCH)
        // The start may come later, so this polls with peek, which leaves the record in place for
        // the nextStartedActivityForResult read below.
        LocalBackend.waitFor { shadowOf(caller).peekNextStartedActivityForResult() != null }
        val edit = shadowOf(caller).nextStartedActivityForResult
        // The flow is expected to start the form for a result with request code 31.
        assertEquals(31, edit.requestCode)
        assertEquals(UserAddressFormActivity::class.java.name, edit.intent.component!!.className)
        assertEquals(42L, edit.intent.getLongExtra("addressId", 0L))

        // The form is launched with the very intent the flow built, so it receives addressId 42.
        val form = Robolectric.buildActivity(UserAddressFormActivity::class.java, edit.intent).setup().get()
        LocalBackend.waitFor { server.asked("myAddresses/form") }
        assertTrue(server.asked("myAddresses/form"))
        // The form must still be open after it has loaded its fields.
        assertTrue(!form.isFinishing)
    }
}
