/*
 * Queries ExecutionInstance rows by their execution, scenario, feature and testcase links, using
 * dotted property paths into the associated objects, through the session BaseDao keeps for the
 * current thread. Ids starting with "SCENARIOS_" are treated as scenario ids and any other id as a
 * feature id, which decides the property a query filters on. Lookups ending in get(0) expect at
 * least one match.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstanceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class ExecutionInstanceDao extends BaseDao {
    
    /**
     * Dotted paths into the linked testcase, execution and scenario entities, shared by the
     * queries below so each filters on the same paths.
     */
    private static final String testcaseIdProperty = "testcase.id";
    private static final String executionIdProperty = "execution.executionId";
    private static final String scenarioIdProperty = "scenario.scenarioId";
    
	public void save(ExecutionInstance input){
		getSession().saveOrUpdate(input);
	}
	
	public void update(ExecutionInstance input){
		getSession().update(input);
	}
	
	public List<ExecutionInstance> findByTestcaseId(String id){
		return getSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(testcaseIdProperty, id)).list();
	}
	
	public List<ExecutionInstance> findByScenarioId(String id){
		return getSession().createCriteria(ExecutionInstance.class).add(Restrictions.eq(scenarioIdProperty, id)).list();
	}
	
	public void delete(ExecutionInstance input){
		getSession().delete(input);
	}
	
	public List<ExecutionInstance> findAll(){
		return getSession().createQuery("from ExecutionInstance").list();
	}
	
	public void deleteAll(){
		List<ExecutionInstance> inputs = findAll();
		for (ExecutionInstance input:inputs){
			delete(input);
		}
	}


	public List<ExecutionInstance> findByExecutionIdAndScenarioId(String executionId, String scenarioId){
		List<ExecutionInstance> instances = null;
		// A "SCENARIOS_" prefix, e.g. "SCENARIOS_7", picks the scenario branch, which also drops
		// instances without a testcase; a null scenarioId throws NullPointerException.
		if(scenarioId.startsWith("SCENARIOS_")) {
			return getSession().createCriteria(ExecutionInstance.class)
					.add(Restrictions.eq(executionIdProperty, executionId))
					.add(Restrictions.eq(scenarioIdProperty, scenarioId))
					.add(Restrictions.isNotNull(testcaseIdProperty))
					.list();
		}else{
			// Any other id, e.g. "LOGIN", is matched against the linked feature's id instead.
			instances = getSession().createCriteria(ExecutionInstance.class)
					.add(Restrictions.eq(executionIdProperty, executionId))
					.add(Restrictions.eq("feature.id", scenarioId))
					.list();

			// Copying through a HashSet drops duplicates as judged by ExecutionInstance's equals
			// and hashCode and loses the query order, so the list is re-sorted with
			// ExecutionInstanceComparator.
			Set<ExecutionInstance> uniqueset = new HashSet<ExecutionInstance>(instances);
			instances = new ArrayList<ExecutionInstance>(uniqueset);
			Collections.sort(instances,new ExecutionInstanceComparator());
			return instances;

		}
	}

	
	/**
	 * Only the first row is fetched; when none matches, get(0) throws IndexOutOfBoundsException
	 * instead of returning null.
	 */
	public ExecutionInstance findByTestcaseIdAndInstanceId(String testcaseId , Long exeInstId){
		
		return (ExecutionInstance) getSession().createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq(testcaseIdProperty, testcaseId))	
				.add(Restrictions.eq("id", exeInstId))
				.setFirstResult(0)
				.setMaxResults(1)
				.list().get(0);
	}

	/**
	 * Here suiteName is matched against the execution id; DISTINCT_ROOT_ENTITY collapses repeated
	 * instances to one each, and instances without a testcase are left out.
	 */
	public List<ExecutionInstance> findDistinctBySuite(String suiteName) {
		return getSession().createCriteria(ExecutionInstance.class)
				.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY)
				.add(Restrictions.eq(executionIdProperty, suiteName))
				.add(Restrictions.isNotNull(testcaseIdProperty))
				.list();
	}
	
	public List<ExecutionInstance> findByScenarioAndSuite(String scenarioId,String suiteName){
		// Unlike the other scenario lookups, the prefixed branch filters on scenario.id rather
		// than scenario.scenarioId; unprefixed ids match feature.id.
		if(scenarioId.startsWith("SCENARIOS_")){
			return getSession().createCriteria(ExecutionInstance.class)
					.add(Restrictions.eq(executionIdProperty, suiteName))
					.add(Restrictions.eq("scenario.id", scenarioId))
					.list();
		}
		
		return getSession().createCriteria(ExecutionInstance.class)
				.add(Restrictions.eq(executionIdProperty, suiteName))
				.add(Restrictions.eq("feature.id", scenarioId))
				.list();
	}

    public List<ExecutionInstance> findByExecutionScenarioTestcase(String suiteInfo,
            String scenarioInfo, String testcaseInfo){
        return getSession().createCriteria(ExecutionInstance.class)
                .add(Restrictions.eq(executionIdProperty, suiteInfo))
                .add(Restrictions.eq(scenarioIdProperty, scenarioInfo))
                .add(Restrictions.eq(testcaseIdProperty, testcaseInfo))
                .list();
    }
    
    public ExecutionInstance findFirstByExecutionScenarioTestcase(String suiteInfo,
            String scenarioInfo, String testcaseInfo){
        // Same filter as findByExecutionScenarioTestcase, returning its first row in the order the
        // database gives; no match throws IndexOutOfBoundsException.
        return (ExecutionInstance)getSession().createCriteria(ExecutionInstance.class)
                .add(Restrictions.eq(executionIdProperty, suiteInfo))
                .add(Restrictions.eq(scenarioIdProperty, scenarioInfo))
                .add(Restrictions.eq(testcaseIdProperty, testcaseInfo))
                .list().get(0);
    }
}
