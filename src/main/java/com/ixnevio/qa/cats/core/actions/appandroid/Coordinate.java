package com.ixnevio.qa.cats.core.actions.appandroid;

/**
 * A point on the device screen, in device pixels, e.g. the screen centre used
 * by the press actions when no element is given.
 */
public class Coordinate {

	private final int x;
	private final int y;

	public Coordinate(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
