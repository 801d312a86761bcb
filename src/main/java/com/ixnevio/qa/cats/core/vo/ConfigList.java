package com.ixnevio.qa.cats.core.vo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.FetchType;
import javax.persistence.Id;

/**
 * The config ids one execution runs with (cats-data.json "executionConfigMap").
 */
public class ConfigList {

	@Id
	private long id;
	@ElementCollection(fetch = FetchType.EAGER)
	private List<String> configs;

	/**
	 * Keeps the caller's list, so adding to this object changes that list too.
	 */
	public ConfigList(List<String> configs) {
		this.configs = configs;
	}

	public ConfigList() {
		this.configs = new ArrayList<>();
	}

	public List<String> getConfigs() {
		return configs;
	}

	public void setConfigs(List<String> configs) {
		this.configs = configs;
	}

	@Override
	public String toString() {
		return "ConfigList [id=" + id + ", configs=" + configs + "]";
	}
}
