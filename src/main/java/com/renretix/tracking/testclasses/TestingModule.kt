/*
 * Provides a Koin module that binds Sender to a single FakeSender instance.
 */
package com.renretix.tracking.testclasses

import com.renretix.tracking.internal.Sender
import org.koin.dsl.module

val testingModule = module {
    single<Sender> { FakeSender() }
}
