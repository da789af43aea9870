package com.renretix.cart.service.repository.models

/** The reward types a cart reward's type names. */
enum class RewardType {
    CASHBACK
}
