package com.ixnevio.qa.cats.core.utils.parser.sitemaps;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A sitemap index: a list of further sitemaps.
 */
public class CATSSiteMapIndex extends CATSAbstractSiteMap {

	private final List<CATSAbstractSiteMap> sitemaps = new ArrayList<CATSAbstractSiteMap>();

	public CATSSiteMapIndex(URL url) {
		super(url);
	}

	void addSitemap(CATSAbstractSiteMap sitemap) {
		sitemaps.add(sitemap);
	}

	/**
	 * @return the sitemaps named in the index, in their order
	 */
	public Collection<CATSAbstractSiteMap> getSitemaps() {
		return sitemaps;
	}

	@Override
	public boolean isIndex() {
		return true;
	}
}
