/*
 * Shows a logistic tracking page in a WebView. The base page comes from GenericUrlProvider.
 * onCreate adds the intent's order code and tracking as query parameters, plus map=true when that
 * extra is set, and loads the result. Callers build the intent with either getIntent; the
 * three-argument one leaves the map closed.
 */
package com.renretix.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renretix.R;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.servicecore.internal.utils.generic.GenericUrlProvider;

/**
 * The logistics company's tracking page of an order (legacy), in a web view: the country's
 * logistic page asked with the order and its tracking code, and the map opened when asked.
 */
public class LogisticActivity extends BaseInitializedActivity {

    public static final String ORDER_CODE = "order_code";
    public static final String TRACKING = "tracking";
    public static final String OPEN_TRACKING_MAP = "open_tracking_map";

    /**
     * The parameter names differ from the extra names, but the values are stored under ORDER_CODE
     * and TRACKING.
     */
    public static Intent getIntent(Activity activity, String orderId, String logisticId) {
        return getIntent(activity, orderId, logisticId, false);
    }

    public static Intent getIntent(Activity activity, String orderCode, String tracking, boolean openTrackingMap) {
        Intent intent = new Intent(activity, LogisticActivity.class);
        intent.putExtra(ORDER_CODE, orderCode);
        intent.putExtra(TRACKING, tracking);
        intent.putExtra(OPEN_TRACKING_MAP, openTrackingMap);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistic);
        String page = PeyaKoinJavaComponent.get(GenericUrlProvider.class).getLogistic();
        // With no configured page the activity closes at once, before any web view work.
        if (page == null) {
            finish();
            return;
        }
        // For order "A1" and tracking "T9", the query becomes order=A1&tracking=T9, and then
        // &map=true when the map is asked for.
        Uri.Builder url = Uri.parse(page).buildUpon()
                .appendQueryParameter("order", getIntent().getStringExtra(ORDER_CODE))
                .appendQueryParameter("tracking", getIntent().getStringExtra(TRACKING));
        if (getIntent().getBooleanExtra(OPEN_TRACKING_MAP, false)) {
            url.appendQueryParameter("map", "true");
        }
        WebView webView = findViewById(R.id.logistic_web_view);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url.build().toString());
    }
}
