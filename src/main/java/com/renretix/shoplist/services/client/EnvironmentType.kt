/*
 * Lists three named environment values: MOCK, DEV and APP.
 */
package com.renretix.shoplist.services.client

enum class EnvironmentType {
    MOCK, DEV, APP
}
