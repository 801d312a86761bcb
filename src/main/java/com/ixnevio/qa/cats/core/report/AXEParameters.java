package com.ixnevio.qa.cats.core.report;

import java.util.List;

/**
 * One accessibility rule result of one kind (violations, passes, incomplete, inapplicable) for the
 * accessibility report: AxeReportGenerator fills it from the axe-core JSON logs and hands the map
 * of them to the template as "axeDataPass".
 */
public class AXEParameters {

	private String id;
	private String description;
	private String impact;
	private String helpUrl;
	private String category;
	private String level;
	private String otherLevels;
	private List<String> sourceNodes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImpact() {
		return impact;
	}

	public void setImpact(String impact) {
		this.impact = impact;
	}

	public String getHelpUrl() {
		return helpUrl;
	}

	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getOtherLevels() {
		return otherLevels;
	}

	public void setOtherLevels(String otherLevels) {
		this.otherLevels = otherLevels;
	}

	public List<String> getSourceNodes() {
		return sourceNodes;
	}

	public void setSourceNodes(List<String> sourceNodes) {
		this.sourceNodes = sourceNodes;
	}
}
