/*
 * Carries one pixel measurement as plain mutable state: a unit, a fixed value, a lower and upper
 * bound, and an inequality condition, each set and read through its own accessor pair.
 */
package com.ixnevio.qa.cats.core.actions.util;

public class PixelPropertry {
	/**
	 * This and inequalityCondition start empty, not null.
	 */
	private String unit = "";
	private int fixedValue = 0;
	/**
	 * The bounds are stored as given; no setter orders or checks them.
	 */
	private int lowerRange = 0;
	private int upperRange = 0;
	private String inequalityCondition = "";

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getFixedValue() {
		return fixedValue;
	}

	public void setFixedValue(int fixedValue) {
		this.fixedValue = fixedValue;
	}

	public int getLowerRange() {
		return lowerRange;
	}

	public void setLowerRange(int lowerRange) {
		this.lowerRange = lowerRange;
	}

	public int getUpperRange() {
		return upperRange;
	}

	public void setUpperRange(int upperRange) {
		this.upperRange = upperRange;
	}

	public String getInequalityCondition() {
		return inequalityCondition;
	}

	public void setInequalityCondition(String inequalityCondition) {
		this.inequalityCondition = inequalityCondition;
	}

	@Override
	public String toString() {
		// With defaults this gives "PixelPropertry [unit=, fixedValue=0, lowerRange=0,
		// upperRange=0, inequalityCondition=]".
		return "PixelPropertry [unit=" + unit + ", fixedValue=" + fixedValue + ", lowerRange=" + lowerRange
				+ ", upperRange=" + upperRange + ", inequalityCondition=" + inequalityCondition + "]";
	}

}
