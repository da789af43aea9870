/*
 * Adds a shop to the user's favorites through ProfileRepository when add is true and removes it
 * otherwise; a null shopId is passed on unchanged.
 */
package com.renretix.customercomms.channels

import com.renretix.servicecore.repositories.ProfileRepository

class UserFavoriteManager(private val profileRepository: ProfileRepository) {

    fun updateUserFavorite(shopId: Long?, add: Boolean) {
        if (add) {
            profileRepository.addUserFavorite(shopId)
        } else {
            profileRepository.deleteUserFavorite(shopId)
        }
    }
}
