// Stand-in for the Appboy (Braze) Android SDK (com.appboy.ui.inappmessage): what to do with an in-app message.
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation {
    DISPLAY_NOW,
    DISPLAY_LATER,
    DISCARD
}
