/*
 * Saves an ExecutionRunHistory only while the inherited role is "admin"; otherwise the call does
 * nothing.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ExecutionRunHistory;

public class ExecutionRunHistoryDao extends BaseDao{
	
	public void save(ExecutionRunHistory input){
		if("admin".equals(role)){
			getSession().saveOrUpdate(input);
		}	
	}
}
