// Stand-in for the Appboy (Braze) Android SDK (com.appboy.configuration): the settings Appboy is configured with.
package com.appboy.configuration;

/**
 * Holds the values set on its builder as public final fields that nothing here reads back, whereas
 * the Appboy SDK applies its configuration (API key, push registration, notification icon and
 * accent colour) to how it works once configured.
 */
public class AppboyConfig {
    public final String apiKey;
    public final boolean admMessagingRegistrationEnabled;
    public final int defaultNotificationAccentColor;
    public final String smallNotificationIcon;
    public final String firebaseCloudMessagingSenderIdKey;
    public final boolean firebaseCloudMessagingRegistrationEnabled;
    public final boolean pushHtmlRenderingEnabled;

    private AppboyConfig(Builder builder) {
        apiKey = builder.apiKey;
        admMessagingRegistrationEnabled = builder.admMessagingRegistrationEnabled;
        defaultNotificationAccentColor = builder.defaultNotificationAccentColor;
        smallNotificationIcon = builder.smallNotificationIcon;
        firebaseCloudMessagingSenderIdKey = builder.firebaseCloudMessagingSenderIdKey;
        firebaseCloudMessagingRegistrationEnabled = builder.firebaseCloudMessagingRegistrationEnabled;
        pushHtmlRenderingEnabled = builder.pushHtmlRenderingEnabled;
    }

    public static class Builder {
        private String apiKey;
        private boolean admMessagingRegistrationEnabled;
        private int defaultNotificationAccentColor;
        private String smallNotificationIcon;
        private String firebaseCloudMessagingSenderIdKey;
        private boolean firebaseCloudMessagingRegistrationEnabled;
        private boolean pushHtmlRenderingEnabled;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAdmMessagingRegistrationEnabled(boolean enabled) {
            admMessagingRegistrationEnabled = enabled;
            return this;
        }

        public Builder setDefaultNotificationAccentColor(int color) {
            defaultNotificationAccentColor = color;
            return this;
        }

        public Builder setSmallNotificationIcon(String iconName) {
            smallNotificationIcon = iconName;
            return this;
        }

        public Builder setFirebaseCloudMessagingSenderIdKey(String senderId) {
            firebaseCloudMessagingSenderIdKey = senderId;
            return this;
        }

        public Builder setIsFirebaseCloudMessagingRegistrationEnabled(boolean enabled) {
            firebaseCloudMessagingRegistrationEnabled = enabled;
            return this;
        }

        public Builder setPushHtmlRenderingEnabled(boolean enabled) {
            pushHtmlRenderingEnabled = enabled;
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(this);
        }
    }
}
