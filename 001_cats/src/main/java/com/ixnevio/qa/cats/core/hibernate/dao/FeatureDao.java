/*
 * Finds a Feature by id, but only when the inherited role is "admin"; for any other role it
 * returns null without querying.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.Feature;

import org.hibernate.criterion.Restrictions;

public class FeatureDao extends BaseDao{

	public Feature findById(String id){
		Feature feature = null;
		if("admin".equals(role)){
		feature = (Feature)getSession().createCriteria(Feature.class).add(Restrictions.eq("id", id)).uniqueResult();
		}
		return feature;
	}
}
