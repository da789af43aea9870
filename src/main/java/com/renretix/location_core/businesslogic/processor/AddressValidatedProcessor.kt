package com.renretix.location_core.businesslogic.processor

/**
 * One step of the chain that resolves the user's location; see [ResolveLocationFlowProcessor].
 */
interface AddressValidatedProcessor : ResolveLocationFlowProcessor
