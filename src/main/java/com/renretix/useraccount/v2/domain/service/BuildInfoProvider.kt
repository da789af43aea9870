/*
 * Tells whether the build is production; FlagUrlBuilder chooses its image path from this.
 */
package com.renretix.useraccount.v2.domain.service

interface BuildInfoProvider {
    val isProd: Boolean
}
