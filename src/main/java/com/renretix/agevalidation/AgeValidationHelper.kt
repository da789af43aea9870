package com.renretix.agevalidation

import com.renretix.models.models.shopping.product.MenuProduct

/**
 * Auxiliar class to help to check if a MenuProduct require age check
 */
class AgeValidationHelper {
    companion object {
        /**
         * checks if a MenuProduct require age check, including its selected option details
         * @param menuProduct a menu product to age validate
         * @return true if is required to show age check modal
         */
        @JvmStatic
        fun requireAgeCheck(menuProduct: MenuProduct): Boolean {
            // A product-level flag is enough on its own, so the options are not scanned.
            if (menuProduct.isRequiresAgeCheck) {
                return true
            }
            // Only selected option details count. An unselected detail that requires an age check
            // does not trigger the modal.
            for (option in menuProduct.options) {
                for (detail in option.details) {
                    if (detail.isSelected && detail.isRequiresAgeCheck) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
