package com.ixnevio.qa.cats.core.actions.util;

/**
 * This type is used as an enum to indicate compare mode. It has below type:
 *	<b>TEXT_MODE</b> This indicates text mode.
 *	<b>VISUAL_MODE</b> This indicates visual mode.
 */
public enum CompareMode {
	/**
	 * Two modes only; the behaviour each selects lies with the code reading it.
	 */
	TEXT_MODE, VISUAL_MODE
}
