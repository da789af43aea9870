/*
 * Builds a summary string of how many shops there are for each business type, as type-and-count
 * pairs in order of first appearance. For shops with types A, B, A the result is "A,2|B,1". An
 * empty list or any failure gives an empty string.
 */
package com.renretix.shoplist.ui.presenter.swimlanesManager

import com.renretix.models.models.shopping.Shop

class SwimlaneHelper {
    companion object {

        private fun containsData(dataTrackings: ArrayList<DataTracking>, businessType: String): Boolean {
            var contain = false
            // Scans the whole list without stopping early and returns true if any entry already
            // has this business type.
            dataTrackings.forEach { v -> if (v.businessType == businessType) contain = true }
            return contain
        }

        private fun countSwimlaneByBusinessType(businessType: String, shops: List<*>): Int {
            var count = 0
            // This rescans all shops for each new business type, so the work grows with the number
            // of shops times the number of distinct types.
            shops.forEach { v -> if ((v as Shop).businessType.value == businessType) count += 1 }
            return count
        }

        private fun splitDataTracking(dataTrackings: ArrayList<DataTracking>): String {
            val stringBuilder = StringBuilder()
            dataTrackings.forEach { v ->
                stringBuilder.append(v.businessType)
                stringBuilder.append(",")
                stringBuilder.append(v.quantity)
                stringBuilder.append("|")
            }

            // Drop the trailing separator
            return if (stringBuilder.isNotEmpty()) {
                // Removes the "|" left after the last pair.
                stringBuilder.toString().dropLast(1)
            } else {
                stringBuilder.toString()
            }
        }

        @JvmStatic
        fun splitContentWithSwimlane(shops: List<*>): String {
            // A null or non-Shop element makes the cast throw, and then the exception is printed
            // and "" is returned instead of a partial result.
            try {
                val dataTrackings = ArrayList<DataTracking>()
                shops.forEach { v ->
                    if (!containsData(dataTrackings, (v as Shop).businessType.value)) {
                        dataTrackings.add(
                            DataTracking(
                                businessType = (v as Shop).businessType.value,
                                quantity = countSwimlaneByBusinessType(v.businessType.value, shops)
                            )
                        )
                    }
                }

                return splitDataTracking(dataTrackings)

            } catch (ex: Exception) {
                ex.printStackTrace()
                return ""
            }

        }
    }

    private class DataTracking (var businessType: String, var quantity: Int)

}
