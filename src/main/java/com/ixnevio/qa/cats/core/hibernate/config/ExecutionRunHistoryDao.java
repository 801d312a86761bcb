package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.ExecutionRunHistory;

/**
 * Only inserts or updates run-history rows. There are no reads here.
 */
public class ExecutionRunHistoryDao extends SessionManager {

	/**
	 * saves the data into the table
	 * 
	 * @param input
	 */
	public void saveOrUpdate(final ExecutionRunHistory input) {
		this.getSession().saveOrUpdate(input);
	}

}
