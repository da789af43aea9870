/*
 * Koin definition function that builds OrderStatusReceiptConverter on top of the
 * OrderStatusReceiptWrapper resolved from the scope, so the wrapper must be registered as well.
 */
package com.renretix.koin

import com.renretix.converters.orderstatus.receipt.OrderStatusReceiptConverter
import com.renretix.converters.orderstatus.receipt.OrderStatusReceiptWrapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OrderStatusReceiptConverterDefinition : Function2<Scope, DefinitionParameters, OrderStatusReceiptConverter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrderStatusReceiptConverter {
        // The wrapper is resolved again on every call to this definition.
        return OrderStatusReceiptConverter(
            scope.get<OrderStatusReceiptWrapper>()
        )
    }
}
