package com.ixnevio.qa.cats.core.hibernate;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.db.DerbyServer;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionRunHistory;
import com.ixnevio.qa.cats.core.vo2.ExecutionScenario;
import com.ixnevio.qa.cats.core.vo2.JsonReport;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.Scenario;
import com.ixnevio.qa.cats.core.vo2.ScenarioTestcase;
import com.ixnevio.qa.cats.core.vo2.ServiceDataInputParam;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;
import com.ixnevio.qa.cats.core.vo2.TestData;
import com.ixnevio.qa.cats.core.vo2.TestInstance;
import com.ixnevio.qa.cats.core.vo2.TestStep;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;
import com.ixnevio.qa.cats.core.vo2.Testcase;

import java.util.HashMap;
import java.util.Map;

import org.apache.derby.drda.NetworkServerControl;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;
import org.hibernate.service.ServiceRegistry;

/**
 * Lazily builds one shared SessionFactory against a Derby network server that it starts, and
 * offers close and rollback helpers.
 */
public class HibernateUtil {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(HibernateUtil.class);
	
	private static SessionFactory sessionFactory;
	private static ServiceRegistry serviceRegistry;

	public static void main(String[] args) {
		buildSessionFactory();
	}

	/**
	 * Starts the Derby network server first because the JDBC URL is built from the host and port
	 * that server reports. Any failure is logged and rethrown as ExceptionInInitializerError.
	 */
	private static SessionFactory buildSessionFactory() {
		try {
			NetworkServerControl derby = DerbyServer.startServer();
			String port = derby.getCurrentProperties().get("derby.drda.portNumber").toString();
			String host = derby.getCurrentProperties().get("derby.drda.host").toString();
			String dbName = PropertiesCache.get("derby.server.databasename");
			Configuration cfg = new Configuration();
			Map<String, String> hibernate = new HashMap<String, String>();
			hibernate.put("hibernate.connection.url", "jdbc:derby://" + host
					+ ":" + port + "/" + CATSGlobal.configFolderLocation.trim() + "/" + dbName 
					+ ";create=true");
			hibernate.put("hibernate.connection.username",
					PropertiesCache.get("derby.server.username"));
			hibernate.put("hibernate.connection.password",
					PropertiesCache.get("derby.server.password"));
			hibernate.put("hibernate.connection.driver_class",
					"org.apache.derby.jdbc.ClientDriver");
			hibernate.put("hibernate.dialect", "org.hibernate.dialect.DerbyDialect");

			hibernate.put("hibernate.show_sql", "false");
			hibernate.put("hibernate.format_sql", "false");
			
			// "update" makes Hibernate add missing tables and columns for the classes registered
			// below at startup, without dropping existing ones.
			hibernate.put("hibernate.hbm2ddl.auto", "update");
			
			hibernate.put("hibernate.connection.pool_size", "60");
			// With "managed", the current session is whatever ManagedSessionContext has bound to
			// this thread, as BaseDao.openManagedSession does.
			hibernate.put("hibernate.current_session_context_class", "managed");
			
			hibernate.put("hibernate.temp.use_jdbc_metadata_defaults", "false");
			hibernate.put("hibernate.connection.charSet", "utf8");
			hibernate.put("hibernate.connection.characterEncoding", "utf8");
			hibernate.put("hibernate.connection.useUnicode", "true");
			// With autocommit off, writes reach the database only when a transaction commits.
			hibernate.put("hibernate.connection.autocommit", "false");
			
			ServiceRegistry sr = new StandardServiceRegistryBuilder().applySettings(hibernate).build();

			// These entity classes are mapped here and have their tables kept up to date by
			// hbm2ddl.
			cfg.addAnnotatedClass(Config.class)
					.addAnnotatedClass(Execution.class)
					.addAnnotatedClass(ExecutionScenario.class)
					.addAnnotatedClass(Scenario.class)
					.addAnnotatedClass(ScenarioTestcase.class)
					.addAnnotatedClass(Testcase.class)
					.addAnnotatedClass(TestStep.class)
					.addAnnotatedClass(TestData.class)
					.addAnnotatedClass(TestInstance.class)
					.addAnnotatedClass(TestStepResults.class)
					.addAnnotatedClass(ServiceDataVO.class)
					.addAnnotatedClass(ServiceDataInputParam.class)
					.addAnnotatedClass(ExecutionInstance.class)
					.addAnnotatedClass(ExecutionRunHistory.class)
					.addAnnotatedClass(ObjectRepository.class)
					.addAnnotatedClass(BDDDefExecutionInstance.class)
					.addAnnotatedClass(BDDScenarioStepDef.class)
					.addAnnotatedClass(JsonReport.class);

			return cfg.buildSessionFactory(sr);
		} catch (Throwable ex) {
			// Make sure you log the exception, as it might be swallowed
			catsLogger.debug("Initial SessionFactory creation failed.", ex);
			throw new ExceptionInInitializerError(ex);
		}
	}

	/**
	 * Synchronized so that concurrent first callers build the factory only once. A failed build
	 * throws and leaves the field null, so the next call tries again.
	 */
	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			sessionFactory = buildSessionFactory();
		}

		return sessionFactory;
	}

	public static void close() {

		if (serviceRegistry != null) {
			if (sessionFactory.isOpen()) {
				sessionFactory.close();
			}
			StandardServiceRegistryBuilder.destroy(serviceRegistry);
		}
	}

	/**
	 * A null transaction is ignored. A failing rollback is logged, not thrown, so cleanup code can
	 * carry on.
	 */
	public static void rollback(Transaction tx) {
		try {
			if (tx != null)
				tx.rollback();
		} catch (HibernateException ex) {
			catsLogger.error("Couldn't rollback Transaction", ex);
		}
	}
	
}
