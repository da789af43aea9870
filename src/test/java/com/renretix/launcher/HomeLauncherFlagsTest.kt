/*
 * Checks that launcher feature flags written through one LauncherSupportFlagManager lookup are
 * seen by any later lookup. This holds because LauncherDI registers the manager as a shared
 * instance. Each test starts from a freshly initialized LauncherDI, so no flag is set at the
 * start.
 */
package com.renretix.launcher

import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.launcher.businesslogic.entities.fwf.LauncherFlags
import com.renretix.launcher.businesslogic.managers.LauncherSupportFlagManager
import com.renretix.launcher.di.LauncherDI
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The launcher flags stored when the flag requests answer (FlagsInitialization, the country features) are the
 * ones the shop list reads later: LauncherDI hands every caller the same manager.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLauncherFlagsTest {

    @Before
    fun setUp() {
        // The global context and Koin are stopped first so that LauncherDI.init can start its own
        // graph.
        PeyaGlobalContext.stop()
        stopKoin()
        LauncherDI.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * The manager is looked up again on every call. A test that passes therefore shows that all
     * lookups return one instance that keeps its state.
     */
    private fun manager() = PeyaKoinJavaComponent.get(LauncherSupportFlagManager::class.java)

    @Test
    fun aFlagStoredByOneCallerIsReadByAnother() {
        val placeOrdered = LauncherFlags.REST_HOME_PLACE_ORDERED.value
        // A flag that was never stored reads as disabled.
        assertFalse(manager().isEnable(placeOrdered))

        manager().addEnableValue(placeOrdered, true)
        assertTrue(manager().isEnable(placeOrdered))
        // Storing one flag leaves the other flags disabled.
        assertFalse(manager().isEnable(LauncherFlags.REST_LAUNCHER_BANDOLIER_SHOPS.value))

        // A later value for the same flag replaces the earlier one.
        manager().addEnableValue(placeOrdered, false)
        assertFalse(manager().isEnable(placeOrdered))
    }
}
