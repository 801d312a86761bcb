package com.ixnevio.qa.cats.core.actions.util;

/**
 * Start and end points of a screen gesture, in device pixels: a swipe or scroll presses at
 * (x1, y1) and moves to (x2, y2); a tap uses (x1, y1) only.
 */
public class AppCoordinate {

	private final int x1;
	private final int y1;
	private final int x2;
	private final int y2;

	public AppCoordinate(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public int getX1() {
		return x1;
	}

	public int getY1() {
		return y1;
	}

	public int getX2() {
		return x2;
	}

	public int getY2() {
		return y2;
	}

	/**
	 * Logged by the scroll actions before the gesture, e.g. "(540, 1800) -> (540, 200)".
	 */
	@Override
	public String toString() {
		return "(" + x1 + ", " + y1 + ") -> (" + x2 + ", " + y2 + ")";
	}
}
