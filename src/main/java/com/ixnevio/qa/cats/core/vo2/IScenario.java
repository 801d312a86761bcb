/*
 * Empty marker interface annotated as a mapped superclass; declares no members.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.MappedSuperclass;

@MappedSuperclass
public interface IScenario {
	
}
