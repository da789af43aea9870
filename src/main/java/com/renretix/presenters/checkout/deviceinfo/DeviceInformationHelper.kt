package com.renretix.presenters.checkout.deviceinfo

/**
 * The device's information for the checkout. Nothing reads it yet.
 */
class DeviceInformationHelper
