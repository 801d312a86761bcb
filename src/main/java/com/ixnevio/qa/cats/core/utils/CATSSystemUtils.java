/*
 * Reads host network details: the local IP address, the MAC address of the interface behind it,
 * and the MAC addresses of all interfaces in uppercase hyphenated form, which license matching
 * compares against. It also probes a TCP port by binding and closing a ServerSocket, and scans
 * upward in steps of two for a free port. Failures are logged and turned into empty or null
 * results rather than thrown.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.DatatypeConverter;

/**
 * Class for handling system utility functions
 */
public class CATSSystemUtils {

    private CATSSystemUtils() {
    }

    private static CATSLogger catsLogger = CATSLogger
            .getInstance(CATSSystemUtils.class);

    /**
     * method to get the user IP address
     */
    public static String getIP() {
        InetAddress ip = null;
        try {
            ip = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            catsLogger.error("Error getting the IP Address.");
        }
        // An empty string, not null, signals failure here.
        return ip != null ? ip.getHostAddress() : "";
    }

    /**
     * method to retrieve user's MAC address
     */
    public static String getMACId() {
        String macId = null;
        try {
            InetAddress ip = InetAddress.getLocalHost();
            NetworkInterface network = NetworkInterface.getByInetAddress(ip);
            // If no interface is bound to the local host address, or that interface has no
            // hardware address, the method returns null.
            byte[] mac = network != null ? network.getHardwareAddress() : null;
            if (mac == null) {
                catsLogger.error("Error processing system MAC ID.");
                return macId;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                // %02X prints each byte as two uppercase hex digits, giving negative bytes as
                // their unsigned value. Hyphens go between bytes but not after the last one.
                sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1)
                        ? "-"
                        : ""));
            }
            macId = sb.toString();
        } catch (UnknownHostException e) {
            catsLogger.error("Error getting the MAC Address.");
        } catch (SocketException e) {
            catsLogger.error("Error processing system MAC ID.");
        }
        return macId;
    }

    /**
     * method to get all user's MAC address
     */
    public static List<String> getAllMACIDs() {
        List<String> macIDList = new ArrayList<>();
        char divisionChar = '-';
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                byte[] lBytes = nif.getHardwareAddress();
                // Interfaces with no hardware address and point-to-point links are skipped.
                // Interfaces that are down are still included.
                if (null != lBytes && !(lBytes.length <= 0)
                        && !(nif.isPointToPoint())) {
                    String unformattedMAC = DatatypeConverter
                            .printHexBinary(lBytes);
                    // Inserts a hyphen after every two hex digits, then drops the trailing one.
                    // Bytes 00 1A 2B become 001A2B, then 00-1A-2B-, then 00-1A-2B.
                    String formattedMAC = unformattedMAC.replaceAll("(.{2})",
                            "$1" + divisionChar);
                    formattedMAC = formattedMAC
                            .substring(0, formattedMAC.length() - 1)
                            .toUpperCase();

                    macIDList.add(formattedMAC);
                }
            }
        } catch (SocketException e) {
            // On failure, the list gathered so far is returned, which may be empty.
            catsLogger.error("Error capturing All system MAC ID's - Connected/Disconnected.");
        }
        return macIDList;
    }

    /**
     * method to get all user's MAC address as a String
     */
    public static String getAllMACIDAsString() {
        return (CATSSystemUtils.getAllMACIDs()).stream().map(mac -> mac)
                .collect(Collectors.joining(","));
    }

    /**
     * method to check port is available
     */
    public static boolean checkPortAvailable(int port) {
        // Binding succeeds only if nothing else holds the port. The socket closes at once, so the
        // result is a snapshot, and a port outside 0 to 65535 throws an uncaught
        // IllegalArgumentException.
        try (ServerSocket serverSocket = new ServerSocket(port)) {
            serverSocket.getLocalPort();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * method to fetch available port
     */
    public static synchronized int fetchAvailablePort(int port) {
        // The scan limit is 1728 for start ports below 1728, and 200 above the start otherwise.
        // Starting at 8080, it tries 8080, 8082 and so on; reaching 8280 logs an error and returns
        // 8280 untested. The method is synchronized, so callers in this JVM scan one at a time.
        int cap = port < 1728 ? 1728 : port + 200;
        while (!CATSSystemUtils.checkPortAvailable(port)) {
            port += 2;
            if (port >= cap) {
                catsLogger.error("Unable to secure port");
                break;
            }
        }
        return port;
    }

}
