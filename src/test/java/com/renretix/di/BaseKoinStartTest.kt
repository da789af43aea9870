/*
 * Each test clears both PeyaGlobalContext and Koin's global context before and after it runs, so
 * its first startKoinPeya call is always a first start. One test starts with an Android context
 * and a String module, then starts again with only an Integer module, and reads both types back
 * through PeyaKoinJavaComponent. The other test checks that a first start without a context
 * throws.
 */
package com.renretix.di

import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.java.PeyaKoinJavaComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** startKoinPeya starts Koin once with the context, and later calls only add their modules to it. */
@RunWith(RobolectricTestRunner::class)
class BaseKoinStartTest {

    @Before
    fun setUp() {
        // Both contexts are stopped because PeyaGlobalContext keeps its own handle beside Koin's
        // global one, and a handle left from an earlier test would turn this test's first start
        // into a later one.
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun secondStartAddsModulesToTheFirstApplication() {
        val app = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module { single { "first" } })
        }
        // This handle is kept so the test can check by identity that the second call reuses the
        // same application.
        val first = PeyaGlobalContext.get()
        startKoinPeya {
            modules(listOf(module { single { 42 } }))
        }

        assertSame(first, PeyaGlobalContext.get())
        // The String comes from the first call's module and the Integer from the second, so both
        // modules must resolve from the one container; Integer::class.java is passed because this
        // getter takes a Java class.
        assertEquals("first", PeyaKoinJavaComponent.get(String::class.java))
        assertEquals(42, PeyaKoinJavaComponent.get(Integer::class.java).toInt())
    }

    /**
     * Any exception satisfies the test, so it pins the failure but not its type.
     */
    @Test(expected = Exception::class)
    fun firstStartWithoutContextFails() {
        startKoinPeya {
            modules(module { single { "x" } })
        }
    }
}
