/*
 * Binds the CheckoutFwfDataSource interface to a CheckoutFwfDataSourceImpl built with no
 * arguments, so consumers request the interface type.
 */
package com.renretix.checkout.di

import com.renretix.checkout.services.repositories.CheckoutFwfDataSource
import com.renretix.checkout.services.repositories.CheckoutFwfDataSourceImpl
import org.koin.core.definition.Definition

internal val CheckoutFwfDataSourceDefinition: Definition<CheckoutFwfDataSource> = {
    CheckoutFwfDataSourceImpl()
}
