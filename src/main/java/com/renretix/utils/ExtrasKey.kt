/*
 * Holds one flat table of string constants that callers share, so the code that stores a value and
 * the code that reads it spell the identifier the same way. The object has no state and no
 * methods. Each member is a compile-time constant, so Kotlin and Java callers embed the literal
 * itself, and a changed value only takes effect in code that is recompiled. The values mix
 * snake_case, camelCase, dotted, hyphenated and upper-case forms, and one member is not a key at
 * all, so each value must be copied exactly as written.
 */
package com.renretix.utils

/**
 * No two members share a value. A new constant reusing an existing string would read and overwrite
 * the same entry as the older one wherever both are used with one container.
 */
object ExtrasKey {

    /**
     * This value is snake_case, while CATEGORY_ID further down is the camelCase 'categoryId'.
     * Matching is exact and case-sensitive, so the two never stand for each other.
     */
    const val FOODCATEGORY_ID: String = "foodcategory_id"
    const val FROM_REMINDER: String = "from_reminder"
    const val USER_HASH: String = "user_hash"
    /**
     * The dots are plain characters of the key, not nesting. The same holds for CART_ITEM_DATA and
     * the two REJECTED_CARD keys.
     */
    const val PAYMENT_ORIGIN: String = "payment.origin"
    const val SHOWNOTEFREEDELIVERY: String = "shownotefreedelivery"
    const val HOME_ADDRESS_DELETED: String = "homeAddressDeleted"
    const val PUSH_ORDER_DEEPLINKING: String = "push_order_deeplinking"
    const val RESTAURANT_MENU_DEEPLINKING: String = "restaurant_menu_deeplinking"
    const val RESTAURANT_NAME_DEEPLINKING: String = "restaurant_name_deeplinking"
    const val INFO_RESTAURANT_DEEPLINKING: String = "info_restaurant_deeplinking"
    const val REVIEWS_RESTAURANT_DEEPLINKING: String = "reviews_restaurant_deeplinking"
    /**
     * FEATURED_PRODUCT and FEATURED_PRODUCT_ID are separate entries. FEATURE_PRODUCT_DEEPLINKING
     * two lines down spells its value 'feature_' rather than 'featured_', and that spelling is
     * part of the key.
     */
    const val FEATURED_PRODUCT: String = "featured_product"
    const val FEATURED_PRODUCT_ID: String = "featured_product_id"
    const val FEATURE_PRODUCT_DEEPLINKING: String = "feature_product_deeplinking"
    const val IS_DEEPLINKING: String = "is_deeplinking"
    const val ALREADY_REPRODUCED_SOUND: String = "already_reproduced_sound"
    /**
     * The three APPBOY values share the 'appboy_push' start, but each is a whole, separate string;
     * nothing here matches on prefixes.
     */
    const val APPBOY_PUSH: String = "appboy_push"
    const val APPBOY_SILENT_PUSH: String = "appboy_silent_push"
    const val APPBOY_PUSH_DATA: String = "appboy_push_data"
    const val VIEW_ALL_CELL_TRACKING: String = "viewAllCell"
    const val DISCOUNT_ITEMS_LIST: String = "discount_items_list"
    /**
     * The value carries an 'extra_' prefix that the name lacks. SHOP, ORDER, CITY, STREET,
     * BUSINESS_TYPE, ADDRESS, MENU_PRODUCT, MENU_PRODUCT_OPTION and COUNTRY do the same, while
     * ORDER_ID and SHOP_NAME do not.
     */
    const val SHOP_ID: String = "extra_shop_id"
    const val ORDER_ID: String = "order_id"
    const val ORDER_AMOUNT: String = "order_amount"
    const val ORDER_DATE: String = "order_date"
    /**
     * REORDER, FROMREORDER and ALREADY_ENTERED_RE_ORDER are three unrelated strings, so using the
     * wrong one reads a different entry.
     */
    const val REORDER: String = "reorder"
    const val FROMREORDER: String = "fromreorder"
    const val ALREADY_ENTERED_RE_ORDER: String = "alreadyEnteredReOrder"
    const val TYPE: String = "type"
    /**
     * The value drops the 'logistics' part of the name and is only 'from_my_orders'.
     */
    const val LOGISTICS_FROM_MY_ORDERS: String = "from_my_orders"
    const val ORDER_HASH: String = "order_hash"
    /**
     * This is not a lookup key but a query-parameter fragment starting with '&'. It only forms a
     * valid query when appended to a URL that already contains '?'.
     */
    const val LOGISTICS_PLATFORM: String = "&device=ANDROID"
    const val URL: String = "url"
    const val SHOP_NAME: String = "shop_name"
    const val SHOP: String = "extra_shop"
    const val ORDER: String = "extra_order"
    const val CITY: String = "extra_city"
    const val STREET: String = "extra_street"
    const val FIRSTNAME: String = "first_name"
    const val LASTNAME: String = "last_name"
    const val BUSINESS_TYPE: String = "extra_business_type"
    const val ADDRESS: String = "extra_address"
    const val MENU_PRODUCT: String = "extra_menu_product"
    const val MENU_PRODUCT_OPTION: String = "extra_menu_product_option"
    const val MODIFYING_MENU_PRODUCT: String = "modifying_menu_product"
    const val MODIFYING_PRODUCT_REPEAT_DETAIL: String = "modifying_product_repeat_detail"
    const val CARD_FORM_PAYMENT_METHOD: String = "card_form_payment_method"
    const val CARD_FORM_RESULT: String = "card_form_result"
    const val EMAIL: String = "email"
    const val PHONE: String = "phone"
    const val VALIDATION_MESSAGE: String = "validation_message"
    /**
     * The value reverses the name's word order ('enabled_luhn'), so searching for
     * 'luhn_validation' finds nothing.
     */
    const val LUHN_VALIDATION: String = "enabled_luhn"
    const val HAS_TO_SHOW_POLL: String = "has_to_show_poll"
    const val SMS_VALIDATION: String = "sms_validation"
    /**
     * Only this key and SELECTED_DELIVERY_TIME use the short 'ext_' prefix instead of 'extra_'.
     */
    const val CHECK_LIMIT_BY_BUCKET: String = "ext_check_limit_by_bucket"
    const val QUERY_KEY: String = "query_key"
    const val FILTER_STRING: String = "filter_string"
    const val SEARCH_VALUE: String = "search_value"
    const val FBTOKEN: String = "fb_token"
    const val GO_TO_MY_SETTINGS: String = "go_to_my_settings"
    const val SELECTED_AREA: String = "selected_area"
    /**
     * The value 'somethingHasChanged' shares no words with the constant name. Searches for either
     * will not find the other.
     */
    const val SETTINGS_VALUE_CHANGED: String = "somethingHasChanged"
    const val SELECTED_VERTICAL: String = "selected_vertical"
    const val FRAGMENT_CLOSEABLE: String = "fragment_closeable"
    const val PUSH_TYPE: String = "push_type"
    const val PUSH_RECEIVED: String = "push_received"
    const val IS_NEW_ACCOUNT: String = "is_new_account"
    const val LANGUAGE_CHANGED: String = "language_changed"
    const val OPEN_ORIGIN: String = "open_origin"
    const val OPEN_FROM_DEEPLINK: String = "open_from_deeplink"
    const val DEEP_LINKING_MADE: String = "deeplinking_made"
    const val CURRENT_VERTICAL: String = "current_vertical"
    const val ORDER_STATUS_CONFIRMATION_PREORDER: String = "order_status_confirmation_preorder"
    const val ORDER_STATUS_RECEIPT: String = "order_status_receipt"
    const val ORDER_STATUS_DETAIL: String = "order_status_detail"
    const val ORDER_STATUS_SHOW_FROM_CHAT_PUSH: String = "order_status_show_from_chat_push"
    const val ORDER_STATUS_STATE: String = "order_status_state"
    const val MY_ACCOUNT_ACTION: String = "my_account_action"
    const val CART_ITEM_DATA: String = "cart.item.data"
    const val CREDIT_CARD_ADAPTER: String = "credit_card_adapter"
    const val PICKUP_POINT: String = "pickup_point"
    /**
     * ORIGIN, OPEN_ORIGIN, PAYMENT_ORIGIN, PROGRAM_ORIGIN and MAP_TRACKING_ORIGIN are five
     * distinct keys, and an entry written under one is not seen under another.
     */
    const val ORIGIN: String = "origin"
    const val WEBPAY_TOKEN: String = "webpay_token"
    const val WEBPAY_SESSION_URL: String = "webpay_session_url"
    const val WEBPAY_TRANSACTION_TYPE: String = "webpay_transaction_type"
    const val WEBPAY_PENDING_OPERATION: String = "webpay_pending_operation"
    const val WEBPAY_BASE_INIT_URL: String = "webpay_base_init_url"
    const val SELECTED_CARD_INDEX: String = "selected_card_index"
    const val IS_PAYMENT_PLUS: String = "is_payment_plus"
    const val IS_WALLET_TOPUP: String = "is_wallet_topup"
    const val SEARCH_BY_ADDRESS_LOCATION_ENABLED: String = "location_enabled_at_search_by_address"
    const val VOUCHER_EXCHANGED: String = "voucher_exchanged"
    const val IS_ESPECIALIDAD_POR_MITAD: String = "is_especialidad_por_mitad"
    const val IS_PERSONAL_PIZZA: String = "is_personal_pizza"
    /**
     * The value is camelCase, as are PRODUCT_INDEX and CURRENT_BUTTON_POSITION below; rewriting
     * them to snake_case would change the keys.
     */
    const val CATEGORY_ID: String = "categoryId"
    const val PRODUCT_INDEX: String = "productIndex"
    const val CURRENT_BUTTON_POSITION: String = "currentButtonPosition"
    const val SWIMLANE_TRACKING_DATA: String = "swimlane_tracking_data"
    const val FROM_WIDGET: String = "from_widget"
    const val AREA: String = "area"
    const val LOGISTICS_URL: String = "logistics_url"
    const val TITLE: String = "title"
    /**
     * This is the only value written in upper case, identical to its constant name.
     */
    const val MAP_TRACKING_ORIGIN: String = "MAP_TRACKING_ORIGIN"
    const val SEARCH_FOR_LOCATION: String = "search_for_location"
    const val IS_ONLY_FOR_PICKUP: String = "is_only_for_pickup"
    const val LOGISTICS_CODE: String = "logistics_code"
    const val PAYMENT_METHOD_ONLINE_SELECTED: String = "payment_method_online_selected"
    const val DEEPLINK: String = "deeplink"
    const val GPS_NOTIFICATION: String = "gps_notification"
    /**
     * This is the only hyphenated value in the object.
     */
    const val RETURN_DATA: String = "return-data"
    const val PROGRAM_DOCTYPE_SELECTED: String = "program_doc_type_selected"
    const val PROGRAM_DOCS: String = "program_docs"
    const val PROGRAM_ORIGIN: String = "program_origin"
    /**
     * The value is the singular 'program_list'. PROGRAM_SUCCESS_NAME below maps to plain
     * 'program_name', and PROGRAM_ID_DEEPLINK reorders its words to 'program_deeplink_id'.
     */
    const val PROGRAMS_LIST: String = "program_list"
    const val PROGRAM_INFO: String = "program_info"
    const val PROGRAM_SUCCESS_NAME: String = "program_name"
    const val CHANNEL_DATA: String = "channel_data"
    const val VERTICALS_LIST: String = "verticals_list"
    const val PROGRAM_ID_DEEPLINK: String = "program_deeplink_id"
    const val CURRENT_OPTION_NAME: String = "current_option_name"
    const val PUSHED_STAMP: String = "pushed_stamp"
    const val PUSHED_ACCOUNT: String = "pushed_account"
    const val CAME_FROM_AREAS: String = "came_from_areas"
    const val COME_FROM_SHOP_SHELVE_DETAIL: String = "comeFromShopShelveDetail"
    const val FROM_NEW_HOME: String = "from_new_home"
    const val VOUCHER_CODE: String = "voucher_code"
    const val REGISTER_PAGE: String = "register_page"
    const val MENU_SECTION_TYPE: String = "menu_section_type"
    const val SELECTED_DELIVERY_TIME: String = "ext_selected_delivery_time"
    const val CALENDAR_TIMEOUT: String = "calendar_timeout"
    const val COUNTRY: String = "extra_country"
    const val SEARCH: String = "search"
    const val SETTINGS_CONFIGURATION: String = "settingsConfiguration"
    const val COORDINATES: String = "coordinates"
    const val UPSELLING_ITEM: String = "upselling_item"
    const val HAS_ONLY_ONLINE_PAYMENTS: String = "has_only_online_payments"
    const val REQUIRED_FIELD_RESULT: String = "required_field_result"
    const val REJECTED_CARD: String = "rejected.card"
    const val REJECTED_CARD_REASON: String = "rejected.card.reason"
    const val ANOTHER_SCHEDULE_REQUESTED: String = "another_schedule_requested"
    const val REFERRAL_PROGRAM_IS_DEEPLINK: String = "referral_program_is_deeplink"
    const val REFERRAL_PROGRAM_TERMS_CONDITION: String = "referral_program_terms_condition"
    const val ADDRESS_TYPED: String = "address_typed"
    const val MATCHED_ADDRESS: String = "matched_address"
    const val SUGGESTED_ADDRESS: String = "suggested_address"
    const val USER_ADDRESS_STATE: String = "user_address_state"
    const val CHANNEL_LIST: String = "channel_list"
    const val CHANNEL_QUERY: String = "channel_query"
    const val SWIMLANE_CODE: String = "swimlane_code"
    const val SWIMLANE_VERTICAL: String = "swimlane_vertical"
    const val IS_FROM_LOGIN: String = "is_from_login"
    const val IS_FROM_CHANNEL: String = "is_from_channel"
    /**
     * The value starts with the plural 'channels_', unlike the other channel keys.
     */
    const val CHANNEL_NAME: String = "channels_name"
    const val IS_FROM_CART: String = "is_from_cart"
    const val VERSIONING: String = "versioning"
    const val IS_PIZZA_PIZZA: String = "is_pizza_pizza"
    const val AGE_VALIDATE_PRODUCT_NOT_ADDED: String = "age_validate_product_not_added"
    const val BANNER_ID: String = "banner_id"
    /**
     * The value 'chain_name' adds a suffix that the constant name lacks.
     */
    const val CHAIN: String = "chain_name"
    const val CHANNEL_SELECTED: String = "channel_selected"
    const val REQUESTED_RESULT_FROM_ACTIVITY: String = "requestedResultFromActivity"
}
