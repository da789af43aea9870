package com.renretix.presenters;

import android.content.Context;

import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.managers.usersession.UserSessionManager;
import com.renretix.models.models.Session;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The base of the legacy screens' presenters: the screen it drives, the user's session, the Rx
 * subscriptions it keeps and the name of the last service it called (to retry after the app init).
 * The screen hands itself in with setView; the lifecycle calls do nothing unless a presenter
 * overrides them.
 *
 * @param <V> the screen
 */
public abstract class Presenter<V extends Presenter.View> {

    public V view;

    public Session session;

    protected CompositeDisposable subscriptions = new CompositeDisposable();

    protected String lastServiceCalled;

    protected UserSessionManager userSessionManager;

    public void setView(V view) {
        this.view = view;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    protected UserSessionManager getUserSessionManager() {
        return PeyaKoinJavaComponent.get(UserSessionManager.class);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * The app init that a failed call waited on has ended: a presenter retries lastServiceCalled.
     */
    public void appInitEndedCallback() {
    }

    /**
     * The service is unavailable: the screen shows so.
     */
    public void processUnavailableError() {
        if (view != null) {
            view.goToUnavailableService();
        }
    }

    /**
     * A screen that a presenter drives.
     */
    public interface View {

        Context context();

        void showErrorDialog();

        void goToUnavailableService();

        void showAppInitDialog();

        void onShowDialog(int action);
    }
}
