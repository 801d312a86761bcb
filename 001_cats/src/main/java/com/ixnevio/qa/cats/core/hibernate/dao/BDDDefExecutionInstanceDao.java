package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for BDDDefExecutionInstance that works on the calling thread's session from BaseDao.
 */
public class BDDDefExecutionInstanceDao extends BaseDao{
    
    /**
     * The bulk HQL update skips entities already loaded in the session, so those keep their old
     * status. Exceptions are logged at info level and not rethrown, so callers are not told that
     * an update failed.
     */
    public void updateStatus(long executionId, String status) {
    	
    	try {      
        String hql = "UPDATE BDDDefExecutionInstance set status = :statusValue "           
                   + "WHERE id = :executionIdValue";
        Query query = getSession().createQuery(hql); 
        query.setParameter("statusValue", status);
        query.setParameter("executionIdValue", executionId);
        query.executeUpdate();
    	}
    	catch(Exception e){
    		CATSLogger.getInstance(BDDDefExecutionInstanceDao.class).info("execption occ",e);
    	}
    	
    }
    
    /**
     * uniqueResult returns null when no row matches and throws when more than one does.
     */
    public BDDDefExecutionInstance findById(long id){
        return (BDDDefExecutionInstance)getSession().createCriteria(BDDDefExecutionInstance.class).add(Restrictions.eq("id", id)).uniqueResult();
    }
	
	public List<BDDDefExecutionInstance> findByFeatureId(String featureId){
		return getSession().createCriteria(BDDDefExecutionInstance.class).add(Restrictions.eq("featureId", featureId)).list();
	}
	
	public void delete(BDDDefExecutionInstance bddDefExecutionInst){
    	getSession().delete(bddDefExecutionInst);
    }
	
	public List<BDDDefExecutionInstance> findAll(){
		return getSession().createQuery("from BDDDefExecutionInstance").list();
	}
	
	/**
	 * Deletes one entity at a time through the session. Nothing is removed until the session is
	 * flushed.
	 */
	public void deleteAll(){
		List<BDDDefExecutionInstance> inputs = findAll();
		for (BDDDefExecutionInstance input:inputs){
			delete(input);
		}
	}
	
	/**
	 * Returns the generated identifier, cast to Long.
	 */
	public long save(BDDDefExecutionInstance bddDefExecutionInstance){
		return (Long) getSession().save(bddDefExecutionInstance);
	}
	
	public List<BDDDefExecutionInstance> findByFeatureIdAndSuiteName(String featureId,String suiteName){
		return getSession().createCriteria(BDDDefExecutionInstance.class)
				.add(Restrictions.eq("featureId", featureId))
				.add(Restrictions.eq("suiteName", suiteName))
				.list();
	}
}
