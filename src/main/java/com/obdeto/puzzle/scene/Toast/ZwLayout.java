/*
 * Shows a chapter heading as a row of three parts: a leading word sprite, the chapter number, and
 * a trailing word sprite, each placed at the right edge of the one before.
 */
package com.obdeto.puzzle.scene.Toast;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

public class ZwLayout extends ViewGroupEntity {

	PackerSprite zhang;
	PackerSprite di;
	NumLayout djzLayout;

	public ZwLayout(float pX, float pY, int countNo) {
		super(pX, pY);
		
		// A countNo of 10 is drawn as 0; any other value is passed through unchanged.
		int i=countNo==10?0:countNo;
		
		di = new PackerSprite(0, 0, "chapter_word_di");
		attachChild(di);
		djzLayout = new NumLayout(0, 0, i, true, "chapter_no");
		djzLayout.setPosition(di.getRightX(), di.getY());
		attachChild(djzLayout);

		zhang = new PackerSprite(0, 0, "chapter_word_zhang");
		zhang.setPosition(djzLayout.getRightX(), djzLayout.getY());
		attachChild(zhang);
	}
}
