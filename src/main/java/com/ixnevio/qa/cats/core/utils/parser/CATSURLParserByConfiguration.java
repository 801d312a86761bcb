package com.ixnevio.qa.cats.core.utils.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.parser.files.CatsFileParser;
import com.ixnevio.qa.cats.core.utils.parser.sitemaps.CATSSiteMapParserUtil;
import com.ixnevio.qa.cats.core.utils.parser.sitemaps.CATSSiteMapURL;
import com.ixnevio.qa.cats.core.utils.parser.sitemaps.CATSUnknownFormatException;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects URLs from a JSON config into one ordered, de-duplicated set. Keys "urls", "inputFiles",
 * "sitemap" and "rule" are matched ignoring case, and any other key is skipped. Rule values are
 * exposed through the getters below.
 */
public class CATSURLParserByConfiguration {
	/**
	 * Cats Logger
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSURLParserByConfiguration.class);
	
	private CATSSiteMapParserUtil siteMapParser;
	private Set<String> urls;
	//rules
	
	private boolean isRecursive=false;
	private boolean isBaseUrlRestrictionEnable=true;
	private String excludePattern;
	private String includePattern;
	private int levels=1;
	
	public CATSURLParserByConfiguration(JsonObject jsonObjectInput) throws IOException, CATSUnknownFormatException{
		if (jsonObjectInput==null) {
			throw new CATSUnknownFormatException();
		}
		// LinkedHashSet keeps the first-seen order and drops repeats across every source, so a URL
		// listed in "urls" and again in a sitemap appears once, at its first position.
		urls=new LinkedHashSet<>();
		catsLogger.console("CATSURLParserByConfiguration Constructor : "+jsonObjectInput.getAsJsonObject());
		
		getUrlsBasedOnConfig(jsonObjectInput);
	}
	
	private void getUrlsBasedOnConfig(JsonObject jsonObjectInput) throws IOException, CATSUnknownFormatException{
		
		if(jsonObjectInput!=null){
			
			// Keys are handled in the object's entry order. Keys that differ only in case, such as
			// "urls" and "URLs", are each processed.
			for (Map.Entry<String, JsonElement> values : jsonObjectInput.entrySet()) {
				
					if (values.getKey().equalsIgnoreCase("urls")) {
						// The try wraps the whole loop. An element that cannot be read as a string
						// stops the rest of this array, but URLs already added stay.
						try {
							if (!values.getValue().isJsonNull()) {
								if (values.getValue().getAsJsonArray().size() > 0) {
									for (JsonElement jsonElement: values.getValue().getAsJsonArray()) {
										urls.add(jsonElement.getAsString());
										catsLogger.console("urls: " + jsonElement.getAsString());
									}
								}
							}
						} catch (Exception e) {
							catsLogger.console("Exception url: " + e.getMessage());
						}
					}
					
					// Unlike the other keys, the null and array checks here sit outside the try. A
					// value that is not an array propagates out of the constructor.
					if (values.getKey().equalsIgnoreCase("inputFiles")) {
						if (!values.getValue().isJsonNull()) {
							if (values.getValue().getAsJsonArray().size() > 0) {
								try {
									for (JsonElement jsonElement: values.getValue().getAsJsonArray()) {
										catsLogger.console("files - jsonElement.getAsString(): " + jsonElement.getAsString());
										getURLByFile(jsonElement.getAsString());
									}
								} catch (Exception e) {
									catsLogger.console("inputFiles Exception: " + e.getMessage());
								}
							}
						}
					}
					
					if (values.getKey().equalsIgnoreCase("sitemap")) {
						try {
							if (!values.getValue().isJsonNull()) {
								if (values.getValue().getAsJsonArray().size() > 0) {
									for (JsonElement jsonElement: values.getValue().getAsJsonArray()) {
										catsLogger.console("Sitemap - jsonElement.getAsString(): " + jsonElement.getAsString());
										getURLBySiteMap(jsonElement.getAsString());
									}
								}
							}
						} catch (Exception e) {
							catsLogger.console("sitemap Exception: " + e.getMessage());
						}
					}
					
					// "rule" must be an object. Anything else is logged, and every rule keeps its
					// default.
					if (values.getKey().equalsIgnoreCase("rule")) {
						try {
							getRuleBasedOnConfig(values.getValue().getAsJsonObject());
						} catch (Exception e) {
							catsLogger.console("rule Exception: " + e.getMessage());
						}
					}
				
			} 
		} 
	}
	
	/**
	 * Reads rule settings. Unknown keys are ignored, and an unreadable value falls back to a
	 * default rather than failing.
	 */
	private void getRuleBasedOnConfig(JsonObject jsonObjectInput) throws IOException, CATSUnknownFormatException{
		
		if(jsonObjectInput!=null){
			
			for (Map.Entry<String, JsonElement> values : jsonObjectInput.entrySet()) {
						
					if (values.getKey().equalsIgnoreCase("recursive")) {
						try {
							setRecursive(values.getValue().getAsBoolean());
						} catch (Exception e) {
							setRecursive(false);
						}
					}
					
					if (values.getKey().equalsIgnoreCase("baseUrlRestriction")) {
						try {
							// Only "true" and "false", in any case, are honoured. Empty, other
							// text or an unreadable value leaves the restriction on, so "FALSE"
							// turns it off while "no" keeps it on.
							String baseUrlRestriction = values.getValue().getAsString();
							if (baseUrlRestriction == null || baseUrlRestriction.trim().length() == 0) {
								setBaseUrlRestrictionEnable(true);
							} else {
								if (baseUrlRestriction.equalsIgnoreCase(Boolean.TRUE.toString())) {
									setBaseUrlRestrictionEnable(true);
								} else if (baseUrlRestriction.equalsIgnoreCase(Boolean.FALSE.toString())) {
									setBaseUrlRestrictionEnable(false);
								} else {
									setBaseUrlRestrictionEnable(true);
								}
							}
						} catch (Exception e) {
							setBaseUrlRestrictionEnable(true);
						}
					}
					
					if (values.getKey().equalsIgnoreCase("exclude")) {
						// An unreadable value stores "" and replaces any earlier pattern.
						String excludeValue="";
						try {
							excludeValue = values.getValue().getAsString();
						} catch (Exception e) {
						}
						setExcludePattern(excludeValue);
					}
					
					if (values.getKey().equalsIgnoreCase("include")) {
						String includeValue="";
						try {
							includeValue = values.getValue().getAsString();
						} catch (Exception e) {
						}
						setIncludePattern(includeValue);
					}
					
					if (values.getKey().equalsIgnoreCase("levels")) {
						
						// A value that does not parse as an int, such as "two" or "1.5", gives 1.
						// There is no range check, so 0 or negative values are stored as given.
						int levelsValue = 1;
						try {
							levelsValue = Integer.parseInt(values.getValue().getAsString());
						} catch (Exception e) {
						}
						setLevels(levelsValue);
					}					
			} 
		} 
	}
	
