/*
 * Logs a snapshot of app state each time an owner resumes. It builds FabricData from the session,
 * checkout, payment and location repositories and serializes it with Gson through the instrumented
 * wrapper. It then sends the result to the report handler, tagged with the owner's class name.
 */
package com.renretix.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.handlers.fabric.FabricData
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.CurrentState

@Instrumented
public class LogsLifecycleObserver(
    public val session: Session,
    public val currentState: CurrentState,
    public val checkoutStateRepository: CheckoutStateRepository,
    public val paymentState: PaymentState,
    public val reportHandler: ReportHandlerInterface,
    public val locationDataRepository: LocationDataRepository) : LifecycleObserver {

    /**
     * A new FabricData is built on every call, so each log shows the state at that resume, not at
     * construction time.
     */
    private fun log(tag: String) {
        val gson = Gson()

        val jsonFabric = JsonObject()
        val data =
            FabricData(session, checkoutStateRepository, paymentState, locationDataRepository)
        // The key is the class's fully qualified name. The value is added as an already serialized
        // string, so the inner JSON appears escaped inside the outer object.
        jsonFabric.addProperty(
            FabricData::class.java.name,
            GsonInstrumentation.toJson(
                gson, data
            )
        )

        reportHandler.logMessageHandler(
            tag,
            GsonInstrumentation.toJson(gson, jsonFabric)
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public fun resumeListener(source: LifecycleOwner) {
        // simpleName is null for anonymous classes, and then nothing is logged.
        source::class.simpleName?.let { log(it) }
    }
}
