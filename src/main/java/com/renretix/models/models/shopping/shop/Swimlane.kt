package com.renretix.models.models.shopping.shop

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.renretix.models.enums.SwimlaneViewModelType
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.models.models.shopping.RepeatOrderBasicInfo
import com.renretix.models.models.shopping.Shop
import java.io.Serializable

/**
 * A swimlane of the home: a titled row of shops, products or categories.
 */
@JsonAdapter(Swimlane.ItemsOfItsType::class)
class Swimlane : Serializable {
    var code: String? = null
    var name: String? = null
    var type: SwimlaneViewModelType? = null
    var strategy: String? = null
    var isPersonalized: Boolean = false
    var viewAll: Boolean = false
    var items: List<Any> = emptyList()
    var productToProductLists: List<ProductToProductList> = emptyList()

    /**
     * Whether the swimlane shows products.
     */
    fun isProduct(): Boolean = type == SwimlaneViewModelType.PRODUCTS || type == SwimlaneViewModelType.ANY_PRODUCT

    /**
     * A product of the swimlane and the shop that sells it.
     */
    class ProductToProductList : Serializable {
        var productId: Long = 0
        var shopId: Long = 0
    }

    /**
     * Reads a swimlane as the services send it: its items are of the kind its type shows (the shops of the
     * partners' rows, the featured products, the categories, ...), as the swimlanes' view holders bind them.
     */
    class ItemsOfItsType : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
            val swimlanes = gson.getDelegateAdapter(this, type)
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T) = swimlanes.write(out, value)

                override fun read(reader: JsonReader): T {
                    val json = gson.getAdapter(JsonElement::class.java).read(reader)
                    val swimlane = swimlanes.fromJsonTree(json)
                    (swimlane as Swimlane).type?.let { ITEM_TYPES[it] }?.let { itemType ->
                        swimlane.items = json.asJsonObject.getAsJsonArray("items")?.map { gson.fromJson(it, itemType) } ?: emptyList()
                    }
                    return swimlane
                }
            }
        }
    }

    private companion object {
        val ITEM_TYPES = mapOf(
            SwimlaneViewModelType.PARTNERS to Shop::class.java,
            SwimlaneViewModelType.LAST_PARTNERS to Shop::class.java,
            SwimlaneViewModelType.PRODUCTS to FeaturedProduct::class.java,
            SwimlaneViewModelType.ANY_PRODUCT to FeaturedProduct::class.java,
            SwimlaneViewModelType.PRODUCTS_SHELVES to FeaturedProduct::class.java,
            SwimlaneViewModelType.CATEGORIES to FoodCategoryViewModel::class.java,
            SwimlaneViewModelType.REPEAT_ORDER to RepeatOrderBasicInfo::class.java,
            SwimlaneViewModelType.ORDER_STATUS to OrderInProgress::class.java
        )
    }
}
