/*
 * Stores, finds, lists and removes Config rows through the session BaseDao keeps for the current
 * thread.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.Config;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ConfigDao extends BaseDao{
	
	public void save(Config input){
		getSession().saveOrUpdate(input);
	}
	
	public Config findById(String id){
		// The id is lower-cased before matching, so "BaseURL" looks up "baseurl"; a null id throws
		// NullPointerException.
		return (Config)getSession().createCriteria(Config.class).add(Restrictions.eq("id", id.toLowerCase())).uniqueResult();
	}
	
	public void delete(Config input){
		getSession().delete(input);
	}
	
	public List<Config> findAll(){
		return getSession().createQuery("from Config").list();
	}
	
	public void deleteAll(){
		List<Config> inputs = findAll();
		for (Config input:inputs){
			delete(input);
		}
	}
}
