/*
 * Looks up a BDDScenario by its numeric id through the session BaseDao holds for the current
 * thread.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.BDDScenario;

import org.hibernate.criterion.Restrictions;

public class BDDScenarioDao extends BaseDao{

    public BDDScenario findById(Long id){
        // uniqueResult gives null when no row matches.
        return (BDDScenario)getSession().createCriteria(BDDScenario.class).add(Restrictions.eq("id", id)).uniqueResult();
    }
}
