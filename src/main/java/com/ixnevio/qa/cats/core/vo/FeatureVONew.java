package com.ixnevio.qa.cats.core.vo;

import java.util.HashSet;
import java.util.Set;

/**
 * One feature file read for a BDD run (CATSBDDInputVO "features"): its keyword, location and tags.
 * The tag set starts empty, so addTagToList works on a new instance.
 */
public class FeatureVONew {

	private String id;
	private String name;
	private String description;
	private String key;
	private String uri;
	private Set<String> tagList;

	public FeatureVONew() {
		this.tagList = new HashSet<>();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public Set<String> getTagList() {
		return tagList;
	}

	public void setTagList(Set<String> tagList) {
		this.tagList = tagList;
	}

	public void addTagToList(String tag) {
		this.tagList.add(tag);
	}
}
