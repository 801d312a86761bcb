/*
 * Builds an ordered, de-duplicated set of URLs from a Gson JSON configuration, plus a handful of
 * crawl rules. The constructor does all the work: it walks the top-level keys and collects URLs
 * from inline "urls" arrays, from "inputFiles" (through CatsFileParser) and from "sitemap" entries
 * (through CATSSiteMapParserUtil). A nested "rule" object sets the recursion, base-URL
 * restriction, include/exclude and levels fields. Afterwards the public getters only read the
 * state the constructor filled in.
 */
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

public class CATSURLParserByConfiguration {
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSURLParserByConfiguration.class);
	private CATSSiteMapParserUtil siteMapParser;
	/**
	 * LinkedHashSet keeps first-seen order across all sources and drops repeats, so a URL listed
	 * both inline and in a sitemap appears once.
	 */
	private Set<String> urls;

	// rule
	private boolean isRecursive = false;
	/**
	 * Defaults apply when "rule" or one of its keys is absent, since the rule setters run only for
	 * keys found in the configuration.
	 */
	private boolean isBaseUrlRestrictionEnable = true;
	private String excludePattern;
	private String includePattern;
	private int levels = 1;
	
	/**
	 * A null configuration fails fast; any other object is parsed in full here, so the getters are
	 * ready once construction returns.
	 */
	public CATSURLParserByConfiguration(JsonObject jsonObject) throws IOException, CATSUnknownFormatException {
		if(jsonObject == null) {
			throw new CATSUnknownFormatException();
		}
		urls = new LinkedHashSet<String>(); 
		catsLogger.console("CATSURLParserByConfiguration Constructor : " + jsonObject.getAsJsonObject());
		getUrlsBasedOnConfig(jsonObject);
	}
	
	
	/**
	 * Keys are matched ignoring case and handled in the object's iteration order. Each section has
	 * its own catch, so a bad "urls" value does not stop "sitemap" or "rule" from being read.
	 */
	private void getUrlsBasedOnConfig(JsonObject jsonObject) throws IOException, CATSUnknownFormatException {
		if(jsonObject!=null) {
			
				for (Map.Entry<String, JsonElement> values : jsonObject.entrySet()) {
					
					if(values.getKey().equalsIgnoreCase("urls")) {
						try {
							// The loop sits inside the try, so the first bad element ends that
							// array but keeps earlier ones. For ["a", {}], "a" is added and then
							// getAsString on the object throws and is logged.
							if(!values.getValue().isJsonNull() && values.getValue().getAsJsonArray().size()>0) {
								for(JsonElement jsonElement : values.getValue().getAsJsonArray()) {
									urls.add(jsonElement.getAsString());
									catsLogger.console("urls: " + jsonElement.getAsString());
								}
							}
						} catch (Exception e) {
							catsLogger.console("Exception url: " + e.getMessage());
						}
						
					}
					
					if(values.getKey().equalsIgnoreCase("inputFiles") && !values.getValue().isJsonNull() && values.getValue().getAsJsonArray().size()>0) {
						try {
							for(JsonElement jsonElement : values.getValue().getAsJsonArray()) {
								catsLogger.console("files - jsonElement.getAsString(): " + jsonElement.getAsString());
								getURLByFile(jsonElement.getAsString());
							}
							
						} catch (Exception e) {
							catsLogger.console("inputFiles Exception: " + e.getMessage());
						}
						
					}
					if(values.getKey().equalsIgnoreCase("sitemap")) {
						
						try {
							if(!values.getValue().isJsonNull() && values.getValue().getAsJsonArray().size()>0) {
								for(JsonElement jsonElement : values.getValue().getAsJsonArray()) {
									catsLogger.console("Sitemap - jsonElement.getAsString(): " + jsonElement.getAsString());
									getURLBySiteMap(jsonElement.getAsString());
								}
							}
							
						} catch (Exception e) {
							catsLogger.console("sitemap Exception: " + e.getMessage());
						}
						
					}
					
					// rule
					if(values.getKey().equalsIgnoreCase("rule")) {
						try {
							// getAsJsonObject throws for a non-object "rule", which is logged and
							// leaves every rule at its default.
							getRuleBasedOnConfig(values.getValue().getAsJsonObject());
						} catch (Exception e) {
							catsLogger.console("rule Exception: " + e.getMessage());
						}
						
					}	
				}
			
		}
	}
	
	
	private void getRuleBasedOnConfig(JsonObject jsonObject) throws IOException, CATSUnknownFormatException {
		if(jsonObject!=null) {
			
				for (Map.Entry<String, JsonElement> values : jsonObject.entrySet()) {
					
					if(values.getKey().equalsIgnoreCase("recursive")) {
						try {
							// A value that cannot be read as a boolean falls back to false rather
							// than keeping an earlier value.
							setRecursive(values.getValue().getAsBoolean());
						} catch (Exception e) {
							setRecursive(false);
						}
					}
					
					// Only the text "false", in any case, turns the restriction off. Blank, other
					// text or an unreadable value all set it back to true.
					if(values.getKey().equalsIgnoreCase("baseUrlRestriction")) {
						try {
							String baseUrlRestriction = values.getValue().getAsString();
							if(baseUrlRestriction!=null && baseUrlRestriction.trim().length()!=0) {
								if(baseUrlRestriction.equalsIgnoreCase(Boolean.TRUE.toString())) {
									setBaseUrlRestrictionEnable(true);
								}else if(baseUrlRestriction.equalsIgnoreCase(Boolean.FALSE.toString())) {
									setBaseUrlRestrictionEnable(false);
								}else {
									setBaseUrlRestrictionEnable(true);
								}
							}else {
								setBaseUrlRestrictionEnable(true);
							}
							
						} catch (Exception e) {
							setBaseUrlRestrictionEnable(true);
						}
					}
					
					if(values.getKey().equalsIgnoreCase("exclude")) {
						// An unreadable value is stored as an empty string instead of leaving the
						// field null.
						String excludeValue = "";
						try {
							excludeValue = values.getValue().getAsString();
						} catch (Exception e) {
							
						}
						setExcludePattern(excludeValue);
					}
					
					if(values.getKey().equalsIgnoreCase("include")) {
						String includeValue = "";
						try {
							includeValue = values.getValue().getAsString();
						} catch (Exception e) {
							
						}
						setIncludePattern(includeValue);
					}
					
					if(values.getKey().equalsIgnoreCase("levels")) {
						// The value is read as text and then parsed, so a quoted "3" gives 3,
						// while "abc" or 2.5 fails the parse and gives 1.
						int levelsValue = 1;
						try {
							levelsValue =  Integer.parseInt(values.getValue().getAsString());
						}catch (Exception e) {
							
						}
						setLevels(levelsValue);
					}
					
				}
			
		}
	}
	
	/**
	 * Null or empty paths are skipped, and every URL the file parser returns is merged into the
	 * shared set.
	 */
	private void getURLByFile(String filePath) {
		if (filePath == null || filePath.isEmpty()) {
			return;
		}
		urls.addAll(new CatsFileParser(filePath).getUrls());  
	}
	
	/**
	 * Read and format errors are logged here, so one broken sitemap does not stop the caller's
	 * loop from reading the sitemaps after it.
	 */
	private void getURLBySiteMap(String siteMapUrl) {
		if (siteMapUrl == null || siteMapUrl.isEmpty()) {
			return;
		}
		try {
			// The field is replaced for each sitemap and afterwards holds only the parser for the
			// last one read.
			siteMapParser = new CATSSiteMapParserUtil(siteMapUrl);
			for (CATSSiteMapURL smu : siteMapParser.getUrls()) {
				urls.add(smu.getUrl().toString());
			}
		} catch (IOException e) {
			CATSLogger.log(e);
		} catch (CATSUnknownFormatException e) {
			CATSLogger.log(e);
		}
	}
	
	public boolean isRecursive() {
		return isRecursive;
	}
	
	private void setRecursive(boolean isRecursive) {
		this.isRecursive = isRecursive;
	}
	
	public boolean isBaseUrlRestrictionEnable() {
		return isBaseUrlRestrictionEnable;
	}
	
	private void setBaseUrlRestrictionEnable(boolean isBaseUrlRestrictionEnable) {
		this.isBaseUrlRestrictionEnable = isBaseUrlRestrictionEnable;
	}
	
	public String getExcludePattern() {
		// Returns an empty string when "exclude" was never configured.
		return excludePattern == null ? "" : excludePattern;
	}
	
	private void setExcludePattern(String excludePattern) {
		this.excludePattern = excludePattern;
	}
	
	public String getIncludePattern() {
		return includePattern == null ? "" : includePattern;
	}

	private void setIncludePattern(String includePattern) {
		this.includePattern = includePattern;
	}
	
	public int getLevels() {
		return levels;
	}

	private void setLevels(int levels) {
		this.levels = levels;
	}

	/**
	 * Returns the set itself, not a copy, so changes made by a caller show up in this object.
	 */
	public Set<String> getUrls(){
		return urls;
	}
}
