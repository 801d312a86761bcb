/*
 * Builds value objects from one spreadsheet row held as a map from upper-case column header to
 * cell text. Headers absent from the row leave the matching field null. Some headers differ from
 * the field names, such as PKGNAME for the package name and DEFAULT for the default browser.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.e2j.exception.InvalidObjectException;
import com.ixnevio.qa.cats.core.vo.DevicesVO;
import com.ixnevio.qa.cats.core.vo.ObjectsVO;

import java.util.Hashtable;
import java.util.Map;

public class Excel2Object {

	private Excel2Object() {

	}

	public static DevicesVO getDevice(Map<String, String> row) {
		DevicesVO device = new DevicesVO();

		// No value is trimmed or checked here; each is copied as text.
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
		device.setProxyEnable(row.get("PROXY_ENABLE"));
		device.setChannel(row.get("CHANNEL"));
		device.setViewPort(row.get("VIEWPORT"));
		device.setDefaultBrowser(row.get("DEFAULT"));
		device.setAppiumPath(row.get("APPIUMPATH"));
	
		return device;
	}

	public static ObjectsVO getObject(Hashtable<String, String> row) throws InvalidObjectException {

		ObjectsVO objectVo = new ObjectsVO();
		String action = row.get("ACTION");

		// Only an ACTION that is present but empty is rejected. A row with no ACTION key passes
		// and leaves the action null.
		if (action != null && action.equals("")) {
			throw new InvalidObjectException("Action is null");
		}

		objectVo.setAction(action);
		// DESCRIPTION and PRIORITY are copied without any check.
		objectVo.setDescription(row.get("DESCRIPTION"));
		objectVo.setPriority(row.get("PRIORITY"));

		return objectVo;

	}

}
