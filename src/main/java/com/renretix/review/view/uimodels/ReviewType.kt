package com.renretix.review.view.uimodels

/**
 * What is rated: the rider (thumbs and poll) or, for the other verticals, the order (1 to 5 stars).
 */
enum class ReviewType {
    RIDER,
    VERTICALS
}
