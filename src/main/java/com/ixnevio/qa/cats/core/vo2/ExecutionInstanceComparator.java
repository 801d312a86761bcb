package com.ixnevio.qa.cats.core.vo2;

import java.util.Comparator;

/**
 * Orders execution instances by id, that is in the order they were stored. Used to restore that
 * order after duplicates were dropped through a HashSet.
 */
public class ExecutionInstanceComparator implements Comparator<ExecutionInstance> {

	@Override
	public int compare(ExecutionInstance first, ExecutionInstance second) {
		return first.getId().compareTo(second.getId());
	}
}
