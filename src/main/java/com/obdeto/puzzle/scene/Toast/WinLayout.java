/*
 * Builds the end-of-level result panel: a win or lose banner chosen by iswin, the level number, up
 * to three stars, and two stat rows with their numbers. Everything is created and attached in the
 * constructor, so a new instance is needed to show other values. Positions are offsets from this
 * group's centre or corner.
 */
package com.obdeto.puzzle.scene.Toast;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.scene.WinScene;

public class WinLayout extends ViewGroupEntity
{	
	WinScene toastScene;
	
	/**
	 * draw reads this flag, so it must be set before draw runs, as the constructor does.
	 */
	int iswin ;
	public WinLayout(float pX, float pY,WinScene toastScene,int mlevel,int iswin,int starNum,int shootCount,int score)
	{
		super(pX, pY);
		this.iswin = iswin;
		this.toastScene=toastScene;
		// Both banners are built, but only one is attached: 1 shows the win banner, and any other
		// value shows the lose banner.
		PackerSprite win = new PackerSprite(0, 0, "game_zt_tg");
		win.setCentrePositionX(getCentreX()+80);
		win.setCentrePositionY(getCentreY()-160);
		PackerSprite lose = new PackerSprite(0, 0, "lost");
		lose.setCentrePositionX(getCentreX()+70);
		lose.setCentrePositionY(getCentreY()-150);
		if (iswin==1) {
			attachChild(win);
		}else {
			attachChild(lose);
		}
		PackerSprite levelText = new PackerSprite(0, 0, "game_zt_tg1");
		levelText.setCentrePositionX(getCentreX()-30);
		levelText.setCentrePositionY(getCentreY()-50);
		attachChild(levelText);
		NumLayout num = new NumLayout(0, 0, mlevel,false,"font_white_num");
		num.setPosition(levelText.getRightX()+20, levelText.getY()+3);
		attachChild(num);
		initStar(starNum);
		draw(shootCount,score);
	}
	/**
	 * starNum must lie in 0..3. Stars sit 80 px apart, starting 30 px left of this group's x, and
	 * the first starNum are attached, so 2 shows the left two.
	 */
	private void initStar(int starNum)
	{
		PackerSprite[] starSprite = new PackerSprite[3];
		
		starSprite[0] = new PackerSprite(getX()-30, getY(), "game_tongguan_xx");
		starSprite[1] = new PackerSprite(starSprite[0].getX()+80, starSprite[0].getY(), "game_tongguan_xx");
		starSprite[2] = new PackerSprite(starSprite[1].getX()+80, starSprite[1].getY(), "game_tongguan_xx");
		for (int i = 0; i < 3; i++)
		{
			detachChild(starSprite[i]);
		}
		for (int i = 0; i < starNum; i++)
		{
			attachChild(starSprite[i]);
		}
	}

	/**
	 * Adds two label rows 30 px apart, each with its number about 60 px right of the label, plus
	 * badges on a win.
	 */
	private void draw(int goodCount,int scoreCount)
	{
		PackerSprite jian = new ButtonEntity(0, getY(), "game_tongguan_bt_jida");
		jian.setPosition(getX()-40, getBottomY()+30);
		attachChild(jian);
		PackerSprite jifen = new ButtonEntity(0, jian.getBottomY(), "game_tongguan_bt_jifen");
		jifen.setPosition(jian.getX(), jian.getBottomY()+30);
		attachChild(jifen);
		
		NumLayout goodShootCount=new NumLayout(0, 0, goodCount, false, "font_white2_num");
		goodShootCount.setCentrePositionX(jian.getRightX()+60);
		goodShootCount.setCentrePositionY(jian.getY()+25);
		attachChild(goodShootCount);
		
		
		NumLayout scoreNum=new NumLayout(0, 0, scoreCount, false, "font_white2_num");
		scoreNum.setCentrePositionX(jifen.getRightX()+60);
		scoreNum.setCentrePositionY(jifen.getY()+35);
		attachChild(scoreNum);
		
		PackerSprite shootHand = new PackerSprite(getX(), getY(), "game_tongguan_good");
		shootHand.setPosition(jifen.getRightX()+150, jian.getY());
		PackerSprite scoreHand = new PackerSprite(0, getY(), "game_tongguan_good");
		scoreHand.setPosition(jifen.getRightX()+150, jifen.getY());
		
		// Both badges depend on the win flag and goodCount. On a win with goodCount 7, only the
		// second badge shows; with 4, both show; a loss shows neither.
		if (iswin!=0&&goodCount<=5)
		{
			
			attachChild(shootHand);
		}
		if (iswin!=0&&goodCount<=10)
		{
			attachChild(scoreHand);
		}
	}

}
