/*
 * Fetches, saves and clears ObjectRepository entries through one static DAO, opening its current
 * session before each call and closing it afterward. Persist, update and deleteAll use the
 * transactional variants, and lookups use a plain session.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ObjectRepositoryDao;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.util.List;

public class ObjectRepositoryService {
	/**
	 * Static, so all ObjectRepositoryService instances share this DAO.
	 */
	private static ObjectRepositoryDao orRepodao=new ObjectRepositoryDao();
	
	public void persist(ObjectRepository input) {
        orRepodao.openCurrentSessionWithTransaction();
        orRepodao.persist(input);
        orRepodao.closeCurrentSessionWithTransaction();
    }

    public void update(ObjectRepository input) {
        orRepodao.openCurrentSessionWithTransaction();
        orRepodao.update(input);
        orRepodao.closeCurrentSessionWithTransaction();
    }
    
    /**
     * Returns the single ObjectRepository the DAO finds for keyName, not a list.
     */
    public ObjectRepository findByKey(String keyName) {
        orRepodao.openCurrentSession();
        ObjectRepository orList = orRepodao.findByKey(keyName);
        orRepodao.closeCurrentSession();
        return orList;
    }
    public List<ObjectRepository> findAll() {
        orRepodao.openCurrentSession();
        List<ObjectRepository> inputs = orRepodao.findAll();
        orRepodao.closeCurrentSession();
        return inputs;
    }
    /**
     * Clears all entries within one transactional session.
     */
    public void deleteAll() {
    	orRepodao.openCurrentSessionWithTransaction();
    	orRepodao.deleteAll();
    	orRepodao.closeCurrentSessionWithTransaction();
    }
}
