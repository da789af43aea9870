package com.renretix.models.results

import java.io.Serializable

/**
 * A chain's (group's) result when its shop list comes back empty: what the chain's zero-results
 * view is loaded with.
 */
class GroupsResultNode(val name: String) : Serializable
