package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.DatatypeConverter;

public class MacAddressUtils {

	private MacAddressUtils() {
	}

	private static CATSLogger logger = CATSLogger.getInstance(MacAddressUtils.class);

	/**
	 * Fetches the Mac address of the System (Device) - Connected/Disconnected
	 *
	 * @return returns the List<String> of MAC ID's.
	 */

	public static List<String> getMacAddresses() {
		List<String> macIDList = new ArrayList<>();
		char divisionChar = '-';
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface nif = interfaces.nextElement();
				byte[] lBytes = nif.getHardwareAddress();
				//Places a "-" after every 2nd character
				if ((lBytes != null) && (lBytes.length > 0) && !nif.isPointToPoint()) {
					String unformattedMAC = DatatypeConverter.printHexBinary(lBytes);
					String formattedMAC = unformattedMAC.replaceAll("(.{2})", "$1" + divisionChar);
					formattedMAC = formattedMAC.substring(0, (formattedMAC.length() - 1)).toUpperCase();
					logger.debug(formattedMAC);
					macIDList.add(formattedMAC);
				}
			}

		} catch (SocketException e) {
			// Returns whatever was collected before the failure, possibly an empty list.
			logger.error("Error capturing All system MAC ID's - Connected/Disconnected.");
		}
		return macIDList;
	}

	/**
	 * Fetches the Mac address of the System (Device) - Connected/Disconnected - in comma separator
	 *
	 * @return returns the comma separated String of MAC ID's.
	 */
	public static String getMacAddressesJoined() {
		List<String> l = MacAddressUtils.getMacAddresses();
		// No addresses gives "".
		String collector = l.stream().map(i -> i).collect(Collectors.joining(","));
		return collector;

	}
}
