/*
 * Gives each DAO a Hibernate session per thread, opened lazily by getSession or explicitly, plus
 * an optional managed transaction that commitSession flushes, commits and closes.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.hibernate.HibernateUtil;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.context.internal.ManagedSessionContext;

public abstract class BaseDao {
	/**
	 * The ThreadLocal is an instance field, so each DAO object keeps its own session per thread;
	 * two DAOs do not share one.
	 */
	ThreadLocal<Session> sessionHolder = new ThreadLocal<Session>();
	
	ThreadLocal<Transaction> transactionHolder = new ThreadLocal<Transaction>();
	
	/**
	 * Defaults to "admin"; some subclasses skip their work for any other value.
	 */
	protected String role = "admin";
	
	public Session openSession(){
		
		Session currentSession = HibernateUtil.getSessionFactory().openSession();
		sessionHolder.set(currentSession);
		
		return sessionHolder.get();
	}
	
	public Session openManagedSession(){
		
		Session currentSession = HibernateUtil.getSessionFactory().openSession();
		// With MANUAL flush mode nothing is written until commitSession calls flush, and binding
		// makes this the factory's current session on this thread.
		currentSession.setFlushMode(FlushMode.MANUAL);
		ManagedSessionContext.bind(currentSession);
		Transaction currentTransaction = currentSession.beginTransaction();
		sessionHolder.set(currentSession);
		transactionHolder.set(currentTransaction);
		return sessionHolder.get();
	}
	
	public void closeSession(){
		if(sessionHolder.get()!=null){
			sessionHolder.get().close();
		}
		sessionHolder.remove();
	}
	
	public void commitSession(){
		// Flush comes before commit so pending changes are part of the transaction.
		ManagedSessionContext.unbind(HibernateUtil.getSessionFactory());
		if(sessionHolder.get()!=null){
			sessionHolder.get().flush();	
		}
		if(transactionHolder.get()!=null){
		transactionHolder.get().commit();
		}
		if(sessionHolder.get()!=null){
			sessionHolder.get().close();
		}
		sessionHolder.remove();
	}
	
	
	public Session getSession() {
		
		if(sessionHolder.get() == null){
			    sessionHolder.set(HibernateUtil.getSessionFactory().openSession());
		       }
		
		return sessionHolder.get();
		
		
	}
}
