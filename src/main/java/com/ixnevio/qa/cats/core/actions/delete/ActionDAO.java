/*
 * Create, read, update and delete contract for ActionVO records keyed by action name; readAll
 * returns a string-to-string map.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.vo.ActionVO;

import java.util.HashMap;

public interface ActionDAO {
	public int create(ActionVO action);
	public ActionVO read(String actionName);
	public HashMap<String,String> readAll();
	public boolean update(ActionVO action);
	public boolean delete(String actionName);
}
