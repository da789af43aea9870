/*
 * The HTTP methods a logged request can have; each value is the method's name.
 */
package com.renretix.logger.businesslogic.storage.entity

enum class RequestType(val value: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    PATCH("PATCH"),
    DELETE("DELETE"),
    HEAD("HEAD"),
    OPTIONS("OPTIONS")
}
