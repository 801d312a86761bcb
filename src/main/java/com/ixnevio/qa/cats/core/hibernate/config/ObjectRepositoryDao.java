package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ObjectRepositoryDao extends SessionManager {

	/**
	 * saves the data into the table
	 * 
	 * @param input
	 */
	public void saveOrUpdate(final ObjectRepository input) {
		// Hibernate picks insert or update from the identifier state.
		this.getSession().saveOrUpdate(input);
	}

	/**
	 * find the specific recod with the given key name (matched upper-cased)
	 * 
	 * @param name
	 * @return
	 */
	public ObjectRepository findByKeyName(final String name) {
		// Only the argument is upper-cased, using the default locale, so stored key names must
		// already be upper-case to match. A null name throws NullPointerException, and duplicate
		// keys make uniqueResult throw.
		final ObjectRepository input = (ObjectRepository) this.getSession().createCriteria(ObjectRepository.class)
				.add(Restrictions.eq("keyName", name.toUpperCase())).uniqueResult();
		return input;
	}

	/**
	 * delete the given record
	 * 
	 * @param input
	 */
	public void delete(final ObjectRepository input) {
		this.getSession().delete(input);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<ObjectRepository> findAll() {
		final List<ObjectRepository> inputs = this.getSession().createQuery("from ObjectRepository").list();
		return inputs;
	}

	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes each loaded entry through the session. An empty table does nothing.
		final List<ObjectRepository> inputs = this.findAll();
		for (final ObjectRepository input : inputs) {
			this.delete(input);
		}
	}

}
