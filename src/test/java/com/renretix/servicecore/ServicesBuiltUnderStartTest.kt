/*
 * Starts the real application under its own runner with a local backend installed, then scans
 * target/classes for compiled interfaces whose bytes mention the ServiceInfo annotation's internal
 * class name. For each such interface it takes the Kotlin functions carrying @ServiceInfo and asks
 * the ApiClient from Koin to create the service for that call. Every exception thrown becomes one
 * line naming the interface, the function and the error. The test passes only if more than 100
 * calls were found and the joined failure text is empty, so all failing calls appear together in
 * one assertion message.
 */
package com.renretix.servicecore

import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.di.ext.getKoin
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.core.ApiClient
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.reflect.full.declaredFunctions

/**
 * Under the app's start, servicecore's ApiClient (its Generator) builds every Retrofit service of the app for each
 * call that names its base URL with @ServiceInfo: a call without @ParseVersion would be refused when first made.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class ServicesBuiltUnderStartTest {

    /**
     * Installed on the application at the start of the test and removed again by tearDown after
     * each test.
     */
    private val server = LocalBackend()

    @After
    fun tearDown() = server.uninstall()

    @Test
    fun everyServiceCallOfTheAppIsBuiltByTheApiClient() {
        val app = RuntimeEnvironment.getApplication()
        server.install(app)
        val apiClient = app.getKoin().get<ApiClient>()
        // The annotation's name in JVM internal form, with slashes for dots, which is how it
        // appears in the constant pool of any class that uses it: a.b.ServiceInfo becomes
        // a/b/ServiceInfo.
        val marker = ServiceInfo::class.java.name.replace('.', '/').toByteArray()
        val classes = File("target/classes")
        // The byte search is only a prefilter. Classes are loaded without being initialised (the
        // false argument), and anything that is not an interface is dropped, such as the
        // annotation class itself. A path relative to target/classes, with its separators turned
        // into dots, becomes the binary class name.
        val services = classes.walk().filter { it.name.endsWith(".class") && contains(it.readBytes(), marker) }
            .map { Class.forName(it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.'), false, javaClass.classLoader) }
            .filter { it.isInterface }.toList()

        val calls = services.flatMap { service ->
            service.kotlin.declaredFunctions.filter { call -> call.annotations.any { it is ServiceInfo } }.map { service to it }
        }
        val failures = calls.mapNotNull { (service, call) ->
            runCatching { apiClient.create(service.kotlin, call) }.exceptionOrNull()?.let { "${service.name}.${call.name}: $it" }
        }
        // Guards against a scan that finds nothing, which would leave failures empty and let the
        // test pass without checking any call.
        assertTrue(calls.size > 100)
        assertEquals("", failures.joinToString("\n"))
    }

    /**
     * Sliding comparison that tries every start offset from 0 to bytes.size - part.size. If part
     * is longer than bytes, the range is empty and the result is false.
     */
    private fun contains(bytes: ByteArray, part: ByteArray) =
        (0..bytes.size - part.size).any { start -> part.indices.all { bytes[start + it] == part[it] } }
}
