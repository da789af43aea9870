// Stand-in for the Appboy (Braze) Android SDK (com.appboy.ui.inappmessage): closes a shown in-app message.
package com.appboy.ui.inappmessage;

public class InAppMessageCloser {
}
