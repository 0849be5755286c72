/*
 * A modal dialog over the win screen that offers to unlock further levels. toastType, fixed in the
 * constructor, decides which hint sprites initToastContent adds and which buttons it hides.
 * Pressing unlock starts a paid purchase through the payment SDK. Its success callback calls buy,
 * which records the unlock in Share, moves the win scene to the next game, and closes this dialog.
 * Cancel and close only finish the dialog.
 */
package com.obdeto.puzzle.scene.Toast;

import android.util.Log;
import android.widget.Toast;

import cn.wimipay.sdk.WimiPaySdk;
import cn.wimipay.sdk.WimiPaymentCallback;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.entity.MyButton;
import com.obdeto.puzzle.scene.WinScene;

import org.anddev.andengine.entity.text.Text;

public class WinToastScene extends DialogScene {
	/**
	 * Toast type codes, counting up from 0. The constructor's type must be one of them for any
	 * content to be added.
	 */
	public static int BUY_200JINBI = 0;
	public static int BUY_2YUANJIESUO = BUY_200JINBI + 1;
	public static int BUY_JIESUO = BUY_2YUANJIESUO + 1;

	PackerSprite box_bg;
	MyButton button_cancel;
	MyButton button_buy;
	MyButton button_jiesuo;
	ButtonEntity button_colse;

	Text toastText;
	/**
	 * Set in onCreate; the listeners call finish through it, so it can only be used after onCreate
	 * has run.
	 */
	WinToastScene winToastScene;
	WinScene winScene;
	int toastType;

