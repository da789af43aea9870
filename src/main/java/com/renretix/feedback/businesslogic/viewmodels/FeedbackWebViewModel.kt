/*
 * Builds the feedback page URL from feedbackData. The demo flavor picks the staging base, and
 * otherwise the production base is used. The query appended to it holds the country, every
 * feedbackData entry except origin (URL-encoded) and a fixed language parameter. feedbackData must
 * be assigned before getFeedbackUrl is called.
 */
package com.renretix.feedback.businesslogic.viewmodels

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.commons.properties.AppProperties
import com.renretix.models.location.repositories.LocationDataRepository
import java.net.URLEncoder

class FeedbackWebViewModel(
  private val appProperties: AppProperties,
  private val locationDataRepository: LocationDataRepository
) : BaseViewModel() {

  var feedbackData: Map<String, String> = mutableMapOf()

  private fun encodePreselected(value: String): String {
    // Code and text are encoded separately so the colon stays literal, e.g. "a b:c&d" becomes
    // "a+b:c%26d"; a value without a colon yields itself on both sides, e.g. "x" becomes "x:x".
    val code = value.substringBefore(":")
    val text = value.substringAfter(":")
    return "${URLEncoder.encode(code, Charsets.UTF_8.name())}:${URLEncoder.encode(text, Charsets.UTF_8.name())}"
  }

  private fun getBaseUrl(): String {
    val baseUrl = if (appProperties.isDemoFlavor()) {
      BASE_URL_STG + getQueryParams()
    } else {
      BASE_URL_PROD + getQueryParams()
    }
    return baseUrl
  }

  private fun getQueryParams(): String {
    // Entries are joined in the map's iteration order, and keys are URL-encoded just like values.
    val queryParams = feedbackData
      .filterKeys { it != ORIGIN }
      .entries.joinToString("&") {
        val encodedValue = if (it.key == PRESELECTED) encodePreselected(it.value) else URLEncoder.encode(it.value, Charsets.UTF_8.name())
        "${URLEncoder.encode(it.key, Charsets.UTF_8.name())}=$encodedValue"
      }
    val countryCode = locationDataRepository.getCountryCode()
    // The country code goes in unencoded after a dot, e.g. "c=.mx".
    val countryParam = "c=.$countryCode"
    // With empty feedbackData the middle part is empty, giving "c=.mx&&language=es".
    return "$countryParam&$queryParams&language=$LANGUAGE"
  }

  fun getFeedbackUrl(): String = getBaseUrl()

  companion object {
    private const val ORIGIN = "origin"
    private const val PRESELECTED = "preselected"
    private const val LANGUAGE = "es"
    private const val BASE_URL_PROD = "https://web-apps.delivery.example/feedback/dynamic?"
    private const val BASE_URL_STG = "https://stg-web-apps.delivery.example/feedback/dynamic?"
  }
}
