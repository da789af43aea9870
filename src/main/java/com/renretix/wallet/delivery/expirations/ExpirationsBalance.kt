package com.renretix.wallet.delivery.expirations

import com.renretix.wallet.domain.entities.Expiration
import com.renretix.wallet.infrastructure.DateManager

/**
 * What the balance says about the amounts that expire: which [case] it is, the amount to tell
 * and the date (seconds since the epoch) it expires.
 */
data class ExpirationsBalance(
    val case: Case,
    val amount: Double? = null,
    val expireDate: Long = 0L
) {
    enum class Case { EMPTY, ONE, ONE_NEARLY, MANY, MANY_BUT_ONE_NEARLY, MANY_AND_MANY_NEARLY }

    companion object {
        /**
         * From the coming expirations, soonest first: one or many, and how many of them expire
         * this week (nearly). Many expiring this week tell their sum.
         */
        fun from(expirations: List<Expiration>, dateManager: DateManager): ExpirationsBalance {
            if (expirations.isEmpty()) return ExpirationsBalance(Case.EMPTY)
            val sorted = expirations.sortedBy { it.timestamp }
            val nearly = sorted.filter { dateManager.isSameWeek(it.timestamp) }
            val first = sorted.first()
            return when {
                sorted.size == 1 ->
                    ExpirationsBalance(if (nearly.isEmpty()) Case.ONE else Case.ONE_NEARLY, first.amount, first.timestamp)
                nearly.isEmpty() -> ExpirationsBalance(Case.MANY, first.amount, first.timestamp)
                nearly.size == 1 -> ExpirationsBalance(Case.MANY_BUT_ONE_NEARLY, nearly[0].amount, nearly[0].timestamp)
                else -> ExpirationsBalance(Case.MANY_AND_MANY_NEARLY, nearly.sumOf { it.amount }, nearly[0].timestamp)
            }
        }
    }
}
