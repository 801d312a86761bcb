/*
 * Stores, finds by key name, lists and deletes ObjectRepository rows through BaseDao's per-thread
 * session.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ObjectRepositoryDao extends BaseDao {

	
	public void save(ObjectRepository input){
		getSession().saveOrUpdate(input);
	}
	
	public ObjectRepository findByKeyName(String keyName){
		// The key is upper-cased first, so "login_btn" finds "LOGIN_BTN"; more than one match
		// makes uniqueResult throw, none gives null, and a null key throws NullPointerException.
		return (ObjectRepository)getSession().createCriteria(ObjectRepository.class).add(Restrictions.eq("keyName", keyName.toUpperCase())).uniqueResult();
	}
	
	public void delete(ObjectRepository input){
		getSession().delete(input);
	}
	
	public List<ObjectRepository> findAll(){
		return getSession().createQuery("from ObjectRepository").list();
	}
	
	public void deleteAll(){
		List<ObjectRepository> inputs = findAll();
		for (ObjectRepository input:inputs){
			delete(input);
		}
	}
}
