/*
 * Base content type that carries an optional title for subclasses to extend.
 */
package com.renretix.core.backendframework.entities.domain

open class Content {
    var title: String? = null
}
