package com.renretix.servicecore.helpers

import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

/**
 * The device's own address on its network, sent with an order as its source.
 */
class IpAddressUtil {

    /**
     * The first IPv4 address of an interface that is up and not the loopback; an empty string when
     * there is none or the interfaces can't be read.
     */
    fun getLocalIpAddress(): String =
        try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address }
                ?.hostAddress
                .orEmpty()
        } catch (e: SocketException) {
            ""
        }
}
