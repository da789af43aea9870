// Stand-in for the Appboy (Braze) Android SDK (com.appboy.models): a button of an in-app message.
package com.appboy.models;

public class MessageButton {
}
