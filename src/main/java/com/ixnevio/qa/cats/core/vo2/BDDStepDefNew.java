package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A stored step of a scenario of a feature file read for a BDD run (the stored form of BDDStepsVO).
 * The id is assigned, not generated.
 */
@Entity
public class BDDStepDefNew {

	@Id
	private String id;
	private String keyword;
	private String name;
	private Long line;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getLine() {
		return line;
	}

	public void setLine(Long line) {
		this.line = line;
	}

}
