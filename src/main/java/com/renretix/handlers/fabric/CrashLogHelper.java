/*
 * Gathers app state for the error reporter and forwards exceptions to it with context added to the
 * message. updateContext posts a task that finds the class name of the app's top activity and
 * passes it to log. log serializes a FabricData snapshot of the session, checkout, payment and
 * location state as JSON and sends it under that name. The static setRxFail and setServiceErrorLog
 * report through ReportHandler.INSTANCE, while setDeepLinkFail uses the handler resolved in the
 * constructor.
 */
package com.renretix.handlers.fabric;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.logger.businesslogic.report.ReportHandler;
import com.renretix.logger.businesslogic.report.ReportHandlerInterface;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.results.WSResult;

import javax.inject.Inject;

import kotlin.Lazy;

@Instrumented
public class CrashLogHelper implements FabricLogHelperI {

    private final Session session;
    private final CurrentState currentState;
    private Lazy<CheckoutStateRepository> checkoutStateRepository;
    private final ReportHandlerInterface reportHandler;
    private Lazy<PaymentState> paymentState;
    private Lazy<LocationDataRepository> locationDataRepository;

    private Context context;

    /**
     * get resolves a dependency now, while inject returns a Lazy holder that is resolved only on
     * its first getValue inside log.
     */
    @Inject
    public CrashLogHelper(Context context) {
        this.context = context;
        session = PeyaKoinJavaComponent.get(Session.class);
        currentState = PeyaKoinJavaComponent.get(CurrentState.class);
        checkoutStateRepository = PeyaKoinJavaComponent.inject(CheckoutStateRepository.class);
        reportHandler = PeyaKoinJavaComponent.get(ReportHandlerInterface.class);
        paymentState = PeyaKoinJavaComponent.inject(PaymentState.class);
        locationDataRepository = PeyaKoinJavaComponent.inject(LocationDataRepository.class);
    }

    private void log(String topActivityClassName) {
        Gson gson = new Gson();
        JsonObject errorJsonObject = new JsonObject();
        // The lazy dependencies are resolved here, on the thread running the posted task.
        FabricData fabricData = new FabricData(session, checkoutStateRepository.getValue(), paymentState.getValue(), locationDataRepository.getValue());
        // The snapshot is serialized first and stored as a string under FabricData's fully
        // qualified class name, so the outer JSON holds the inner JSON as an escaped string.
        errorJsonObject.addProperty(
                FabricData.class.getName(),
                GsonInstrumentation.toJson(gson, fabricData)
        );
        reportHandler.logMessageHandler(topActivityClassName, GsonInstrumentation.toJson(gson, errorJsonObject));
    }

    public static void setRxFail(Throwable exception) {

        try {
            // A throwable with message "timeout" yields " DeepLink: (timeout) ", and the original
            // throwable is kept as the cause.
            String message = " DeepLink: (" + exception.getMessage() + ") ";
            Exception ex = new Exception(message, exception);
            ReportHandler.INSTANCE.logExceptionHandler(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setServiceErrorLog(WSResult wsResult, Exception exception, String url, String message) {

        try {

            // Message "Fail", url "/menu" and a result with code 500 and a null msg give "Fail
            // URL: [/menu]  CODE: [500] ERROR: [not set]".
            message = message + " URL: [" + url + "] ";
            if (wsResult != null) {
                message = message + " CODE: [" + wsResult.responseCode + "] ERROR: [" + (wsResult.msg != null ? wsResult.msg : "not set") + "]";
            }

            Exception ex = new Exception(message, exception);
            ReportHandler.INSTANCE.logExceptionHandler(ex);

        } catch (Exception e) {
            // Reporting errors are printed and swallowed, so callers never get an exception from
            // logging.
            e.printStackTrace();
        }
    }

    @Override
    public void setDeepLinkFail(String url, String entryPointName, Exception exception) {

        try {

            String message = entryPointName + " DeepLink: (" + url + ") ";
            Exception ex = new Exception(message, exception);
            reportHandler.logExceptionHandler(ex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a message with the class name of the current top activity
     */
    @Override
    public void updateContext() {
        (new Handler()).post(new Runnable() {
            // Runs later on the Looper of the thread that called updateContext, because new
            // Handler() binds to that thread's Looper, so that thread must have one.
            public void run() {
                try {
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    String activityContent;
                    // RecentTaskInfo.topActivity exists only from API 23, so older versions read
                    // the first running task instead; an empty task list or a missing top activity
                    // ends in the catch below.
                    if (Build.VERSION.SDK_INT >= 23) {
                        activityContent = am.getAppTasks().get(0).getTaskInfo().topActivity.getClassName();
                    } else {
                        activityContent = am.getRunningTasks(1).get(0).topActivity.getClassName();
                    }
                    log(activityContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
