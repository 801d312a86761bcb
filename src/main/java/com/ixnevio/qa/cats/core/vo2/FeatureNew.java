/*
 * Persists a feature record: name, description, keyword, URI and tags. The record can be built by
 * copying from a FeatureVONew. The key is a caller-set string and is never generated. The copying
 * constructor does not set it, so setId must be called before saving.
 */
package com.ixnevio.qa.cats.core.vo2;

import com.ixnevio.qa.cats.core.vo.FeatureVONew;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

@Entity
public class FeatureNew {

	@Column
	@Id
	String id;

	public FeatureNew(FeatureVONew featureVO) {
		this.name = featureVO.getName();
		this.description = featureVO.getDescription();
		// The source's key value is stored in the keyword field, which getKey and setKey also read
		// and write.
		this.keyword = featureVO.getKey();
		this.uri = featureVO.getUri();
		// Stores the string form of whatever getTagList returns, not a structured list. A null tag
		// list throws NullPointerException here.
		this.featureTag = featureVO.getTagList().toString();
				
	}
	
	/**
	 * Required by the persistence provider. It leaves every field null.
	 */
	public FeatureNew(){
		
	}
	
	public String getFeatureTag() {
		return featureTag;
	}
	
	public void setFeatureTag(String featureTag) {
		this.featureTag = featureTag;
	}

	@Column
	String name;

	@Column(columnDefinition = "clob",length=2000 )
	@Lob
	String description;

	@Column
	String keyword;

	@Column
	String uri;
	
	@Column
	String featureTag;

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
		return keyword;
	}

	public void setKey(String key) {
		this.keyword = key;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
