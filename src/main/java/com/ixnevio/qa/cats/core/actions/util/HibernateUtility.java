package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;

/**
 * Builds a Hibernate SessionFactory for a database named by the connection details of a step
 * (driver class, URL, user, password, dialect). The DB query actions run native SQL on it, so no
 * entity is mapped. Callers cache the factory per connection id (Action.getSessionFactory).
 */
public class HibernateUtility {

	private static CATSLogger catsLogger = CATSLogger.getInstance(HibernateUtility.class);

	private HibernateUtility() {
	}

	/**
	 * Each call builds a new factory. A build failure destroys the registry and is thrown to the
	 * calling action, which reports it as the step's failure.
	 */
	public static SessionFactory getSessionFactory(String connectionDriverClass, String connectionURL,
			String connectionUname, String connectionPassword, String connectionDialect) {
		Map<String, String> settings = new HashMap<String, String>();
		settings.put("hibernate.connection.driver_class", connectionDriverClass);
		settings.put("hibernate.connection.url", connectionURL);
		settings.put("hibernate.connection.username", connectionUname);
		settings.put("hibernate.connection.password", connectionPassword);
		settings.put("hibernate.dialect", connectionDialect);

		StandardServiceRegistry registry = new StandardServiceRegistryBuilder().applySettings(settings).build();
		try {
			Metadata metadata = new MetadataSources(registry).getMetadataBuilder().build();
			return metadata.getSessionFactoryBuilder().build();
		} catch (RuntimeException e) {
			catsLogger.info("Exception in creating sessionfactory", e);
			StandardServiceRegistryBuilder.destroy(registry);
			throw e;
		}
	}
}
