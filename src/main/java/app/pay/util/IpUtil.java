/*
 * Walks the network interfaces in the order the system lists them and returns the first matching
 * address as dotted text.
 */
package app.pay.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's IP address: the first IPv4 address of an interface that is up and not loopback.
 */
public final class IpUtil {

    /**
     * Returned when no interface qualifies or the lookup throws, so callers always get an address
     * string.
     */
    private static final String NONE = "127.0.0.1";

    private IpUtil() {
    }

    public static String getIp(Context context) {
        try {
            // Any exception while listing interfaces or addresses ends the search with NONE.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Only IPv4 counts, so an interface with just IPv6 addresses is passed over;
                    // the loopback check also skips a loopback address on a non-loopback
                    // interface.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return NONE;
        }
        return NONE;
    }
}
