/*
 * Registers each payment definition object of this package into a Koin module's root scope, keyed
 * by the contract class callers request, with a chosen lifetime. Each save call wraps a builder in
 * a BeanDefinition with no qualifier and no extra bound types, so callers fetch it with a plain
 * get<T>() on that exact class. Four types are singles, created on first request and then reused:
 * SampleFlows, IncludePaymentMethodsManager, PaymentDataRepository and
 * OnlinePaymentTokenRepository. The other seventeen are factories, rebuilt on every request.
 * Builders run lazily when a type is resolved, so a type may depend on one that is saved later.
 */
package com.renretix.payment.di.koin

import com.renretix.models.payments.repositories.BinCampaignRepository
import com.renretix.models.payments.repositories.InstrumentsRepository
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.payments.repositories.WebPayOneClickWrapper
import com.renretix.payment.businesslogic.managers.IncludePaymentMethodsManager
import com.renretix.payment.businesslogic.managers.antifraud.AntiFraudConfig
import com.renretix.payment.businesslogic.managers.antifraud.AntiFraudManager
import com.renretix.payment.businesslogic.managers.antifraud.RavelinManager
import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirTokenize
import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirWrapper
import com.renretix.payment.businesslogic.managers.paymentproviders.fingerprinting.IngenicoFingerprinting
import com.renretix.payment.businesslogic.managers.paymentproviders.ingenico.IngenicoTokenize
import com.renretix.payment.businesslogic.managers.paymentproviders.ingenico.TokenizeManagerIngenico
import com.renretix.payment.commons.SampleFlows
import com.renretix.payment.extensions.PaymentMapper
import com.renretix.payment.services.apiclient.CerberusApi
import com.renretix.payment.services.apiclient.GryphonApi
import com.renretix.payment.services.apiclient.PaymentProvidersApi
import com.renretix.payment.services.apiclient.PaymentsApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Typed as Function1<Module, Unit>, the same shape as a Module.() -> Unit configuration block, so
 * the object itself can serve as one; it must be invoked before any of these types is requested.
 */
internal object PaymentModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.apply {
            // All twenty-one definitions are attached to this root scope, so none is tied to a
            // shorter-lived child scope.
            val rootScope = this.rootScope
            // A single shared empty list of secondary types, so a definition answers only to its
            // primary class; for example get<DecidirTokenizeImpl>() finds nothing even though
            // DecidirTokenize resolves to that class.
            val emptyList = emptyList<KClass<*>>()
            // Single keeps the first built instance and returns it on every later request, while
            // Factory reruns the builder each time.
            val singleKind = Kind.Single
            val factoryKind = Kind.Factory
            // The null third argument is the qualifier; leaving it null means no named(...) is
            // needed to fetch these types, unlike the Scheduler lookups in PaymentsApiDefinition.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    SampleFlows::class,
                    null,
                    SampleFlowsDefinition,
                    singleKind,
                    emptyList,
                    makeOptions(false, false)
                )
            )
            // Single, so the Session and CurrentState it receives are the ones resolvable at its
            // first request and are not re-resolved afterwards.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    IncludePaymentMethodsManager::class,
                    null,
                    IncludePaymentMethodsManagerDefinition,
                    singleKind,
                    emptyList,
                    makeOptions(false, false)
                )
            )
            // Single, so IncludePaymentMethodsManager, TokenizeManager and RavelinManager all
            // receive this same PaymentDataRepository instance.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    PaymentDataRepository::class,
                    null,
                    PaymentDataRepositoryDefinition,
                    singleKind,
                    emptyList,
                    makeOptions(false, false)
                )
            )
            // First factory entry; factories pass makeOptions one argument where singles pass two.
            // Each repository built here is new but reuses the single
            // IncludePaymentMethodsManager.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    PaymentMethodsRepository::class,
                    null,
                    PaymentMethodsRepositoryDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    PaymentMapper::class,
                    null,
                    PaymentMapperDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            // TokenizeManagerIngenico has no dependencies, so each factory request is just a fresh
            // constructor call.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    TokenizeManagerIngenico::class,
                    null,
                    TokenizeManagerIngenicoDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            // PaymentProvidersApi is built by two separate entries, this one keyed by its own
            // class and the IngenicoTokenize entry below, so get<IngenicoTokenize>() never returns
            // an instance from this entry.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    PaymentProvidersApi::class,
                    null,
                    PaymentProvidersApiDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    IngenicoTokenize::class,
                    null,
                    IngenicoTokenizeDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    IngenicoFingerprinting::class,
                    null,
                    IngenicoFingerprintingDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            // WebPayOneClickWrapperImpl resolves its PaymentProvidersApi through the entry keyed
            // by PaymentProvidersApi::class above.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    WebPayOneClickWrapper::class,
                    null,
                    WebPayOneClickWrapperDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            // CerberusApi and GryphonApi are factories consumed by the InstrumentsRepository and
            // BinCampaignRepository factories, so each repository request also builds a new API
            // wrapper.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    CerberusApi::class,
                    null,
                    CerberusApiDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    GryphonApi::class,
                    null,
                    GryphonApiDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    InstrumentsRepository::class,
                    null,
                    InstrumentsRepositoryDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    BinCampaignRepository::class,
                    null,
                    BinCampaignRepositoryDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            // This is a factory, yet TokenizeManager, the single behind
            // OnlinePaymentTokenRepository, keeps the one RavelinManager it received when first
            // built.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    RavelinManager::class,
                    null,
                    RavelinManagerDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            // Each PaymentMethodsRepository gets a new PaymentsApi, while the
            // OnlinePaymentTokenRepository single holds one PaymentsApi for its whole lifetime.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    PaymentsApi::class,
                    null,
                    PaymentsApiDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            // This single sits over factory-built dependencies: the PaymentsApi, AntiFraudManager,
            // DecidirTokenize and RavelinManager it captures at first request are kept for its
            // lifetime, even though their own entries are factories.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    OnlinePaymentTokenRepository::class,
                    null,
                    OnlinePaymentTokenRepositoryDefinition,
                    singleKind,
                    emptyList,
                    makeOptions(false, false)
                )
            )
            // Each DecidirTokenize request builds a new DecidirWrapper through this entry.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    DecidirWrapper::class,
                    null,
                    DecidirWrapperDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    DecidirTokenize::class,
                    null,
                    DecidirTokenizeDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            // AntiFraudConfig is a factory, so each AntiFraudManager built by the next entry owns
            // a separate config.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    AntiFraudConfig::class,
                    null,
                    AntiFraudConfigDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
            // This is saved after OnlinePaymentTokenRepository, which depends on it. That works
            // because the TokenizeManager builder calls get only when first requested, after
            // invoke has registered everything.
            rootScope.save(
                BeanDefinition(
                    rootScope,
                    AntiFraudManager::class,
                    null,
                    AntiFraudManagerDefinition,
                    factoryKind,
                    emptyList,
                    makeOptions(false)
                )
            )
        }
    }
}
