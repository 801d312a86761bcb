package com.ixnevio.qa.cats.core.framework;

/**
 * CATSConfig can have all variable declared needed for the script. Similar to
 * constants except this is based on environment. E.g.. in one env. Login ID is
 * A in another environment it might B.
 */
public interface ICATSConfig {
	 // This interface can have constants needed for the script
	
}
