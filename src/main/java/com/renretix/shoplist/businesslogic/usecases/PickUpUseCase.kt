package com.renretix.shoplist.businesslogic.usecases

/**
 * The pick-up use cases that load partners: how many they ask for at most.
 */
abstract class PickUpUseCase {
    companion object {
        const val DEFAULT_MAX = 100
    }
}
