package com.ixnevio.qa.cats.core.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * One test case of the input model (cats-data.json "testcases"): its header values and its steps in
 * order. The step list starts empty, so addObject works on a new instance.
 */
public class TestCaseVO {

	private String id;
	private String fileName;
	private String testcaseId;
	private String title;
	private String repo;
	private String name;
	private List<ObjectsVO> objects;

	public TestCaseVO() {
		this.objects = new ArrayList<ObjectsVO>();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getTestcaseId() {
		return testcaseId;
	}

	public void setTestcaseId(String testcaseId) {
		this.testcaseId = testcaseId;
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

	public void setName(String name) {
		this.name = name;
	}

	public List<ObjectsVO> getObjects() {
		return objects;
	}

	public void setObjects(List<ObjectsVO> objects) {
		this.objects = objects;
	}

	public void addObject(ObjectsVO object) {
		this.objects.add(object);
	}

	@Override
	public String toString() {
		return "TestCaseVO [id=" + id + ", title=" + title + ", repo=" + repo + ", name=" + name + ", objects="
				+ objects + "]";
	}
}
