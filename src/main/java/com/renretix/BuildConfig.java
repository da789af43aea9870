package com.renretix;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.clickdelivery.android.domiciliosbogota";

  public static final String BUILD_TYPE = "domiRelease";

  public static final String FLAVOR = "domiProductionGoogle";

  public static final int VERSION_CODE = 910;

  public static final String VERSION_NAME = "5.11.11.4";

  public static final String DH_IMAGES = "https://images.parent-group.example/image/shop-app/";

  public static final String DH_IMAGES_NOCACHE = "https://images.parent-group.example/image-nocache/shop-app/";

  public static final String S3_IMAGES = "https://img.static-cdn.example/";

  public static final String BASE_WSGATEWAY = "https://client-api-gateway.shop-app.example/";

  public static final String WS1 = "https://mobile-api.shop-app.example/mobile/v1/";

  public static final String WS2 = "https://mobile-api.shop-app.example/mobile/v2/";

  public static final String WS3 = "https://mobile-api.shop-app.example/mobile/v3/";

  public static final String WS4 = "https://mobile-api.shop-app.example/mobile/v4/";

  public static final String WS5 = "https://mobile-api.shop-app.example/mobile/v5/";

  public static final String WSGATEWAY = "https://client-api-gateway.shop-app.example/v1/";

  public static final String WSGATEWAY2 = "https://client-api-gateway.shop-app.example/v2/";

  public static final String WSGATEWAY3 = "https://client-api-gateway.shop-app.example/v3/";

  public static final String WSTERMS_POLICY = "https://live.static-cdn.example/terms/";

  public static final String WEBPAY_CALLBACK_URL = String.valueOf("https://www.shop-app-cl.example/checkout/");

  public static final boolean SHOW_REQUEST = Boolean.parseBoolean("false");

  public static final String FWF_V2_ACCESS_TOKEN = "YOUR_FWF_V2_ACCESS_TOKEN";

  public static final int REGENERATE_TOKEN_TIMEOUT = 20;

  public static final boolean MIGRATION_HIDE_PASS = true;

  public static final boolean SHOULD_CALL_CONFIG = false;

  public static final String APP_DOMAIN = "domicilios";

  public static final String FLAVOR_app = "domi";

  public static final String FLAVOR_environment = "production";

  public static final boolean IS_GOOGLE = true;

  public static final String FLAVOR_solidity = "google";

  public static final boolean IS_WHITE_LABEL = false;
}
