/*
 * Parses the landing's JSON array of groups. Each title key is looked up through the TextProvider,
 * while links and flags are kept as written.
 */
package com.renretix.my_account.landing.infrastructure

import com.renretix.my_account.landing.domain.model.ConfigurationGroup
import com.renretix.my_account.landing.domain.model.ConfigurationOption
import org.json.JSONArray

/**
 * Turns the configuration's JSON into groups, their keys into the texts shown.
 */
class ConfigurationParser(private val textProvider: TextProvider) {
    fun parse(json: String): List<ConfigurationGroup> {
        val groups = JSONArray(json)
        return (0 until groups.length()).map { g ->
            val group = groups.getJSONObject(g)
            // A group without items becomes an empty group, and LocalConfigurationService later
            // drops it.
            val items = group.optJSONArray("items") ?: JSONArray()
            ConfigurationGroup(
                title = textProvider.getText(group.getString("title")),
                options = (0 until items.length()).map { i ->
                    val item = items.getJSONObject(i)
                    // A missing title or link makes getString throw JSONException. A missing flag
                    // gives null, and an option with a null flag is always shown.
                    ConfigurationOption(
                        title = textProvider.getText(item.getString("title")),
                        link = item.getString("link"),
                        flag = if (item.has("flag")) item.getString("flag") else null
                    )
                }
            )
        }
    }
}
