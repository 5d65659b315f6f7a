// Stand-in for the 2D engine's menu item (the engine can't be had here).
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.scene.ITouchArea;

public interface IMenuItem extends ITouchArea {

	int getID();

	void onSelected();

	void onUnselected();

	float getX();

	float getY();

	float getWidth();

	float getHeight();
}
