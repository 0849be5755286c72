/*
 * Shows an in-game offer dialog over a GameScene. It pauses that scene on creation and resumes it
 * after any tap. initView builds the box and six buttons, then initToastContent adds the type's
 * text sprites and hides the buttons that type does not use. Tapping buy, use or unlock runs
 * buy(), which changes gold and unlock flags through Share and then drives the GameScene. The get
 * button instead starts a WimiPaySdk payment, and its callback runs buy() on success. toastType is
 * fixed by the constructor and is read by both the layout and the purchase logic.
 */
package com.obdeto.puzzle.scene.Toast;

import android.widget.Toast;

import cn.wimipay.sdk.WimiPaySdk;
import cn.wimipay.sdk.WimiPaymentCallback;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.entity.MyButton;
import com.obdeto.puzzle.scene.GameScene;

import org.anddev.andengine.entity.text.Text;

/**
 * 提示界面
 * 
 * 
 */
public class GameToastScene extends DialogScene {

	/**
	 * This self-reference lets the anonymous listener and payment callback call finish.
	 */
	GameToastScene gameToastScene;

	PackerSprite box_bg;
	Text toastText;
	MyButton button_buy;
	/**
	 * initToastContent never hides the close button, so every type keeps a way to dismiss the
	 * dialog.
	 */
	ButtonEntity button_colse;
	MyButton button_cancel;
	/** 购买 */
	ButtonEntity button_lingqu;
	ButtonEntity button_jiesuo;
	MyButton button_use;
	GameScene gameScene;

	/**
	 * The type codes are chained so they run 0 to 4. Any value outside that range leaves every
	 * button visible, shows no text and makes buy() do nothing.
	 */
	public static int BUY_TIAOGUO = 0;
	public static int BUY_GENGHUAN = BUY_TIAOGUO + 1;
	public static int BUY_2YUANJIESUO = BUY_GENGHUAN + 1;
	public static int BUY_TIAO2000JINBI = BUY_2YUANJIESUO + 1;
	public static int BUY_HUAN2000JINBI = BUY_TIAO2000JINBI + 1;
	
	int toastType;

	public GameToastScene(GameScene gameScene, int type) {
		this.gameScene = gameScene;
		toastType = type;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);

		gameToastScene = this;
		
		// The scene is paused here and restarted at the end of the click listener.
		gameScene.stopGameScene();
		
