/*
 * Places a view-group entity at the given coordinates and stores the game scene passed to it.
 */
package com.obdeto.puzzle.scene.game;

import com.obdeto.engine.activity.ObdeToActivity;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.puzzle.manage.GridManager;
import com.obdeto.puzzle.scene.GameScene;

public class BallLayout extends ViewGroupEntity {
	GridManager gridManager;
	GameScene scene;
	public BallLayout(float pX, float pY,ObdeToActivity activity,GameScene scene) {
		super(pX, pY);
		this.scene=scene;


	}

}
