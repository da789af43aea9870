package com.renretix.gtmtracking.base;

import androidx.core.app.JobIntentService;

import com.renretix.activities.RenreTix;
import com.renretix.peyadagger.daggercomponents.UiComponent;

/**
 * GTM based service class
 */
public abstract class BaseGTMService extends JobIntentService {
    /**
     * Every enqueueWork call for one service class must pass this same id; JobIntentService throws
     * if a class is enqueued again under a different id.
     */
    protected static final int GTM_JOB_ID = 1000;

    public abstract void initializeInjector();

    /**
     * The cast requires the running Application to be RenreTix, or it throws ClassCastException.
     */
    protected UiComponent getUiComponent() {
        return (((RenreTix) this.getApplication()).getDaggerWrapper()).getUiComponent();
    }

    /**
     * Injection runs right after super.onCreate(), so subclass fields are set before any
     * onHandleWork call.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initializeInjector();
    }
}
