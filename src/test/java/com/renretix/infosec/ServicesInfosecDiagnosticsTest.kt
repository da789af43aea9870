/*
 * Builds a Koin graph with stub AppProperties, the logger and the flags module, then starts
 * InfosecDI and gets its Infosec. With the root-diagnosis flag on, initDiagnostics launches a job
 * that the test joins. The Base64 result is then decoded back into a string of 0 and 1 characters
 * and read by position. With the flag left off, the result is the plain text "Disabled". tearDown
 * sets the flag back to false before stopping Koin.
 */
package com.renretix.infosec

import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fwf.di.FwfDI
import com.renretix.infosec.provider.InfosecDI
import com.renretix.infosec.utils.Base2StringRepresentationToBase64Coder
import com.renretix.infosec.utils.Infosec
import com.renretix.infosec.utils.InfosecFwfFlags
import com.renretix.infosec.utils.InfosecImpl
import com.renretix.logger.di.LoggerDI
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The device checks the Application starts through InfosecDI: they run only when their feature
 * flag is on, and then leave one bit a check after the format version, the last bit being set
 * when any check found root.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesInfosecDiagnosticsTest {

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        // The graph starts with the Android context and the stub properties. The logger, the flags
        // module and InfosecDI are then added onto it, in that order.
        startKoinPeya {
            androidContext(app)
            modules(module { single<AppProperties> { appProperties } })
        }
        LoggerDI.init(app)
        PeyaGlobalContext.get().modules(FwfDI.fwfModule)
        InfosecDI.init(app)
    }

    @After
    fun tearDown() {
        FunWithFlags.getInstance().setFeature(InfosecFwfFlags.FLAG_PERFORM_ROOT_DIAGNOSIS.key, FWFResult(false, null, null, false))
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun flaggedDiagnosticsEncodeOneBitPerCheckAndTheOverallVerdict() {
        FunWithFlags.getInstance().setFeature(InfosecFwfFlags.FLAG_PERFORM_ROOT_DIAGNOSIS.key, FWFResult(true, null, null, false))
        // Cast to InfosecImpl to reach diagnosticJob.
        val infosec = PeyaGlobalContext.get().koin.get<Infosec>() as InfosecImpl

        infosec.initDiagnostics()
        // Joining the job makes the result final before it is read. runBlocking holds the test
        // thread until the job ends.
        runBlocking { infosec.diagnosticJob!!.join() }

        // Decoding requires opt-in on this coder. The decoded string holds one character per bit.
        @OptIn(Base2StringRepresentationToBase64Coder.RequiresOptInDiagnosticDecodingApi::class)
        val bits = Base2StringRepresentationToBase64Coder()
            .decodeBase64ToBinaryStringRepresentation(infosec.getDiagnosticsResultBase64Representation())
        // Characters 0 to 7 are the format version, 8 to 14 are seven checks, and 15 is the
        // verdict. The checks depend on the machine, so the test only requires the verdict to be 1
        // exactly when some check is 1.
        assertEquals("00000001", bits.substring(0, 8))
        val checks = bits.substring(8, 15)
        val overall = bits[15]
        assertEquals(if ('1' in checks) '1' else '0', overall)
    }

    @Test
    fun diagnosticsStayOffWithoutTheFlag() {
        // The flag is not turned on here, so the diagnostics do not run and the result is the
        // fixed text.
        val infosec = PeyaGlobalContext.get().koin.get<Infosec>()
        infosec.initDiagnostics()
        assertEquals("Disabled", infosec.getDiagnosticsResultBase64Representation())
    }

    /**
     * A stub for the DOMI platform, at version 7.1.0 (code 71), for which isThisPlatform is true
     * only for DOMI. It is initialised when the test instance is constructed, so it is ready
     * before setUp binds it.
     */
    private val appProperties = object : AppProperties {
        override fun appDBName() = "test.db"
        override fun appParamId() = "param"
        override fun getAppName() = "Test"
        override fun getAppNotificationIcon() = 0
        override fun getAppPlatform() = AppPlatform.DOMI
        override fun isThisPlatform(platform: AppPlatform) = platform == AppPlatform.DOMI
        override fun getDeviceId() = "device"
        override fun getDeviceIdLegacy() = "legacy"
        override fun getDeviceData() = "data"
        override fun getSolidityFlavor() = "solidity"
        override fun getVersionCode() = 71L
        override fun getVersionName() = "7.1.0"
        override fun isAppDebug() = false
        override fun isDemoFlavor() = false
        override fun isNightFlavor() = false
        override fun shouldCallConfig() = false
    }
}
