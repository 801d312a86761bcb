/*
 * Starts the Derby network server, builds a Hibernate SessionFactory that connects to it over
 * JDBC, and hands that factory to the DAO classes through getSessionFactory. The factory is built
 * lazily on the first request and cached in a static field. The service registry behind it is kept
 * so that close can tear both down. The connection URL is made from the running server's host and
 * port plus the configured folder and database name, and every mapped entity class is registered
 * before the build. rollback is a helper that logs rollback failures instead of throwing them.
 */
package com.ixnevio.qa.cats.core.hibernate;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.db.DerbyServer;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.BDDExamples;
import com.ixnevio.qa.cats.core.vo2.BDDScenario;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioNew;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;
import com.ixnevio.qa.cats.core.vo2.BDDStepDefNew;
import com.ixnevio.qa.cats.core.vo2.BDDStepDefinition;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionRunHistory;
import com.ixnevio.qa.cats.core.vo2.ExecutionScenario;
import com.ixnevio.qa.cats.core.vo2.Feature;
import com.ixnevio.qa.cats.core.vo2.FeatureNew;
import com.ixnevio.qa.cats.core.vo2.JsonReport;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.Scenario;
import com.ixnevio.qa.cats.core.vo2.ScenarioTestcase;
import com.ixnevio.qa.cats.core.vo2.ServiceDataInputParam;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;
import com.ixnevio.qa.cats.core.vo2.TestData;
import com.ixnevio.qa.cats.core.vo2.TestInstance;
import com.ixnevio.qa.cats.core.vo2.TestStep;
import com.ixnevio.qa.cats.core.vo2.TestStepInstanceNew;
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

public class HibernateUtil {

	public final static String FALSE = "false";
	/**
	 * Shared by all static methods; it records build failures and rollback errors.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(HibernateUtil.class);
	/**
	 * main method for initialization.it will starts the derby server
	 * automatically
	 * 
	 * @param args
	 */
	public static void main(final String[] args) {
		
		// Builds a factory only to bring up Derby and the schema; the result is not stored in
		// sessionFactory.
		HibernateUtil.buildSessionFactory();
	}

	/**
	 * Null until the first getSessionFactory call succeeds, and set only there.
	 */
	private static SessionFactory sessionFactory;
	/**
	 * Set only after a factory was built successfully, so close uses it as the sign that there is
	 * something to shut down.
	 */
	private static ServiceRegistry serviceRegistry;

	/**
	 * method to build the Hibernate SessionFactory
	 * 
	 * @return SessionFactory
	 */
	@SuppressWarnings("unused")
	private static SessionFactory buildSessionFactory() {
		try {
			// DerbyServer.start must run first because the URL below is made from the host and
			// port the server reports; if either property is missing, toString throws and the
			// catch below turns that into an ExceptionInInitializerError.
			final NetworkServerControl derby = DerbyServer.start();
			final String port = derby.getCurrentProperties().get("derby.drda.portNumber").toString();
			final String host = derby.getCurrentProperties().get("derby.drda.host").toString();
			final String dbName = PropertiesCache.get("derby.server.databasename");
			final Configuration cfg = new Configuration();
			final Map<String, String> hibernate = new HashMap<String, String>(); 			
			hibernate.put("hibernate.connection.url", "jdbc:derby://" + host + ":" + port + "/" + CATSGlobal.configFolderLocation.trim() + "/" + dbName + ";create=true");		
			hibernate.put("hibernate.connection.username", PropertiesCache.get("derby.server.username"));  
			hibernate.put("hibernate.connection.password", PropertiesCache.get("derby.server.password"));
			hibernate.put("hibernate.connection.driver_class", "org.apache.derby.jdbc.ClientDriver");			
			hibernate.put("hibernate.dialect", "org.hibernate.dialect.DerbyDialect");
			hibernate.put("hibernate.show_sql", FALSE);
			hibernate.put("hibernate.format_sql", FALSE);
			// update lets Hibernate create or alter tables to match the annotated classes at
			// startup without dropping existing data.
			hibernate.put("hibernate.hbm2ddl.auto", "update");
			hibernate.put("hibernate.connection.pool_size", "60");
			// With the managed context, the current session is whatever is bound through
			// ManagedSessionContext, as DataAccessObject.openCurrentSessionWithTransaction does.
			hibernate.put("hibernate.current_session_context_class", "managed");
			hibernate.put("hibernate.temp.use_jdbc_metadata_defaults", FALSE);
			hibernate.put("hibernate.connection.charSet", "utf8");
			hibernate.put("hibernate.connection.characterEncoding", "utf8");
			hibernate.put("hibernate.connection.useUnicode", "true");
			// With autocommit off, writes persist only when a transaction is committed, for
			// example in DataAccessObject.closeCurrentSessionWithTransaction.
			hibernate.put("hibernate.connection.autocommit", FALSE); 
		    final ServiceRegistry sr = new StandardServiceRegistryBuilder().applySettings(hibernate).build();
					
			// Every entity the DAOs query by class or by HQL name must be listed here, or
			// Hibernate cannot map it.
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
			.addAnnotatedClass(JsonReport.class)
			.addAnnotatedClass(Feature.class)
			.addAnnotatedClass(BDDScenario.class)
			.addAnnotatedClass(BDDStepDefinition.class)
			.addAnnotatedClass(FeatureNew.class)
			.addAnnotatedClass(BDDScenarioNew.class)
			.addAnnotatedClass(BDDStepDefNew.class)
			.addAnnotatedClass(BDDExamples.class)
			.addAnnotatedClass(TestStepInstanceNew.class);
			final SessionFactory built = cfg.buildSessionFactory(sr);
			// Stored only after the build succeeds, so a failed build leaves the earlier value.
			serviceRegistry = sr;
			return built;
		} catch (Exception ex) {			
			
			catsLogger.debug("Initial SessionFactory creation failed.", ex);
			// Wrapped in an Error, so callers catching Exception do not see it; getSessionFactory
			// then leaves sessionFactory null, and the next call tries again, including starting
			// Derby.
			throw new ExceptionInInitializerError(ex);
		}
		

	}
	/**
	 * Synchronized so that concurrent first callers build a single factory; later calls just
	 * return the cached one.
	 */
	public static synchronized SessionFactory getSessionFactory(){
		if(sessionFactory == null)
			sessionFactory = buildSessionFactory();
		return sessionFactory;
	}

	/**
	 * method to close the Hibernate SessionFactory
	 */
	public static void close() {
		// Does nothing if no factory was ever built; destroying the registry releases the
		// services, such as the connection pool, that the factory used.
		if (serviceRegistry != null) {
			if( sessionFactory.isOpen())				
				sessionFactory.close();
			StandardServiceRegistryBuilder.destroy( serviceRegistry );
		}
	}

	/**
	 * method to rollback the transaction
	 * 
	 * @param tx
	 */
	public static void rollback(final Transaction tx) {
		try {
			
			
			// A null transaction, for example when beginTransaction never ran, is simply skipped.
			if (tx != null) {
				
				tx.rollback();
			}
		} catch (final HibernateException ignored) {
			// A failed rollback is logged and not rethrown, so the caller's own error handling
			// continues.
			catsLogger.error("Couldn't rollback Transaction",ignored);
		}
	}
	

}