	/**
	 * Get URLs from file<p>
	 * Based on "inputFiles" in config
	 * @param filePath
	 */
	private void getURLByFile(String filePath) {
		if(filePath==null || filePath.isEmpty()){
			return;
		}
		CatsFileParser parser=new CatsFileParser(filePath);
			urls.addAll(parser.getUrls());
	}
	
	/**
	 * Get URLs from sitemap<p>
	 * Based on "sitemap" in config
	 * @param siteMapUrl
	 */
	private void getURLBySiteMap(String siteMapUrl) {
		if(siteMapUrl==null || siteMapUrl.isEmpty()){
			return;
		}
		try {
			// The field holds only the parser of the last sitemap processed.
			siteMapParser=new CATSSiteMapParserUtil(siteMapUrl);
			
			for(CATSSiteMapURL smu:siteMapParser.getUrls()){
				urls.add(smu.getUrl().toString());
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CATSUnknownFormatException e) {
			e.printStackTrace();
		}
		
	}


	/**
	 * Returns true if recursive tag is true<p>
	 * Based on rules in config<p>
	 * default value is false
	 * @return the isRecursive
	 */
	public boolean isRecursive() {
		return isRecursive;
	}

	/**
	 * Sets value of recursive<p>
	 * Based on rules in config
	 * @param isRecursive the isRecursive to set
	 */
	private void setRecursive(boolean isRecursive) {
		this.isRecursive = isRecursive;
	}

	/**
	 * Returns true if url restriction is enabled<p>
	 * Based on rules in config
	 * @return the isBaseUrlRestrictionEnable
	 */
	public boolean isBaseUrlRestrictionEnable() {
		return isBaseUrlRestrictionEnable;
	}

	/**
	 * Sets true if url restriction is enabled<p>
	 * Based on rules in config
	 * @param isBaseUrlRestrictionEnable the isBaseUrlRestrictionEnable to set
	 */
	private void setBaseUrlRestrictionEnable(boolean isBaseUrlRestrictionEnable) {
		this.isBaseUrlRestrictionEnable = isBaseUrlRestrictionEnable;
	}

	/**
	 * Returns exclude pattern in string if specified else blank string<p>
	 * Based on rules in config
	 * @return the excludePattern
	 */
	public String getExcludePattern() {
		return excludePattern==null?"":excludePattern;
	}

	/**
	 * Sets exclude pattern<p>
	 * Based on rules in config
	 * @param excludePattern the excludePattern to set
	 */
	private void setExcludePattern(String excludePattern) {
		this.excludePattern = excludePattern;
	}

	/**
	 * Returns include pattern in string if specified else blank string<p>
	 * Based on rules in config
	 * @return the includePattern
	 */
	public String getIncludePattern() {
		return includePattern==null?"":includePattern;
	}

	/**
	 * Sets include pattern<p>
	 * Based on rules in config
	 * @param includePattern the includePattern to set
	 */
	private void setIncludePattern(String includePattern) {
		this.includePattern = includePattern;
	}

	/**
	 * Returns levels<p>
	 * Based on rules in config <p>
	 * default will be 1
	 * @return levels
	 */
	public int getLevels() {
		return levels;
	}

	/**
	 * Sets levels<p>
	 * Based on rules in config <p>
	 * default will be 1
	 * @param levels
	 */
	private void setLevels(int levels) {
		this.levels = levels;
	}

	/**
	 * Returns final set urls<p>
	 * Based on input and rules in config
	 * @return the urls
	 */
	public Set<String> getUrls() {
		// Returns the live set, not a copy, so callers that change it change this object's result.
		return urls;
	}	
}
