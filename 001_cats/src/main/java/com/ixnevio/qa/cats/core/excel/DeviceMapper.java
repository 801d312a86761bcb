/*
 * Copies one sheet row, given as a map from column heading to cell text, into a new DevicesVO by
 * fixed upper-case headings. A heading absent from the map leaves that field null, and extra keys
 * are ignored.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.vo.DevicesVO;

import java.util.Map;

public class DeviceMapper {
	
	public static DevicesVO mapDevice(Map<String,String> row){
		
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
		// The sheet headings PKGNAME, REMOTEWEBDRIVER_URL and DEFAULT feed setters with other
		// names, so renaming a sheet column means changing the key string here.
		device.setPackagename(row.get("PKGNAME"));
		device.setActivity(row.get("ACTIVITY"));
		device.setRemoteWebDriverURL(row.get("REMOTEWEBDRIVER_URL"));
		device.setCapabilities(row.get("CAPABILITIES"));
		device.setProxyEnable(row.get("PROXY_ENABLE"));
		device.setChannel(row.get("CHANNEL"));
		device.setViewPort(row.get("VIEWPORT"));
		device.setDefaultBrowser(row.get("DEFAULT"));
		device.setAppiumPath(row.get("APPIUMPATH"));
		
		return device;
	}
	
}
