package com.ixnevio.qa.cats.core.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The feature ids one BDD execution runs (cats-data.json "executionFeatureMap").
 */
public class FeatureList {

	private List<String> features;

	public FeatureList() {
		this.features = new ArrayList<>();
	}

	public List<String> getFeatures() {
		return features;
	}

	public void setFeatures(List<String> features) {
		this.features = features;
	}

	public void addFeature(String value) {
		features.add(value);
	}

	public boolean hasFeature(String value) {
		return features.contains(value);
	}

	@Override
	public String toString() {
		return "FeatureList [features=" + features + "]";
	}
}
