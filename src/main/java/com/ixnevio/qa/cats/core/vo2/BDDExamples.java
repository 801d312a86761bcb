/*
 * JPA entity storing one row of example data for a BDDScenarioNew. Many rows point to one scenario
 * through the scenario_id join column. Each row holds its content as a single string plus an int
 * exampleHeader value.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * This entity is helping in storing Example data
 *
 */
@Entity
public class BDDExamples {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	Integer id;

	@Column
	int exampleHeader;
	
	@ManyToOne
	@JoinColumn(name="scenario_id")
	BDDScenarioNew bddScenario;
	
	@Column
	String rowMap;
	
	public BDDScenarioNew getBddScenario() {
		return bddScenario;
	}

	public void setBddScenario(BDDScenarioNew bddScenario) {
		this.bddScenario = bddScenario;
	}
	
	public BDDExamples(){
		
	}
	
	/**
	 * exampleHeader is unboxed from Integer, so passing null here throws NullPointerException.
	 */
	public BDDExamples(BDDScenarioNew bddScenario, String rowMap, Integer exampleHeader){
		this.bddScenario = bddScenario;
		this.rowMap = rowMap;
		this.exampleHeader = exampleHeader;
	}
	
	public String getRowMap() {
		return rowMap;
	}

	public void setRowMap(String rowMap) {
		this.rowMap = rowMap;
	}

	public void setId(Integer id){
		this.id = id;
		}



	public int getExampleHeader() {
		return exampleHeader;
	}

	public void setExampleHeader(int exampleHeader) {
		this.exampleHeader = exampleHeader;
	}
}