	public WinToastScene(WinScene winScene, int type) {
		this.winScene = winScene;
		this.toastType = type;
	}

	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Only button_jiesuo starts a purchase, always for item "001", and the result arrives
			// later in wimiPaymentCallback.
			if (pButtonEntity == button_jiesuo) {
				WimiPaySdk.buy(2, winScene.getActivity(), "001", "2000金币", "200",
						wimiPaymentCallback);

			} else if (pButtonEntity == button_cancel) {
				winToastScene.finish();
			} else if (pButtonEntity == button_colse) {
				winToastScene.finish();
			}
		}
	};
	private WimiPaymentCallback wimiPaymentCallback = new WimiPaymentCallback() {

		@Override
		public void onBuyProductOK(String itemId, String pTradeID) {
			// Only item "001" applies the unlock and closes the dialog, but the success toast is
			// shown for any item id.
			if (itemId.equals("001")) {
				buy(toastType);
				winToastScene.finish();
			}
			Toast.makeText(winScene.getActivity(), "解锁成功！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onBuyProductFailed(String itemId, String pErrorCode) {
			Toast.makeText(winScene.getActivity(), "解锁失败！", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public void onCreate(SceneBundle pSceneBundle) {
		super.onCreate(pSceneBundle);
		winToastScene = this;
		initView();
	}

	/**
	 * The background is centred on the scene, and every button is placed relative to its edges, so
	 * it comes first. Buy sits 20 px in from the bottom right, cancel 20 px in from the bottom
	 * left, close 15 px in at the top right, and unlock is centred horizontally at the box's
	 * centre height. initToastContent runs last because it places sprites from button_jiesuo's
	 * position.
	 */
	private void initView() {
		box_bg = new PackerSprite(0f, 0f, "comm_frame");
		box_bg.setCentrePosition(getCentreX(), getCentreY());
		attachChild(box_bg);

		button_buy = new MyButton(0f, 0f, "toast_button_buy");
		button_buy.setPosition(box_bg.getRightX() - button_buy.getBaseWidth() - 20,
				box_bg.getBottomY() - button_buy.getBaseHeight() - 40);
		button_buy.setOnClickListener(onClickListener);
		attachChild(button_buy);

		button_colse = new ButtonEntity(0f, 0f, "toast_button_close");
		button_colse.setPosition(box_bg.getRightX() - button_colse.getBaseWidth() - 15, box_bg.getY() + 5);
		button_colse.setOnClickListener(onClickListener);
		attachChild(button_colse);

		button_cancel = new MyButton(box_bg.getX(), box_bg.getY(), "toast_button_cancel");
		button_cancel.setPosition(box_bg.getX() + 20,
				box_bg.getBottomY() - button_cancel.getBaseHeight() - 40);
		button_cancel.setOnClickListener(onClickListener);
		attachChild(button_cancel);

		button_jiesuo = new MyButton(box_bg.getX(), box_bg.getCentreY(), "toast_button_unlock");
		button_jiesuo.setCentrePositionX(getCentreX());
		button_jiesuo.setOnClickListener(onClickListener);
		attachChild(button_jiesuo);

		initToastContent(toastType);
	}

	/**
	 * Adds the title and a text sprite for the type, then hides the buttons that do not apply. The
	 * gold type keeps buy and cancel. The two unlock types keep unlock and close, and add a price
	 * label 5 px below the unlock button. An unknown type adds nothing and leaves all four buttons
	 * visible.
	 */
	private void initToastContent(int type) {
		if (type == BUY_200JINBI) {
			PackerSprite toast = new PackerSprite(box_bg.getX(), box_bg.getY() + 80, "toast_word_tips");
			toast.setPosition(box_bg.getCentreX() - toast.getBaseWidth() / 2, box_bg.getY() + 20);
			attachChild(toast);

			PackerSprite toastpSprite = new PackerSprite(box_bg.getX() + 35, box_bg.getY() + 65,
					"toast_tips_word_use");
			attachChild(toastpSprite);

			button_jiesuo.setVisible(false);
			button_colse.setVisible(false);
		} else if (type == BUY_2YUANJIESUO) {
			PackerSprite toast = new PackerSprite(box_bg.getX(), box_bg.getY() + 65, "toast_word_tips");
			toast.setPosition(box_bg.getCentreX() - toast.getBaseWidth() / 2, box_bg.getY() + 20);
			attachChild(toast);

			PackerSprite toastpSprite = new PackerSprite(box_bg.getX() + 70, box_bg.getY() + 65,
					"toast_tips_word_xyz");
			attachChild(toastpSprite);
			PackerSprite yuan2 = new PackerSprite(button_jiesuo.getX() + 25, button_jiesuo.getBottomY() + 5,
					"toast_tips_word_2yuan");
			attachChild(yuan2);

			button_buy.setVisible(false);
			button_cancel.setVisible(false);
		} else if (type == BUY_JIESUO) {
			PackerSprite toast = new PackerSprite(box_bg.getX(), box_bg.getY() + 65, "toast_word_tips");
			toast.setPosition(box_bg.getCentreX() - toast.getBaseWidth() / 2, box_bg.getY() + 20);
			attachChild(toast);
			PackerSprite toastpSprite = new PackerSprite(box_bg.getX() + 70, box_bg.getY() + 65,
					"toast_tips_word_wjs");
			attachChild(toastpSprite);
			PackerSprite yuan2 = new PackerSprite(button_jiesuo.getX() + 25, button_jiesuo.getBottomY() + 5,
					"toast_tips_word_2yuan");
			attachChild(yuan2);

			button_buy.setVisible(false);
			button_cancel.setVisible(false);
		}
	}

	/**
	 * Both unlock types do the same work: mark chapter mlevel / 20 as opened and level mlevel as
	 * passed, then call gotoNextGame. For mlevel 45, that is chapter 2. BUY_200JINBI and any other
	 * type change nothing.
	 */
	private void buy(int type) {
		if (type == BUY_2YUANJIESUO) {
			Log.d("payToast",
					"Share.getOpenLevel(getActivity()): " + Share.getOpenLevel(getActivity()));

			Share.setCountNo(getActivity(), winScene.getMlevel() / 20, true);
			Share.setCountLevel(getActivity(), winScene.getMlevel(), true);
			winScene.gotoNextGame();
		} else if (type == BUY_JIESUO) {
			Log.d("payToast",
					"Share.getOpenLevel(getActivity()): " + Share.getOpenLevel(getActivity()));

			Share.setCountNo(getActivity(), winScene.getMlevel() / 20, true);
			Share.setCountLevel(getActivity(), winScene.getMlevel(), true);
			winScene.gotoNextGame();
		}

	}
}
