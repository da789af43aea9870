/*
 * Shows the terms page in a WebView whose URL the presenter supplies. initializeInjector builds
 * the presenter from the session and the task scheduler, and the presenter must exist before
 * onCreate calls initPresenter. onCreate then attaches the view and asks for the URL, which comes
 * back through setTermsURL into the WebView.
 */
package com.renretix.activities.terms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renretix.R;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseMVPActivity;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.Session;
import com.renretix.presenters.terms.TermsAndConditionsInterface;
import com.renretix.presenters.terms.TermsAndConditionsPresenter;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;

/**
 * The terms and conditions page of the selected country and city, shown in a web view
 * (NavigationUtils.gotoTermsAndConditions, request code 140).
 */
public class TermsAndConditionsActivity extends BaseMVPActivity implements TermsAndConditionsInterface.View {

    private TermsAndConditionsPresenter presenter;
    private WebView webView;

    public static Intent getIntent(Activity activity) {
        return new Intent(activity, TermsAndConditionsActivity.class);
    }

    @Override
    public void initializeInjector() {
        presenter = new TermsAndConditionsPresenter(PeyaKoinJavaComponent.get(Session.class),
                PeyaKoinJavaComponent.get(TaskScheduler.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        webView = findViewById(R.id.terms_web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        presenter.initPresenter(this);
        presenter.getTermsURL();
    }

    @Override
    public void setTermsURL(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void processUnavailableError() {
        // An unavailable error closes the screen.
        finish();
    }

    @Override
    protected PresenterContract<?> getPresenter() {
        // Returns the presenter built in initializeInjector; it is null if that has not run yet.
        return presenter;
    }
}
