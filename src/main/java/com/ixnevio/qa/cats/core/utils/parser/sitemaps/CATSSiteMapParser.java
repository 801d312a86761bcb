package com.ixnevio.qa.cats.core.utils.parser.sitemaps;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads sitemaps: XML sitemaps (urlset/url/loc), XML sitemap indexes
 * (sitemapindex/sitemap/loc) and text sitemaps (one address per line), plain or
 * gzip-compressed.
 */
public class CATSSiteMapParser {

	private final boolean strict;

	/**
	 * @param strict
	 *            when true, only page addresses under the folder of the sitemap
	 *            itself are kept
	 */
	public CATSSiteMapParser(boolean strict) {
		this.strict = strict;
	}

	/**
	 * Reads a sitemap whose format is worked out from its content.
	 */
	public CATSAbstractSiteMap parseSiteMap(byte[] content, URL url) throws IOException, CATSUnknownFormatException {
		byte[] data = isGzip(content) ? gunzip(content) : content;
		String text = new String(data, StandardCharsets.UTF_8).trim();
		if (text.startsWith("\uFEFF"))
			text = text.substring(1);
		if (text.startsWith("<"))
			return parseXml(data, url);
		return parseText(text, url);
	}

	/**
	 * Reads a sitemap of the given mime type, e.g. "text/xml",
	 * "application/xml", "text/plain" or "application/gzip".
	 */
	public CATSAbstractSiteMap parseSiteMap(String contentType, byte[] content, URL url)
			throws IOException, CATSUnknownFormatException {
		String type = contentType.toLowerCase();
		if (type.contains("gzip"))
			return parseSiteMap(gunzip(content), url);
		if (type.contains("xml"))
			return parseXml(content, url);
		if (type.startsWith("text/plain"))
			return parseText(new String(content, StandardCharsets.UTF_8), url);
		throw new CATSUnknownFormatException("Unknown sitemap format : " + contentType);
	}

	private CATSAbstractSiteMap parseXml(byte[] content, URL url) throws IOException, CATSUnknownFormatException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content));
		} catch (ParserConfigurationException | SAXException e) {
			throw new CATSUnknownFormatException("Sitemap is not valid XML : " + e.getMessage());
		}
		Element root = doc.getDocumentElement();
		String rootName = localName(root);
		if ("sitemapindex".equals(rootName)) {
			CATSSiteMapIndex index = new CATSSiteMapIndex(url);
			for (String loc : locations(root, "sitemap")) {
				URL childUrl = toUrl(loc);
				if (childUrl != null)
					index.addSitemap(new CATSSiteMap(childUrl));
			}
			return index;
		}
		if ("urlset".equals(rootName)) {
			CATSSiteMap siteMap = new CATSSiteMap(url);
			for (String loc : locations(root, "url"))
				addUrl(siteMap, loc, url);
			return siteMap;
		}
		throw new CATSUnknownFormatException("Unknown sitemap root element : " + rootName);
	}

	private CATSAbstractSiteMap parseText(String content, URL url) {
		CATSSiteMap siteMap = new CATSSiteMap(url);
		for (String line : content.split("\\r?\\n")) {
			if (!line.trim().isEmpty())
				addUrl(siteMap, line.trim(), url);
		}
		return siteMap;
	}

	private void addUrl(CATSSiteMap siteMap, String loc, URL siteMapUrl) {
		URL pageUrl = toUrl(loc);
		if (pageUrl != null && (!strict || isUnderSiteMapFolder(pageUrl, siteMapUrl)))
			siteMap.addSiteMapUrl(new CATSSiteMapURL(pageUrl));
	}

	private static boolean isUnderSiteMapFolder(URL pageUrl, URL siteMapUrl) {
		String base = siteMapUrl.toString();
		base = base.substring(0, base.lastIndexOf('/') + 1);
		return pageUrl.toString().startsWith(base);
	}

	/**
	 * @return the text of the "loc" child of every child element of root named
	 *         entryName
	 */
	private static List<String> locations(Element root, String entryName) {
		List<String> locs = new ArrayList<String>();
		NodeList entries = root.getChildNodes();
		for (int i = 0; i < entries.getLength(); i++) {
			Node entry = entries.item(i);
			if (entry.getNodeType() != Node.ELEMENT_NODE || !entryName.equals(localName(entry)))
				continue;
			NodeList children = entry.getChildNodes();
			for (int j = 0; j < children.getLength(); j++) {
				Node child = children.item(j);
				if (child.getNodeType() == Node.ELEMENT_NODE && "loc".equals(localName(child)))
					locs.add(child.getTextContent().trim());
			}
		}
		return locs;
	}

	private static String localName(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}

	private static URL toUrl(String loc) {
		try {
			return new URL(loc);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	private static boolean isGzip(byte[] content) {
		return content.length > 1 && (content[0] & 0xff) == 0x1f && (content[1] & 0xff) == 0x8b;
	}

	private static byte[] gunzip(byte[] content) throws IOException {
		try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(content));
				ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			return out.toByteArray();
		}
	}
}
