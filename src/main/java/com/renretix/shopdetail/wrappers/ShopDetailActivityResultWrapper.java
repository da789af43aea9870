package com.renretix.shopdetail.wrappers;

import android.content.Intent;

/**
 * An activity result of the shop detail screen, handed to its presenter as one value. The intent
 * is the result's data, which may be null.
 */
public class ShopDetailActivityResultWrapper {
    private final int requestCode;
    private final int resultCode;
    private final Intent intent;

    public ShopDetailActivityResultWrapper(int requestCode, int resultCode, Intent intent) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getIntent() {
        return intent;
    }
}
