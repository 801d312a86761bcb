package com.ixnevio.qa.cats.core.utils.parser.sitemaps;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A sitemap listing page addresses. A child sitemap named in an index holds
 * only its address until it is read itself.
 */
public class CATSSiteMap extends CATSAbstractSiteMap {

	private final List<CATSSiteMapURL> siteMapUrls = new ArrayList<CATSSiteMapURL>();

	public CATSSiteMap(URL url) {
		super(url);
	}

	void addSiteMapUrl(CATSSiteMapURL siteMapUrl) {
		siteMapUrls.add(siteMapUrl);
	}

	/**
	 * @return the page addresses in the order of the sitemap
	 */
	public List<CATSSiteMapURL> getSiteMapUrls() {
		return siteMapUrls;
	}

	@Override
	public boolean isIndex() {
		return false;
	}
}
