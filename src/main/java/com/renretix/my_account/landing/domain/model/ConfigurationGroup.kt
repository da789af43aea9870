package com.renretix.my_account.landing.domain.model

/**
 * A titled group of options on the account landing; each option opens its link.
 */
data class ConfigurationGroup(val title: String, val options: List<ConfigurationOption>)

data class ConfigurationOption(val title: String, val link: String, val flag: String? = null)
