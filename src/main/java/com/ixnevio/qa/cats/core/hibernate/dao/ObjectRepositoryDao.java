/*
 * Persists, finds and removes ObjectRepository entries keyed by keyName through the
 * DataAccessObject session.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ObjectRepositoryDao extends DataAccessObject {

	public void persist(ObjectRepository input) {
		getCurrentSession().saveOrUpdate(input);
	}

	public void update(ObjectRepository input) {
		// merge copies the given state onto the session's managed instance instead of reattaching
		// it, so the argument itself stays detached.
		getCurrentSession().merge(input);
	}

	public ObjectRepository findByKey(String keyName) {
		// The key is upper-cased before matching, so "loginButton" finds a row stored as
		// "LOGINBUTTON"; a null keyName throws NullPointerException here.
		ObjectRepository input = (ObjectRepository) getCurrentSession().createCriteria(ObjectRepository.class).add(Restrictions.eq("keyName", keyName.toUpperCase())).uniqueResult();
		return input;
	}

	public void delete(ObjectRepository input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<ObjectRepository> findAll() {
		List<ObjectRepository> inputs = getCurrentSession().createQuery("from ObjectRepository").list();
		return inputs;
	}

	public void deleteAll() {
		List<ObjectRepository> inputs = findAll();
		for (ObjectRepository input : inputs) {
			delete(input);
		}
	}

}
