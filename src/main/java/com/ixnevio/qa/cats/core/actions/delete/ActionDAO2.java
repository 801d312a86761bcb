/*
 * Create, read, update and delete contract for ActionVO2 records keyed by action name, implemented
 * over JDBC by ActionDAOImpl.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.vo.ActionVO2;

import java.util.HashMap;

public interface ActionDAO2 {
	public int create(ActionVO2 action);
	public ActionVO2 read(String actionName);
	public HashMap<String,String> readAll();
	public boolean update(ActionVO2 action);
	public boolean delete(String actionName);
}
