/*
 * Saves, updates, lists and deletes JsonReport rows through the session BaseDao holds for the
 * current thread.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.JsonReport;

import java.util.List;

public class JsonReportDao extends BaseDao {
	public void save(JsonReport input){
		getSession().saveOrUpdate(input);
	}
	
	public void update(JsonReport input){
		getSession().update(input);
	}
	
	public void delete(JsonReport input){
		getSession().delete(input);
	}
	
	public List<JsonReport> findAll(){
		return getSession().createQuery("from JsonReport").list();
	}
	
	/**
	 * Each report is loaded before it is deleted, so the work grows with the table size.
	 */
	public void deleteAll(){
		List<JsonReport> inputs = findAll();
		for (JsonReport input:inputs){
			delete(input);
		}
	}
}
