/*
 * Maps MIME type strings to file extensions through one static lookup table that a class
 * initializer fills once. Callers use only get, which normalises the type and returns the
 * extension with its leading dot, or an empty string when the type is not in the table. The class
 * cannot be instantiated, and the table is never changed after the initializer runs.
 */
package com.ixnevio.qa.cats.core.vo2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MimeExtension {

	/**
	 * The private constructor stops instantiation, so the class is used only through its static
	 * get method.
	 */
	private MimeExtension() {

	}

	/**
	 * All keys are lower case with no surrounding whitespace, because get lowercases and trims its
	 * argument before the lookup; a new key with capitals or spaces would never be found. Values
	 * are extensions that include the leading dot.
	 */
	private static Map<String, String> MimeMap = new ConcurrentHashMap<String, String>();
	static {
		// Several types share one extension, so the table cannot be reversed: the +xml types map
		// to ".xml", "audio/midi" and "audio/x-midi" both map to ".midi", and "video/mp4" and
		// "video/quicktime" both map to ".mp4".
		MimeMap.put("application/ecmascript", ".es");
		MimeMap.put("application/java-archive", ".jar");
		MimeMap.put("application/javascript", ".js");
		MimeMap.put("application/json", ".json");
		MimeMap.put("application/msword", ".doc");
		MimeMap.put("application/octet-stream", ".txt");
		MimeMap.put("application/ogg", ".ogx");
		MimeMap.put("application/pdf", ".pdf");
		MimeMap.put("application/rtf", ".rtf");
		MimeMap.put("application/typescript", ".ts");
		MimeMap.put("application/vnd.amazon.ebook", ".azw");
		MimeMap.put("application/vnd.apple.installer+xml", ".mpkg");
		MimeMap.put("application/vnd.mozilla.xul+xml", ".xul");
		MimeMap.put("application/vnd.ms-excel", ".xls");
		MimeMap.put("application/vnd.ms-fontobject", ".eot");
		MimeMap.put("application/vnd.ms-powerpoint", ".ppt");
		MimeMap.put("application/vnd.oasis.opendocument.presentation", ".odp");
		MimeMap.put("application/vnd.oasis.opendocument.spreadsheet", ".ods");
		MimeMap.put("application/vnd.oasis.opendocument.text", ".odt");
		MimeMap.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", ".pptx");
		MimeMap.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ".xlsx");
		MimeMap.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", ".docx");
		MimeMap.put("application/vnd.visio", ".vsd");
		MimeMap.put("application/x-7z-compressed", ".7z");
		MimeMap.put("application/x-abiword", ".abw");
		MimeMap.put("application/x-bzip", ".bz");
		MimeMap.put("application/x-bzip2", ".bz2");
		MimeMap.put("application/x-csh", ".csh");
		MimeMap.put("application/xhtml+xml", ".xhtml");
		MimeMap.put("application/xml", ".xml");
		MimeMap.put("application/x-rar-compressed", ".rar");
		MimeMap.put("application/x-sh", ".txt");
		MimeMap.put("application/x-shockwave-flash", ".swf");
		MimeMap.put("application/x-tar", ".tar");
		MimeMap.put("application/zip", ".zip");
		MimeMap.put("audio/aac", ".aac");
		MimeMap.put("audio/midi", ".midi");
		MimeMap.put("audio/ogg", ".oga");
		MimeMap.put("audio/wav", ".wav");
		MimeMap.put("audio/webm", ".weba");
		MimeMap.put("audio/x-midi", ".midi");
		MimeMap.put("font/otf", ".otf");
		MimeMap.put("font/ttf", ".ttf");
		MimeMap.put("font/woff", ".woff");
		MimeMap.put("font/woff2", ".woff2");
		MimeMap.put("image/gif", ".gif");
		MimeMap.put("image/jpeg", ".jpeg");
		MimeMap.put("image/png", ".png");
		MimeMap.put("image/svg+xml", ".svg");
		MimeMap.put("image/tiff", ".tiff");
		MimeMap.put("image/webp", ".webp");
		MimeMap.put("image/x-icon", ".ico");
		MimeMap.put("text/calendar", ".ics");
		MimeMap.put("text/css", ".css");
		MimeMap.put("text/csv", ".csv");
		MimeMap.put("text/html", ".html");
		MimeMap.put("video/3gpp", ".3gp");
		MimeMap.put("video/3gpp2", ".3g2");
		MimeMap.put("video/mpeg", ".mpeg");
		MimeMap.put("video/ogg", ".ogv");
		MimeMap.put("video/webm", ".webm");
		MimeMap.put("video/x-msvideo", ".avi");
		MimeMap.put("application/atom+xml", ".xml");
		MimeMap.put("application/dash+xml", ".xml");
		MimeMap.put("application/font-woff", ".woff");
		MimeMap.put("application/gzip", ".gz");
		MimeMap.put("application/postscript", ".ps");
		MimeMap.put("application/rdf+xml", ".xml");
		MimeMap.put("application/rss+xml", ".xml");
		MimeMap.put("application/smil+xml", ".xml");
		MimeMap.put("application/soap+xml", ".xml");
		MimeMap.put("application/vnd.google-earth.kml+xml", ".xml");
		MimeMap.put("application/vnd.ms-xpsdocument", ".xps");
		MimeMap.put("application/x-chrome-extension", ".crx");
		MimeMap.put("application/x-font-ttf", ".ttf");
		MimeMap.put("application/x-javascript.", ".js");
		MimeMap.put("application/xml-dtd", ".dtd");
		MimeMap.put("application/xop+xml", ".xml");
		MimeMap.put("audio/mp4", ".mp4");
		MimeMap.put("audio/mpeg", ".mpeg");
		MimeMap.put("audio/vnd.wave", ".wav");
		MimeMap.put("audio/x-aac", ".acc");
		MimeMap.put("image/bmp", ".bmp");
		MimeMap.put("image/pjpeg", ".jpeg");
		MimeMap.put("message/imdn+xml", ".xml");
		MimeMap.put("model/x3d+xml", ".x3d");
		MimeMap.put("text/cmd", ".bat");
		MimeMap.put("text/javascript", ".js");
		MimeMap.put("text/plain", ".txt");
		MimeMap.put("text/rtf", ".rtf");
		MimeMap.put("text/vcard", ".vcard");
		MimeMap.put("text/xml", ".xml");
		MimeMap.put("video/avi", ".avi");
		MimeMap.put("video/mp4", ".mp4");
		MimeMap.put("video/quicktime", ".mp4");
		MimeMap.put("video/x-flv", ".flv");
		MimeMap.put("video/x-ms-wmv", ".wmv");
	}

	/**
	 * The argument is lowercased and trimmed before the lookup, so " Image/PNG " becomes
	 * "image/png" and returns ".png". An unknown type returns "" rather than null. A null argument
	 * throws NullPointerException from toLowerCase.
	 */
	public static String get(String type) {
		return MimeMap.getOrDefault(type.toLowerCase().trim(), "");
	}
}
