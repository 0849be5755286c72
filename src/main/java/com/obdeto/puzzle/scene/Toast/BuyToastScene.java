/*
 * Shows a purchase confirmation dialog for the MallScene. It draws a framed box centred on screen,
 * a buy button at its lower right and a cancel button at its lower left. A text line is chosen by
 * the type given to the constructor. Both buttons share one listener, which tells them apart by
 * reference: cancel closes the dialog, and buy passes the stored type to buy().
 */
package com.obdeto.puzzle.scene.Toast;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.entity.MyButton;
import com.obdeto.puzzle.res.MyTexture;
import com.obdeto.puzzle.scene.MallScene;

import org.anddev.andengine.entity.text.Text;

/**
 * 购买提示界面
 * 
 * 
 */
public class BuyToastScene extends DialogScene {

	/**
	 * Set to this in onCreate so the anonymous listener can finish the dialog.
	 */
	BuyToastScene toastScene;

	PackerSprite box_bg;
	PackerSprite toastpSprite;
	Text toastText;
	MyButton button_buy;
	MyButton button_cancel;
	MallScene mallScene;

	/**
	 * These are the type codes, 0 and 1, compared with == against toastType in both
	 * initToastContent and buy.
	 */
	public static int BUY_2YUAN = 0;
	public static int BUY_6YUAN = BUY_2YUAN + 1;

	int toastType;

	public BuyToastScene(MallScene mallScene, int type) {
		this.mallScene = mallScene;
		toastType = type;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		toastScene = this;

		initView();
	}

	private void initView() {
		box_bg = new PackerSprite(0, 0, "comm_frame");
		// The box is placed before the buttons because their positions are computed from its
		// edges.
		box_bg.setCentrePosition(getCentreX(), getCentreY());
		attachChild(box_bg);

		button_buy = new MyButton(0, 0, "toast_button_buy");
		// The button sits 20 in from the box's right edge and 40 above its bottom. For example,
		// with right 600 and width 100, x = 480.
		button_buy.setPosition(box_bg.getRightX() - button_buy.getBaseWidth()
				- 20, box_bg.getBottomY() - button_buy.getBaseHeight() - 40);
		button_buy.setOnClickListener(onClickListener);
		attachChild(button_buy);

		// The constructor coordinates are overwritten by setPosition on the next line.
		button_cancel = new MyButton(box_bg.getX(), box_bg.getY(),
				"toast_button_cancel");
		button_cancel.setPosition(box_bg.getX() + 20, box_bg.getBottomY()
				- button_cancel.getBaseHeight() - 40);
		button_cancel.setOnClickListener(onClickListener);
		attachChild(button_cancel);

		initToastContent(toastType);
	}

	/**
	 * Any type other than the two constants adds no text and leaves toastText null.
	 */
	private void initToastContent(int type) {

		if (type == BUY_2YUAN) {
			toastText = new Text(box_bg.getX() + 35, box_bg.getY() + 65, MyTexture.getTexture().mFont,
					"是否花费2元购买2000金币？");
			attachChild(toastText);

		} else if (type == BUY_6YUAN) {
			toastText = new Text(box_bg.getX() + 35, box_bg.getY() + 65, MyTexture.getTexture().mFont,
					"是否花费6元购买10000金币？");
			attachChild(toastText);

		}
	}

	private void buy(int type) {
		if (type == BUY_2YUAN) {

		}
	}

	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonEntity == button_buy) {
				buy(toastType);
			} else if (pButtonEntity == button_cancel) {
				toastScene.finish();
			}
		}
	};

}
