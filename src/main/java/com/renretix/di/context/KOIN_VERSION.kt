/*
 * Lists Koin versions, each paired with its version string.
 */
package com.renretix.di.context

enum class KOIN_VERSION(val version: String) {
    V_2_0_1("2.0.1"),
    V_2_1_6("2.1.6"),
    V_2_2_2("2.2.2")
}
