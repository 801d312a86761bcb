package dsl;

import com.ixnevio.qa.cats.core.framework.CATSCustomAnnotation.ConfigId;
import com.ixnevio.qa.cats.core.framework.ICATSConfig;
import com.ixnevio.qa.cats.core.vo.DevicesVO;

/** The browser configuration of the DSL example: stored as CONFIG_chrome. */
public class Configs implements ICATSConfig {

	@ConfigId("chrome")
	public DevicesVO chrome() {
		DevicesVO device = new DevicesVO();
		device.setName("Chromium");
		device.setBrowser("chrome-headless");
		device.setChannel("Desktop");
		device.setProxyEnable("NO");
		device.setDefaultBrowser("YES");
		device.setDescription("Headless Chromium");
		return device;
	}
}
