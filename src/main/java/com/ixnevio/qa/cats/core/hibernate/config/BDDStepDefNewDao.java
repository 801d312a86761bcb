package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.BDDStepDefNew;

import java.util.List;

public class BDDStepDefNewDao  extends SessionManager {
	

	/**
	 * delete the given record
	 * 
	 * @param bddStepDef
	 */
	public void delete(final BDDStepDefNew bddStepDef) {
		this.getSession().delete(bddStepDef);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<BDDStepDefNew> findAll() {
		// Loads the whole table into memory in one query.
		final List<BDDStepDefNew> inputs = this.getSession().createQuery("from BDDStepDefNew").list();
		return inputs;
	}

	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes row by row through the session so mapped cascades apply. An empty table does
		// nothing.
		final List<BDDStepDefNew> inputs = this.findAll();
		for (final BDDStepDefNew input : inputs) {
			this.delete(input);
		}
	}

}
