package com.renretix.orderstatus.utils.enums

/**
 * Keys of the parameters of the feedback survey action.
 */
enum class ParamKeys(val value: String) {
    SURVEY_ID("surveyId"),
    RESOURCE_ID("resourceId")
}
