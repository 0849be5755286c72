/*
 * Draws a help panel horizontally centred on the given scene, 100 below its top, and stacks two
 * text sprites inside it. All three sprites are attached to the scene, not to this group.
 */
package com.obdeto.puzzle.scene.Toast;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.puzzle.scene.BaseScene;

public class BoxLayout extends ViewGroupEntity
{
	BaseScene scene;
	
	public BoxLayout(float pX, float pY,BaseScene scene,int num)
	{
		super(pX, pY);
		this.scene = scene;
		init(num);
	}
	private void init(int num)
	{		
		PackerSprite mallBg = new PackerSprite(0, 0, "game_bangzhu");
		// If rightX is 800 and the panel is 400 wide, x = (800 - 400) / 2 = 200. This centres it
		// only when the scene's left edge is at 0.
		mallBg.setPosition(((scene.getRightX()-mallBg.getWidth())/2), scene.getY()+100);
		scene.attachChild(mallBg);
		
		
		PackerSprite boxFont = new PackerSprite(0, 0, "boxfont_a");
		boxFont.setPosition(mallBg.getX()+30, mallBg.getY()+30);
		scene.attachChild(boxFont);
		
		PackerSprite boxFont1 = new PackerSprite(0, 0, "boxfont_b");
		boxFont1.setPosition(boxFont.getX(),boxFont.getBottomY());
		scene.attachChild(boxFont1);
	}
}
