/*
 * Downloads a sitemap and gathers its URL entries, descending through sitemap indexes. parse
 * fetches the bytes, hands them to one parser shared by all instances, and then either recurses
 * into each child sitemap of an index or appends a plain sitemap's entries to urls. Parsing runs
 * entirely in the constructor.
 */
package com.ixnevio.qa.cats.core.utils.parser.sitemaps;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class CATSSiteMapParserUtil {
    private static CATSSiteMapParser parser = new CATSSiteMapParser(false);
    private List<CATSSiteMapURL> urls = new LinkedList<CATSSiteMapURL>();

    public CATSSiteMapParserUtil(String urlString) throws IOException, CATSUnknownFormatException {
        this(new URL(urlString), null);
    }

    public CATSSiteMapParserUtil(URL url, String mimeType) throws IOException, CATSUnknownFormatException {
        parse(url, mimeType);
    }

    private void parse(URL url, String mimeType) throws IOException, CATSUnknownFormatException {
        byte[] content = IOUtils.toByteArray(url);
        CATSAbstractSiteMap siteMap = null;

        // A null or empty type uses the overload without a type.
        if (mimeType != null && !mimeType.equals(""))
            siteMap = parser.parseSiteMap(mimeType, content, url);
        else
            siteMap = parser.parseSiteMap(content, url);

        if (siteMap.isIndex()) {
            Collection<CATSAbstractSiteMap> links = ((CATSSiteMapIndex) siteMap).getSitemaps();
            // Children are parsed depth-first and reuse the caller's mimeType.
            for (CATSAbstractSiteMap childSiteMap : links)
                parse(childSiteMap.getUrl(), mimeType);
        } else
            urls.addAll(((CATSSiteMap) siteMap).getSiteMapUrls());
    }

    public List<CATSSiteMapURL> getUrls() {
        // Returns the internal list itself, so callers' changes affect this object.
        return this.urls;
    }
}
