package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.vo.DevicesVO;

import java.util.Map;

/**
 * DeviceMapper maps a given Map to the {@link DevicesVO}
 *
 */
public class DeviceMapper {

    /**
     * Utility method for mapping one row from Excel to Java object {@link DevicesVO}.
     *
     * @param row map representing a row from Excel
     * @return {@link DevicesVO} object
     */
    public static DevicesVO mapRowToDevice(Map<String, String> row) {
        // Keys are the exact upper-case Excel headers; a header missing from the row leaves that
        // field null. PKGNAME fills packagename and DEFAULT fills the default browser.
        DevicesVO device = new DevicesVO();
        device.setId(row.get("ID"));
        device.setName(row.get("NAME"));
        device.setVersion(row.get("VERSION"));
        device.setDriver(row.get("DRIVER"));
        device.setPlatform(row.get("PLATFORM"));
        device.setUDID(row.get("UDID"));
        device.setBundleid(row.get("BUNDLEID"));
        device.setAppPath(row.get("APPPATH"));
        device.setBrowser(row.get("BROWSER"));
        device.setProtocol(row.get("PROTOCOL"));
        device.setServer(row.get("SERVER"));
        device.setPort(row.get("PORT"));
        device.setContext(row.get("CONTEXT"));
        device.setDescription(row.get("DESCRIPTION"));
        device.setPackagename(row.get("PKGNAME"));
        device.setActivity(row.get("ACTIVITY"));
        device.setRemoteWebDriverURL(row.get("REMOTEWEBDRIVER_URL"));
        device.setCapabilities(row.get("CAPABILITIES"));
        device.setAnalytics(row.get("ANALYTICS"));
        device.setChannel(row.get("CHANNEL"));
        device.setViewPort(row.get("VIEWPORT"));
        device.setDefaultBrowser(row.get("DEFAULT"));
        device.setAppiumPath(row.get("APPIUMPATH"));
        return device;
    }

}
