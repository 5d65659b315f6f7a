// Stand-in for the 2D engine's colour (the engine can't be had here): red, green and blue from 0
// to 1.
package org.andengine.util.color;

public class Color {

	public static final Color BLUE = new Color(0, 0, 1);
	public static final Color YELLOW = new Color(1, 1, 0);

	/**
	 * No alpha here, unlike the engine's.
	 */
	private final float mRed, mGreen, mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
