package com.renretix.home_bdui.di

import com.google.gson.JsonElement
import com.renretix.tracking.storage.converter.StaticGson

/**
 * A feed of deep-linked components: fetched from the endpoint, its page under the page key, each
 * item read by its type into the model class registered for it and made into its component.
 */
class DeeplinkFeedHandler internal constructor(
    val endpoint: String,
    val pageKey: String,
    val isFeedPage: Boolean,
    private val factories: Map<String, (JsonElement) -> Any>
) {
    /** The component of an item of this type; null for a type no one registered. */
    fun create(type: String, item: JsonElement): Any? = factories[type]?.invoke(item)
}

class DeeplinkHandlerBuilder(private val endpoint: String, private val pageKey: String) {

    private var feedPage = false
    private val factories = mutableMapOf<String, (JsonElement) -> Any>()

    /** The page key names a page of the feed, not a single item. */
    fun setFeedPageKey(): DeeplinkHandlerBuilder = apply { feedPage = true }

    fun <M, C : Any> setType(type: String, modelClass: Class<M>, create: (M) -> C): DeeplinkHandlerBuilder = apply {
        factories[type] = { item -> create(StaticGson.gson.fromJson(item, modelClass)) }
    }

    fun build(): DeeplinkFeedHandler = DeeplinkFeedHandler(endpoint, pageKey, feedPage, factories.toMap())
}
