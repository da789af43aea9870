/*
 * Holds the texts and click actions an error screen shows, built either directly or through the
 * fluent Builder, whose setters each return the same Builder so calls chain before build(). The
 * secondary label and secondary action are optional and default to null.
 */
package com.renretix.checkout.view.customviews.error

data class ErrorDataConfig(
    val title: String,
    val description: String,
    val primaryCta: String,
    val secondaryCta: String? = null,
    val primaryAction: ErrorViewAction,
    val secondaryAction: ErrorViewAction? = null
) {

    /**
     * title, description, primaryCta and primaryAction are lateinit, so build() throws
     * UninitializedPropertyAccessException if any of them was never set; the two secondary fields
     * may stay null.
     */
    class Builder {
        private lateinit var title: String
        private lateinit var description: String
        private lateinit var primaryCta: String
        private var secondaryCta: String? = null
        private lateinit var primaryAction: ErrorViewAction
        private var secondaryAction: ErrorViewAction? = null

        fun build() = ErrorDataConfig(title, description, primaryCta, secondaryCta, primaryAction, secondaryAction)

        fun description(description: String): Builder {
            this.description = description
            return this
        }

        fun primaryAction(primaryAction: ErrorViewAction): Builder {
            this.primaryAction = primaryAction
            return this
        }

        fun primaryCta(primaryCta: String): Builder {
            this.primaryCta = primaryCta
            return this
        }

        fun secondaryAction(secondaryAction: ErrorViewAction?): Builder {
            this.secondaryAction = secondaryAction
            return this
        }

        fun secondaryCta(secondaryCta: String): Builder {
            this.secondaryCta = secondaryCta
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }
    }
}
