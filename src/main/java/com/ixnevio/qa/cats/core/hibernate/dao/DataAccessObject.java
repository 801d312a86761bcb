package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.hibernate.HibernateUtil;

import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.context.internal.ManagedSessionContext;

/**
 * The ThreadLocals are per DAO instance. Two DAOs on one thread share a session only when it is
 * passed along with setCurrentSession.
 */
public abstract class DataAccessObject {
	/**
	 * holds current session State
	 */
	ThreadLocal<Session> session = new ThreadLocal<Session>();
	/**
	 * Transaction handler against session
	 */
	ThreadLocal<Transaction> transaction = new ThreadLocal<Transaction>();
	/**
	 * Default user for all dao classes
	 */
	protected  String user = "admin"; // Default user should be kept as admin

	/**
	 * holds current session informations
	 * 
	 * @return current session
	 */
	public Session openCurrentSession() {
		Session currentSession = HibernateUtil.getSessionFactory().openSession();
		session.set(currentSession);
		return session.get();
	}

	/**
	 * opens current session and initializes the transaction.
	 * 
	 * @return current session
	 */
	public Session openCurrentSessionWithTransaction() {
		Session currentSession =HibernateUtil.getSessionFactory().openSession();
		// With MANUAL flush nothing reaches the database until an explicit flush.
		// closeCurrentSessionWithTransaction flushes before it commits.
		currentSession.setFlushMode(FlushMode.MANUAL);
		// Binding lets SessionFactory.getCurrentSession return this session under the "managed"
		// context.
		ManagedSessionContext.bind(currentSession);
		Transaction currentTransaction = currentSession.beginTransaction();
		session.set(currentSession);
		transaction.set(currentTransaction);
		return session.get();
	}

	/**
	 * closes the current session
	 */
	public void closeCurrentSession() {
		if (session.get() != null) {
			session.get().close();
		}
		session.remove();
	}

	/**
	 * closes current session and commits the transaction
	 */
	public void closeCurrentSessionWithTransaction() {
		// The order matters: unbind, then flush pending changes, then commit, then close.
		// Committing before the flush would leave MANUAL-mode changes unwritten.
		ManagedSessionContext.unbind(HibernateUtil.getSessionFactory());
		if (session.get() != null) {
			session.get().flush();
		}
		if (transaction.get() != null) {
			transaction.get().commit();
		}
		if (session.get() != null) {
			session.get().close();
		}
		session.remove();
		
	}

	public Session getCurrentSession() {
		if (session.get() == null) {
			// Opens a plain session on demand. It is not bound to the context and starts no
			// transaction.
			session.set(HibernateUtil.getSessionFactory().openSession());
		}
		return session.get();
	}

	public void setCurrentSession(final Session session) {
		this.session.set(session);
	}

	public Transaction getCurrentTransaction() {
		return transaction.get();
	}

	public void setCurrentTransaction(final Transaction transaction) {
		this.transaction.set(transaction);
	}

}
