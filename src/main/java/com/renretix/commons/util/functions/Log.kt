/*
 * Holds a lazily resolved reporter, null when none is registered.
 */
package com.renretix.commons.util.functions

import com.renretix.di.core.PeyaKoinComponent

object Log : PeyaKoinComponent {

    val reporter: CoroutineReporterInterface? by getKoin().injectOrNull()
}
