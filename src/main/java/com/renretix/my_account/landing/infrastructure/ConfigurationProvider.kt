package com.renretix.my_account.landing.infrastructure

/**
 * The landing's configuration as it ships with the app: groups of options, each with the key of
 * its text, the link it opens and, optionally, the flag that must be on for it to show.
 */
class ConfigurationProvider {
    fun getConfiguration(): String = LOCAL_CONFIGURATION

    private companion object {
        const val LOCAL_CONFIGURATION = """[
  {"title": "my_account_group_profile", "items": [
    {"title": "my_account_personal_info", "link": "renretix://my-account/personal-info"}
  ]},
  {"title": "my_account_group_benefits", "items": [
    {"title": "my_account_coupons", "link": "renretix://mycoupons", "flag": "and-my-account-coupons"}
  ]}
]"""
    }
}
