/*
 * Builds two Dagger components from one Application inside init, with both sharing a single
 * AppModule instance. The UI component is kept for getUiComponent, and init finishes by injecting
 * the application through the binder component.
 */
package com.renretix.peyadagger;

import android.app.Application;

import com.renretix.peyadagger.dagger.BinderComponent;
import com.renretix.peyadagger.dagger.DaggerBinderComponent;
import com.renretix.peyadagger.daggercomponents.DaggerUiComponent;
import com.renretix.peyadagger.daggercomponents.UiComponent;
import com.renretix.peyadagger.daggermodules.AppModule;
import com.renretix.peyadagger.daggermodules.UiModule;

public class PeYaDaggerWrapper {

    private UiComponent uiComponent;

    /**
     * Returns null until init has run, and each later call to init replaces the stored component.
     */
    public UiComponent getUiComponent() {
        return uiComponent;
    }

    public void init(Application application) {
        final AppModule appModule = new AppModule(application);
        UiModule uiModule = new UiModule();

        BinderComponent binderComponent = DaggerBinderComponent.builder()
                .application(application)
                .appModule(appModule)
                .build();

        uiComponent = DaggerUiComponent.builder().appModule(appModule).uiModule(uiModule).build();


        binderComponent.inject(application);
    }
}
