/*
 * Splits a URL into its raw query and fragment when constructed, then turns the query into
 * key/value maps on demand. decode(), run by the constructor, fills the query and fragment fields
 * that the map methods read. Each public map method stores a fresh map in queryStrings, fills it
 * through the private helper and returns it. LinkedHashMap keeps query order, TreeMap sorts keys,
 * and the decoded variants percent-decode the values.
 */
package com.example.demo;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class URLParser {		
	private String url;
	private String query;
	private String fragment;
	private Map<String, String> queryStrings;
	
	
	public URLParser(String url) {
		this.url = url;
		decode();
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getQuery() {
	    return query;
	}
	
	public String getFragment() {
		return fragment;
	}
		
	public void decode() {
		try {
			// java.net.URI returns the fragment already percent-decoded. The query is kept raw,
			// as in the fallback below.
			URI uri = new URI(url);
			this.query = uri.getRawQuery();		
			this.fragment = uri.getFragment();
		} catch(URISyntaxException e) {
			
			 // Fallback for strings that URI rejects: without a '?', query and fragment stay null,
			 // and '#' is only looked for after the '?', so 'a b#x' gives no fragment.
			 String[] parts = url.split("\\?", 2);
			 if(parts.length < 2) {
				return;
			 }
			 String temp = parts[1];
			 String[] temps = temp.split("\\#", 2);
			 this.query = temps[0];
			 if(temps.length > 1) {
								
				this.fragment = temps[1];
			}
        }
	}
	
	private void queryStrings(Map<String, String> map, boolean isDecode){
		// A null query only goes to CATSLogger.log and a blank one adds nothing, so in both cases
		// the map stays empty.
		if(query==null)
			CATSLogger.log("Query is NULL");
		else if (null != query && query.trim().length() > 0) {
			String[] queryStringArray = query.split("\\&");
			
			for(String queryString : queryStringArray) {
				// Splits on the first '=' only, so 'a=b=c' maps a to 'b=c' and a bare 'flag' maps
				// to ''; a repeated key keeps its last value.
				String[] temps = queryString.split("\\=", 2);
				map.put(temps[0], temps.length < 2 ? "" : isDecode ? decode(temps[1]) : temps[1]);
			}
	    }
	}
		
	public Map<String, String> queryStrings() {
		queryStrings = new LinkedHashMap<String, String>();
			
		queryStrings(queryStrings, false);
		
		return queryStrings;	
	}
	
	public Map<String, String> decodedQueryStrings() {
		queryStrings = new LinkedHashMap<String, String>();
			
		queryStrings(queryStrings, true);
		
		return queryStrings;	
	}
	
	public Map<String, String> sortedQueryStrings() {
		queryStrings = new TreeMap<String, String>();
			
		queryStrings(queryStrings, false);
		
		return queryStrings;	
	}
	
	public Map<String, String> decodedSortedQueryStrings() {
		queryStrings = new TreeMap<String, String>();
			
		queryStrings(queryStrings, true);
		
		return queryStrings;	
	}
	
	private String decode(String value) {
		String prev = "";
		String decodedvalue = value;
		if(!prev.equals(decodedvalue)) {
			prev = decodedvalue;
			
			try {
				// URLDecoder turns '+' into a space; a bad escape such as '%zz' throws, and the
				// raw value is returned instead.
				decodedvalue = URLDecoder.decode(decodedvalue, StandardCharsets.UTF_8.toString());
			} catch (Exception e) {
				return prev;
			}
		}
		
		return decodedvalue;
	}
	
}
