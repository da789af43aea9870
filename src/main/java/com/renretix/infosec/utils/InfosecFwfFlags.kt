package com.renretix.infosec.utils

/**
 * The feature flags of infosec.
 */
enum class InfosecFwfFlags(val key: String) {
    FLAG_PERFORM_ROOT_DIAGNOSIS("infosec-perform-root-diagnosis")
}
