package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.TestStepInstanceNew;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * The Class TestStepInstanceDao.
 *
 *
 */
public class TestStepInstanceDao extends SessionManager {

	/**
	 * Save test step instance.
	 *
	 * @param input the input
	 */
	public void saveTestStepInstance(TestStepInstanceNew input) {
		getSession().saveOrUpdate(input);
	}
	
	/**
	 * Find terminated by exec instance.
	 *
	 * @param execInstanceId the exec instance id
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<TestStepInstanceNew> findTerminatedByExecInstance(Long execInstanceId) {
		 // Criteria works on mapped property names, so "exec_inst_id" and "state" must match the
		 // entity's properties. State values must match one of the three strings exactly,
		 // including case and spacing.
		 List<TestStepInstanceNew> input = (List<TestStepInstanceNew>)getSession()
		 .createCriteria(TestStepInstanceNew.class)
		 .add( Restrictions.eq("exec_inst_id",execInstanceId )  )
		 .add(Restrictions.or(
				 Restrictions.eq("state", "TC TERMINATED"),
	               Restrictions.eq("state", "SCN TERMINATED"),
	               Restrictions.eq("state", "SUITE TERMINATED"))
	                  ).list();
		 
		 
		return input;
	}
	
	/**
	 * Delete test step instance.
	 *
	 * @param input the input
	 */
	public void deleteTestStepInstance(TestStepInstanceNew input) {
		getSession().delete(input);
	}

	/**
	 * Find all test step instances.
	 *
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<TestStepInstanceNew> findAllTestStepInstances() {
		List<TestStepInstanceNew> inputs = (List<TestStepInstanceNew>) getSession().createQuery("from TestStepInstanceNew").list();
		return inputs;
	}

	/**
	 * Delete all test step instances.
	 */
	public void deleteAllTestStepInstances() {
		// Loads the whole table before deleting row by row, so memory grows with the table size.
		List<TestStepInstanceNew> inputs = findAllTestStepInstances();
		for(TestStepInstanceNew input : inputs) {
			deleteTestStepInstance(input);
		}
	}

	/**
	 * Find by step inst seq.
	 *
	 * @param testStepId the test step id
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<TestStepInstanceNew> findByStepInstSeq(Long testStepId) {
		// "step_Inst_seq" is a case-sensitive property name on TestStepInstanceNew.
		List<TestStepInstanceNew> result =  (List<TestStepInstanceNew>) getSession().createCriteria(TestStepInstanceNew.class).add(Restrictions.eq("step_Inst_seq", testStepId)).list();
		return result;
	}
	
	/**
	 * Find by exec instance id.
	 *
	 * @param execInstId the exec inst id
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<TestStepInstanceNew> findByExecInstanceId(long execInstId) {
		// The primitive id is boxed to Long for the comparison and matches the exec_inst_id
		// property exactly.
		List<TestStepInstanceNew> result=(List<TestStepInstanceNew>)getSession()
				.createCriteria(TestStepInstanceNew.class)
				.add(Restrictions.eq("exec_inst_id",execInstId))
				.list();
		return (List<TestStepInstanceNew>)result;
	}
}
