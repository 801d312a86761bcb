/*
 * Gives each DAO instance its own per-thread Hibernate session and transaction. getSession opens a
 * plain session on demand. openTransactionSession instead opens a manual-flush session, binds it
 * to the context and starts a transaction, which commitAndClose then flushes, commits and closes.
 * The fields are instance ThreadLocals, so two DAO objects on one thread hold separate sessions.
 */
package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.hibernate.HibernateUtil;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.context.internal.ManagedSessionContext;

public abstract class SessionManager {

	ThreadLocal<Session> session = new ThreadLocal<Session>();
	ThreadLocal<Transaction> transaction = new ThreadLocal<Transaction>();

	public Session openSession() {
		Session currentSession;
		currentSession = HibernateUtil.getSessionFactory().openSession();
		this.session.set(currentSession);
		return this.session.get();
	}

	public Session openTransactionSession() {
		Session currentSession;
		Transaction currentTransaction;
		currentSession = HibernateUtil.getSessionFactory().openSession();
		// With MANUAL flush, changes reach the database only through an explicit flush, which
		// commitAndClose performs before committing.
		currentSession.setFlushMode(FlushMode.MANUAL);
		ManagedSessionContext.bind(currentSession);
		currentTransaction = currentSession.beginTransaction();
		this.session.set(currentSession);
		this.transaction.set(currentTransaction);
		return this.session.get();
	}

	public void closeSession() {
		if (this.session.get() != null)
			this.session.get().close();
		this.session.remove();
	}

	public void commitAndClose() {
		// Unbinding first means the context stops handing out this session even if the flush or
		// commit fails.
		ManagedSessionContext.unbind(HibernateUtil.getSessionFactory());
		if (this.session.get() != null)
			this.session.get().flush();
		if (this.transaction.get() != null)
			this.transaction.get().commit();
		if (this.session.get() != null)
			this.session.get().close();
		this.session.remove();
	}

	public Session getSession() {
		if (this.session.get() == null) {
			this.session.set(HibernateUtil.getSessionFactory().openSession());
		}
		return this.session.get();
	}
}
