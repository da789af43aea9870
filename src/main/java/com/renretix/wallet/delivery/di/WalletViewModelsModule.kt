/*
 * Registers six wallet view models with Koin by building each factory definition by hand in the
 * module's root scope. Every block follows the same order: a lambda resolves the view model's
 * dependencies from the requesting scope, a BeanDefinition wraps it as a factory, the definition
 * is saved, and then it is flagged as a view model. Dependencies are looked up only when a view
 * model is created, not when this module is invoked.
 */
package com.renretix.wallet.delivery.di

import com.renretix.commons.properties.AppProperties
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.wallet.delivery.balance.BalanceViewModel
import com.renretix.wallet.delivery.corporate.CorporateEmailWebViewModel
import com.renretix.wallet.delivery.corporate.utils.HostProvider
import com.renretix.wallet.delivery.expirations.ExpirationsViewModel
import com.renretix.wallet.delivery.kyc.KycViewModel
import com.renretix.wallet.delivery.movements.MovementsViewModel
import com.renretix.wallet.delivery.top_up.TopUpViewModel
import com.renretix.wallet.domain.actions.DeleteCard
import com.renretix.wallet.domain.actions.GetCardConfig
import com.renretix.wallet.domain.actions.GetCheckoutDetails
import com.renretix.wallet.domain.actions.GetExpirations
import com.renretix.wallet.domain.actions.GetKycCompliance
import com.renretix.wallet.domain.actions.GetKycForm
import com.renretix.wallet.domain.actions.GetKycOccupations
import com.renretix.wallet.domain.actions.GetKycTaxIdSuggestion
import com.renretix.wallet.domain.actions.GetKycTaxIdValidation
import com.renretix.wallet.domain.actions.GetPaymentMethod
import com.renretix.wallet.domain.actions.GetTopUpPaymentMethods
import com.renretix.wallet.domain.actions.GetWalletBalance
import com.renretix.wallet.domain.actions.GetWalletMovements
import com.renretix.wallet.domain.actions.PostKycComplianceProfile
import com.renretix.wallet.domain.actions.PostTopUpConfirmation
import com.renretix.wallet.infrastructure.DateManager
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

internal class WalletViewModelsModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val rootScope = module.rootScope
        // All six definitions share this empty list, so with no secondary types each view model
        // resolves only by its own class.
        val secondaryList = emptyList<KClass<Any>>()
        
        // Factory lambdas ignore their DefinitionParameters, so callers cannot pass construction
        // arguments. Each scope.get throws if its type has no definition in any loaded module.
        val balanceFactory = { scope: Scope, params: DefinitionParameters ->
            BalanceViewModel(
                scope.get<GetWalletBalance>(),
                scope.get<FwfExecutor>()
            )
        }
        
        // Kind.Factory builds a new BalanceViewModel on every resolution. The null qualifier
        // leaves it as the single unqualified definition for that class, and its options come from
        // module.makeOptions with false passed in.
        val balanceBean = BeanDefinition(
            rootScope,
            BalanceViewModel::class,
            null,
            balanceFactory,
            Kind.Factory,
            secondaryList,
            module.makeOptions(false)
        )
        
        // Saving makes the definition resolvable from the root scope. setIsViewModel then flags
        // that same object so Koin treats it as a view model.
        rootScope.save(balanceBean)
        balanceBean.setIsViewModel()
        
        // Movements also takes DeleteCard, so that action must be defined in a loaded module
        // before this view model is requested.
        val movementsFactory = { scope: Scope, params: DefinitionParameters ->
            MovementsViewModel(
                scope.get<GetWalletMovements>(),
                scope.get<FwfExecutor>(),
                scope.get<DeleteCard>()
            )
        }
        
        val movementsBean = BeanDefinition(
            rootScope,
            MovementsViewModel::class,
            null,
            movementsFactory,
            Kind.Factory,
            secondaryList,
            module.makeOptions(false)
        )
        
        rootScope.save(movementsBean)
        movementsBean.setIsViewModel()
        
        val expirationsFactory = { scope: Scope, params: DefinitionParameters ->
            ExpirationsViewModel(
                scope.get<GetExpirations>(),
                scope.get<DateManager>()
            )
        }
        
        val expirationsBean = BeanDefinition(
            rootScope,
            ExpirationsViewModel::class,
            null,
            expirationsFactory,
            Kind.Factory,
            secondaryList,
            module.makeOptions(false)
        )
        
        rootScope.save(expirationsBean)
        expirationsBean.setIsViewModel()
        
        // All five actions are passed positionally, so their order here must match the
        // TopUpViewModel constructor.
        val topUpFactory = { scope: Scope, params: DefinitionParameters ->
            TopUpViewModel(
                scope.get<GetTopUpPaymentMethods>(),
                scope.get<GetCheckoutDetails>(),
                scope.get<GetCardConfig>(),
                scope.get<GetPaymentMethod>(),
                scope.get<PostTopUpConfirmation>()
            )
        }
        
        val topUpBean = BeanDefinition(
            rootScope,
            TopUpViewModel::class,
            null,
            topUpFactory,
            Kind.Factory,
            secondaryList,
            module.makeOptions(false)
        )
        
        rootScope.save(topUpBean)
        topUpBean.setIsViewModel()
        
        // Each KYC action is resolved from the scope when the view model is built, so their
        // lifetimes follow their own definitions, not this factory's.
        val kycFactory = { scope: Scope, params: DefinitionParameters ->
            KycViewModel(
                scope.get<GetKycForm>(),
                scope.get<GetKycCompliance>(),
                scope.get<GetKycOccupations>(),
                scope.get<GetKycTaxIdSuggestion>(),
                scope.get<GetKycTaxIdValidation>(),
                scope.get<PostKycComplianceProfile>()
            )
        }
        
        val kycBean = BeanDefinition(
            rootScope,
            KycViewModel::class,
            null,
            kycFactory,
            Kind.Factory,
            secondaryList,
            module.makeOptions(false)
        )
        
        rootScope.save(kycBean)
        kycBean.setIsViewModel()
        
        // HostProvider is registered by WalletUtilsModule, so that module has to be loaded
        // alongside this one or creating CorporateEmailWebViewModel fails. AppProperties, which
        // HostProvider also needs, must be available too.
        val corporateEmailFactory = { scope: Scope, params: DefinitionParameters ->
            CorporateEmailWebViewModel(
                scope.get<AppProperties>(),
                scope.get<ServiceProperties>(),
                scope.get<HostProvider>(),
                scope.get<LocationDataRepository>()
            )
        }
        
        val corporateEmailBean = BeanDefinition(
            rootScope,
            CorporateEmailWebViewModel::class,
            null,
            corporateEmailFactory,
            Kind.Factory,
            secondaryList,
            module.makeOptions(false)
        )
        
        rootScope.save(corporateEmailBean)
        // This view model uses the same save-then-flag order as the others. Leaving out
        // setIsViewModel would keep it registered only as a plain factory.
        corporateEmailBean.setIsViewModel()
    }
}
