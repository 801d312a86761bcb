package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.util.List;

/**
 * Implementations return the object repository entries, both page names and elements.
 */
public interface ICATSORM {

	/**
	 * ORM can have two types of fields. 1) Page Name. 2) Element.
	 * 
	 * @return List<ObjectRepository>
	 */
	public List<ObjectRepository> updateORM();

}
