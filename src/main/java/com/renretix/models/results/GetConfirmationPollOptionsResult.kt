package com.renretix.models.results

import com.renretix.models.models.Poll
import java.io.Serializable

/**
 * The exit poll's options for a country.
 */
data class GetConfirmationPollOptionsResult(val poll: ArrayList<Poll> = ArrayList()) : Serializable
