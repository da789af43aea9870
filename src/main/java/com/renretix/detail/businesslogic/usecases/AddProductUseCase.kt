package com.renretix.detail.businesslogic.usecases

import com.renretix.models.cart.CartRepository
import com.renretix.detail.entities.domain.Product
import com.renretix.models.cart.data.ProductAddInfo

/**
 * Adds a product to the cart and reports what the cart made of it.
 */
class AddProductUseCase(
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(product: Product): ProductAddInfo =
        cartRepository.addProduct(com.renretix.models.cart.data.Product(product.data!!))

}
