package com.ixnevio.qa.cats.core.utils.parser.sitemaps;

import java.net.URL;

/**
 * A sitemap read by {@link CATSSiteMapParser}: either a list of page addresses
 * ({@link CATSSiteMap}) or an index of further sitemaps ({@link CATSSiteMapIndex}).
 */
public abstract class CATSAbstractSiteMap {

	private final URL url;

	protected CATSAbstractSiteMap(URL url) {
		this.url = url;
	}

	/**
	 * @return address the sitemap was read from (or, for a child of an index, is
	 *         to be read from)
	 */
	public URL getUrl() {
		return url;
	}

	/**
	 * @return true for a sitemap index
	 */
	public abstract boolean isIndex();

	@Override
	public String toString() {
		return String.valueOf(url);
	}
}
