package com.ixnevio.qa.cats.core.utils.parser.sitemaps;

import java.net.URL;

/**
 * One page address listed in a sitemap (the loc of a url entry). CATSSiteMapParserUtil collects
 * these from a sitemap and CATSURLParserByConfiguration reads their addresses.
 */
public class CATSSiteMapURL {

	private final URL url;

	public CATSSiteMapURL(URL url) {
		this.url = url;
	}

	public URL getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return String.valueOf(url);
	}
}
