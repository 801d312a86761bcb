package com.ixnevio.qa.cats.core.langimpl;

/**
 * A variable named in step input, with its kind: 1 test data (TDM), 2 global, 3 local,
 * 4 environment (suite or scenario variable), 5 unary.
 */
public class Variable {

	private int type;
	private String variableName;

	public Variable(int type, String variableName) {
		this.type = type;
		this.variableName = variableName;
	}

	public int getType() {
		return type;
	}

	public String getVariableName() {
		return variableName;
	}

	@Override
	public String toString() {
		return "Variable [type=" + type + ", variableName=" + variableName + "]";
	}
}