		initView();
	}

	private void initView() {

		box_bg = new PackerSprite(0, 0, "comm_frame");
		// Every button and text sprite is positioned from this box's edges, so the box must be
		// placed first.
		box_bg.setCentrePosition(getCentreX(), getCentreY());
		attachChild(box_bg);

		button_buy = new MyButton(0, 0, "toast_button_buy");
		button_buy.setPosition(box_bg.getRightX() - button_buy.getBaseWidth()
				- 20, box_bg.getBottomY() - button_buy.getBaseHeight() - 40);
		button_buy.setOnClickListener(onClickListener);
		attachChild(button_buy);

		button_colse = new ButtonEntity(0, 0, "toast_button_close");
		// The close button sits at the box's top-right corner: 15 in from the right edge and 5
		// below the top.
		button_colse.setPosition(box_bg.getRightX() - button_colse.getBaseWidth() - 15, box_bg.getY() + 5);
		button_colse.setOnClickListener(onClickListener);
		attachChild(button_colse);
		
		button_cancel = new MyButton(box_bg.getX(), box_bg.getY(),
				"toast_button_cancel");
		button_cancel.setPosition(box_bg.getX() + 20, box_bg.getBottomY()
				- button_cancel.getBaseHeight() - 40);
		button_cancel.setOnClickListener(onClickListener);
		attachChild(button_cancel);

		// The use, get and unlock buttons all share this spot, centred on screen with their top at
		// the box's vertical centre. Each type leaves at most one of them visible.
		button_use = new MyButton(box_bg.getX(), box_bg.getCentreY(),
				"toast_button_use");
		button_use.setCentrePositionX(getCentreX());
		button_use.setOnClickListener(onClickListener);
		attachChild(button_use);
		
		button_lingqu = new MyButton(box_bg.getX(), box_bg.getCentreY(),
				"toast_button_get");
		button_lingqu.setCentrePositionX(getCentreX());
		button_lingqu.setOnClickListener(onClickListener);
		attachChild(button_lingqu);
		
		button_jiesuo = new MyButton(box_bg.getX(), box_bg.getCentreY(),
				"toast_button_unlock");
		button_jiesuo.setCentrePositionX(getCentreX());
		button_jiesuo.setOnClickListener(onClickListener);
		attachChild(button_jiesuo);

		initToastContent(toastType);
		
	}

	private void initToastContent(int type) {

		if (type == BUY_TIAOGUO) {
			//提示语句
			PackerSprite toast = new PackerSprite(box_bg.getX(), box_bg.getY() + 80, "toast_word_tips");
			// The title is centred in the box. For example, with box centre 400 and sprite width
			// 200, x = 300. Each branch repeats this.
			toast.setPosition(box_bg.getCentreX()-(toast.getBaseWidth()/2), box_bg.getY() + 20);
			attachChild(toast);
			//跳文字
			PackerSprite toastpSprite = new PackerSprite(box_bg.getX()+55, box_bg.getY()+65, "tips_word_tiao");
			attachChild(toastpSprite);
			//100金币图片
			PackerSprite jinbi100 = new PackerSprite(button_use.getX()+25, button_use.getBottomY()+5, "toast_tips_word_100jinbi");
			attachChild(jinbi100);
			
			// Types 0 and 1 leave only the use and close buttons visible.
			button_buy.setVisible(false);
			button_cancel.setVisible(false);
			button_lingqu.setVisible(false);
			button_jiesuo.setVisible(false);

		} else if (type == BUY_GENGHUAN) {
			//提示语句
			PackerSprite toast = new PackerSprite(box_bg.getX(), box_bg.getY() + 80, "toast_word_tips");
			toast.setPosition(box_bg.getCentreX()-(toast.getBaseWidth()/2), box_bg.getY() + 20);
			attachChild(toast);
			//换文字
			PackerSprite toastpSprite = new PackerSprite(box_bg.getX()+75, box_bg.getY()+65, "tips_word_huan");
			attachChild(toastpSprite);
			//100金币图片
			PackerSprite jinbi100 = new PackerSprite(button_use.getX()+25, button_use.getBottomY()+5, "toast_tips_word_100jinbi");
			attachChild(jinbi100);
			
			button_buy.setVisible(false);
			button_cancel.setVisible(false);
			button_lingqu.setVisible(false);
			button_jiesuo.setVisible(false);
			
		} else if (type == BUY_2YUANJIESUO) {//解锁关卡
			//提示语句
			PackerSprite toast = new PackerSprite(box_bg.getX(), box_bg.getY() + 65, "toast_word_tips");
			toast.setPosition(box_bg.getCentreX()-(toast.getBaseWidth()/2), box_bg.getY() + 20);
			attachChild(toast);
			//文字
			PackerSprite toastpSprite = new PackerSprite(box_bg.getX()+80, box_bg.getY()+65, "toast_tips_word_wjs");
			attachChild(toastpSprite);
			//2元图片
			PackerSprite yuan2 = new PackerSprite(button_use.getX()+25, button_use.getBottomY()+7, "toast_tips_word_2yuan");
			attachChild(yuan2);
			
			// Only the unlock and close buttons remain visible.
			button_use.setVisible(false);
			button_buy.setVisible(false);
			button_cancel.setVisible(false);
			button_lingqu.setVisible(false);
			
		} else if (type == BUY_TIAO2000JINBI) {//跳关并领取两千金币
			//提示语句
			PackerSprite toast = new PackerSprite(box_bg.getX(), box_bg.getY() + 65, "toast_word_tips");
			toast.setPosition(box_bg.getCentreX()-(toast.getBaseWidth()/2), box_bg.getY() + 20);
			attachChild(toast);
			//使用
			PackerSprite toastpSprite = new PackerSprite(box_bg.getX()+45, box_bg.getY()+70, "toast_tips_word_use");
			attachChild(toastpSprite);
			//2元图片
			PackerSprite yuan2 = new PackerSprite(button_use.getX()+25, button_use.getBottomY()+7, "toast_tips_word_2yuan");
			attachChild(yuan2);
			
			// Only the get and close buttons remain; get goes through the payment SDK before buy()
			// runs.
			button_use.setVisible(false);
			button_buy.setVisible(false);
			button_cancel.setVisible(false);
			button_jiesuo.setVisible(false);
			
		} else if (type == BUY_HUAN2000JINBI) {//换球并领取两千金币
			//提示语句
			PackerSprite toast = new PackerSprite(box_bg.getX(), box_bg.getY() + 65, "toast_word_tips");
			toast.setPosition(box_bg.getCentreX()-(toast.getBaseWidth()/2), box_bg.getY() + 20);
			attachChild(toast);
			//使用
			PackerSprite toastpSprite = new PackerSprite(box_bg.getX()+45, box_bg.getY()+70, "toast_tips_word_use");
			attachChild(toastpSprite);
			//2元图片
			PackerSprite yuan2 = new PackerSprite(button_use.getX()+25, button_use.getBottomY()+7, "toast_tips_word_2yuan");
			attachChild(yuan2);
			
			button_use.setVisible(false);
			button_buy.setVisible(false);
			button_cancel.setVisible(false);
			button_jiesuo.setVisible(false);
			
		}
	}

	/**
	 * Each branch updates the stored state first and then tells the GameScene to advance or swap.
	 * Any other type changes nothing.
	 */
	private void buy(int type) {
		if (type == BUY_TIAOGUO) {
			// The current gold is read and 100 less is written back.
			Share.setGold(getActivity(), Share.getGold(getActivity()) - 100);// 购买
			// The unlock uses the current level plus one and is stored before nextLevel runs.
			Share.setCountLevel(getActivity(), GameScene.getLevel() + 1, true);// 解锁关卡
			gameScene.nextLevel();
			gameToastScene.finish();
		} else if (type == BUY_GENGHUAN) {
			Share.setGold(getActivity(), Share.getGold(getActivity()) - 100);// 购买
			gameScene.radomChangeBall();
			gameToastScene.finish();
		} else if (type == BUY_2YUANJIESUO) {
			// Integer division gives the 20-level section of the next level. For example, current
			// level 39 gives 40 / 20 = 2, and level 18 gives 19 / 20 = 0.
			Share.setCountNo(getActivity(), (GameScene.getLevel() + 1) / 20, true);//第几部分
			Share.setCountLevel(getActivity(), GameScene.getLevel() + 1, true);// 解锁关卡
			gameScene.nextLevel();
			gameToastScene.finish();
		} else if (type == BUY_TIAO2000JINBI) {//跳关领取两千金币
			// These two writes give a net +1900: 500 becomes 2500, then 2400.
			Share.setGold(getActivity(), Share.getGold(getActivity()) + 2000);// 购买
			Share.setGold(getActivity(), Share.getGold(getActivity()) - 100);// 购买
			Share.setCountLevel(getActivity(), GameScene.getLevel() + 1, true);// 解锁关卡
			gameScene.nextLevel();
			gameToastScene.finish();
		} else if (type == BUY_HUAN2000JINBI) {//换球领取两千金币
			Share.setGold(getActivity(), Share.getGold(getActivity()) + 2000);// 购买
			Share.setGold(getActivity(), Share.getGold(getActivity()) - 100);// 购买
			gameScene.radomChangeBall();
			gameToastScene.finish();
		}
	}

	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Buy, use and unlock all run buy() with the stored type. The finish here also closes
			// the dialog for a type that buy() ignores.
			if (pButtonEntity == button_buy) {
				buy(toastType);
				gameToastScene.finish();
			}else if (pButtonEntity == button_use) {
					buy(toastType);
					gameToastScene.finish();
				
			} else if (pButtonEntity == button_cancel) {
				gameToastScene.finish();
			}else if (pButtonEntity == button_colse) {
				gameToastScene.finish();
			}else if (pButtonEntity == button_lingqu) {
				// This only starts the payment under item "001"; the dialog closes right away
				// without waiting. The reward comes later from wimiPaymentCallback.
				WimiPaySdk.buy(2, gameScene.getActivity(), "001", "领取2000金币",
		                "200", wimiPaymentCallback);
				gameToastScene.finish();
			}else if (pButtonEntity == button_jiesuo) {
				buy(toastType);
				gameToastScene.finish();
			}
			// This runs after every tap, including taps matching no button above, and resumes the
			// scene paused in onCreate.
			gameScene.startGameScene();
			
		}
	};
	
	/**
	 * 领取两千金币用
	 */
	private WimiPaymentCallback wimiPaymentCallback = new WimiPaymentCallback() {

		// For item "001", this applies buy() for the dialog's type: for types 3 and 4, that is the
		// gold grant plus a level skip or ball change. The success toast shows whatever the item
		// id.
		@Override
		public void onBuyProductOK(String itemId, String pTradeID) {
			if (itemId.equals("001")) {
				buy(toastType);//用领取回调开启关卡
				gameToastScene.finish();
			}
			Toast.makeText(gameScene.getActivity(), "领取成功！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onBuyProductFailed(String itemId, String pErrorCode) {
			// A failure only shows a toast; no stored value changes, and the dialog was already
			// closed when payment began.
			Toast.makeText(gameScene.getActivity(), "领取失败！", Toast.LENGTH_SHORT).show();
		}
	};
}
