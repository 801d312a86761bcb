/*
 * Collects the machine's hardware addresses and probes local TCP ports. getMacAddressesAsString
 * joins the list from getMacAddresses, and findFreePort repeatedly calls isPortFree until a bind
 * succeeds or the cap is reached. The only shared state is the logger.
 */
package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.DatatypeConverter;

public class NetworkUtils {

    private NetworkUtils() {
    }

    private static CATSLogger logger = CATSLogger.getInstance(NetworkUtils.class);

    public static List<String> getMacAddresses() {
        List<String> macIDList = new ArrayList<>();
        char divisionChar = '-';
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();

                byte[] lBytes = nif.getHardwareAddress();
                // Interfaces that report no hardware address, and point-to-point links, are left
                // out.
                if (null != lBytes && lBytes.length > 0) {
                    if (!nif.isPointToPoint()) {
                        String unformattedMAC = DatatypeConverter.printHexBinary(lBytes);
                        // A 6-byte address gives 12 hex digits. The regex adds a dash after each
                        // pair, making 18 characters, and the next line drops the trailing dash to
                        // leave 17.
                        String formattedMAC = unformattedMAC.replaceAll("(.{2})", "$1" + divisionChar);
                        formattedMAC = formattedMAC.substring(0, formattedMAC.length() - 1);
                        formattedMAC = formattedMAC.toUpperCase();
                        macIDList.add(formattedMAC);
                    }

                }
            }

        } catch (SocketException e) {
            // The error is logged instead of thrown, so the caller gets whatever was collected
            // before the failure, possibly an empty list.
            logger.error("Error capturing All system MAC ID's - Connected/Disconnected.");
        }
        return macIDList;
    }

    public static String getMacAddressesAsString() {
        List<String> collect = getMacAddresses().stream().map(i -> i).collect(Collectors.toList());
        // An empty address list gives an empty string.
        String joinedStrings = String.join(",", collect);
        return joinedStrings;
    }

    /**
     * Tests a port by binding a ServerSocket to it and closing it at once. Any IOException, such
     * as the port being in use, counts as not free. A port outside 0 to 65535 raises
     * IllegalArgumentException, which is not caught.
     */
    public static boolean isPortFree(int port) {
    	try (ServerSocket serverSocket = new ServerSocket(port)) {
            serverSocket.getLocalPort();
            return true;
        } catch (IOException e) {

            return false;
        }
    }

    /**
     * Candidates go up in steps of 2 from the given port. Once a candidate reaches 1728 or more
     * (200 above a given port of 1728 or more), the loop stops and returns it without checking it.
     * For example, a busy 1727 returns 1729.
     */
    public static synchronized int findFreePort(int port) {
        int cap = port < 1728 ? 1728 : port + 200;
        // The probe socket is closed before the method returns, so the port is known to be free
        // only at the moment of the check. The synchronized keyword serializes callers only within
        // this JVM.
        while (!isPortFree(port)) {
            port = port + 2;
            if (port >= cap) {
                logger.error("Unable to secure port");
                break;
            }
        }
        return port;
    }

}
