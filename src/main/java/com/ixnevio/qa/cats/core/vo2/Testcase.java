/*
 * Persistent test case whose stored name joins the prefix of an id, the part before its first
 * underscore, to a plain name. It can be built from a TestCaseVO, and its id is set separately.
 */
package com.ixnevio.qa.cats.core.vo2;

import com.ixnevio.qa.cats.core.vo.TestCaseVO;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Testcase {
	@Id
	private String id;
	private String title;
	private String repo;
	private String name;
	
	public Testcase() {
	}
	
	/**
	 * Takes the prefix from the VO's id but leaves this object's id unset; id "TC12_login" with
	 * name "Login" gives "TC12Login".
	 */
	public Testcase(TestCaseVO testcaseVO) { 
		this.name = new StringBuilder(String.valueOf(testcaseVO.getId().split("_")[0]))
				.append(testcaseVO.getName()).toString();
		this.title = testcaseVO.getTitle();
		this.repo = testcaseVO.getRepo();
	}

	public String getId() { 
		return id;
	}

	public void setId(String id) { 
		this.id = id;
	}

	public String getTitle() { 
		return title;
	}

	public void setTitle(String title) { 
		this.title = title;
	}

	public String getRepo() { 
		return repo;
	}

	public void setRepo(String repo) { 
		this.repo = repo;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * Prefixes with this object's own id, so setId must come first; passing in a value from
	 * getName adds the prefix twice.
	 */
	public void setName(String name) {
		this.name = new StringBuilder(String.valueOf(getId().split("_")[0])).append(name).toString();
	}
	
	@Override
	public String toString() { 
		return new StringBuilder("Testcase [id=").append(id).append(", title=").append(title).append(", repo=")
				.append(repo).append(", name=").append(name).append("]").toString();
	}
	
}
