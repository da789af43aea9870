/*
 * Searches the user's saved addresses with the query and maps every match to a prediction tagged
 * FROM_MY_ADDRESSES.
 */
package com.renretix.location_flows.businesslogic.usecases.predictions

import com.renretix.location_flows.businesslogic.entities.PredictionOrigin
import com.renretix.location_flows.businesslogic.entities.SearchPrediction
import com.renretix.location_flows.businesslogic.usecases.address.SearchMyAddressByQuery

internal class GetPredictionsFromUserAddressesImpl(
    private val searchMyAddressByQuery: SearchMyAddressByQuery
) : GetPredictionsFromUserAddresses {
    override suspend fun invoke(query: String): List<SearchPrediction> {

        val myAddresses = searchMyAddressByQuery(query)

        // map the addresses to SearchPrediction
        return myAddresses.map {
            // The alias is the title when it is set, else the door-number address. The subtitle
            // always keeps the comma, so a null cityName leaves empty text after it. The id is
            // converted to a string.
            SearchPrediction(
                title = it.alias ?: it.toDoorNumberAddressString(),
                subtitle = "${it.toDoorNumberAddressString()}, ${it.cityName ?: ""}",
                id = it.id.toString(),
                origin = PredictionOrigin.FROM_MY_ADDRESSES
            )
        }
    }
}
