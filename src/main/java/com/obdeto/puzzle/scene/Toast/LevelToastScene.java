/*
 * Shows a modal dialog over the level screen with one of three offers, chosen by the type passed
 * to the constructor: spend 200 in-game gold, or start a WimiPay purchase to unlock or to claim
 * gold. onCreate calls initView, which builds the frame and all five buttons. initToastContent
 * then adds the text sprites for that type and hides the buttons that do not apply. All buttons
 * share one click listener. The gold offer calls buy at once; the paid offers call WimiPaySdk.buy,
 * and buy runs from the payment callback. buy writes unlock and gold changes through Share and
 * then has the LevelScene refresh or enter the game.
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
import com.obdeto.puzzle.res.MyTexture;
import com.obdeto.puzzle.scene.LevelScene;

import org.anddev.andengine.entity.text.Text;

public class LevelToastScene extends DialogScene {
	
	PackerSprite box_bg;			//关卡界面背景
	MyButton button_buy;			//消耗
	MyButton button_cancel;			//取消
	MyButton button_jiesuo; 		//解锁
	MyButton button_lingqu;			//领取
	ButtonEntity button_colse;
	Text toastText;					//提示文字
	/**
	 * Self-reference set in onCreate so the anonymous listeners can finish this dialog; it is null
	 * until onCreate runs.
	 */
	LevelToastScene levelToastScene;
	LevelScene levelScene;
	int toastType;					//对话框的类型
	/**
	 * Dialog types 0, 1 and 2, compared against toastType in initToastContent, the click handler
	 * and buy; any other value adds no text and leaves all five buttons visible.
	 */
	public static int BUY_200JINBI = 0;				//对话框类型
	public static int BUY_2YUANJIESUO = BUY_200JINBI+1;		//2元解锁
	public static int BUY_2YUANJINBI = BUY_2YUANJIESUO+1;	//2元解锁200金币+2000金币
	
	public LevelToastScene(LevelScene levelScene,int type){
		this.levelScene = levelScene;
		toastType = type;
	}
	@Override
	public void onCreate(SceneBundle pSceneBndle) {
		super.onCreate(pSceneBndle);
		levelToastScene = this;
		initView();
 	}
	private void initView() {
		//关卡对话框背景
		box_bg = new PackerSprite(0,0,"comm_frame");
		box_bg.setCentrePosition(getCentreX(), getCentreY());
		this.attachChild(box_bg);
		//消耗按钮
		button_buy = new MyButton(0f,0f,"toast_button_buy");
		// Buy and cancel sit 40 px above the frame's bottom edge, buy 20 px in from the right edge
		// and cancel 20 px in from the left.
		button_buy.setPosition(box_bg.getRightX()-button_buy.getBaseWidth()-20,box_bg.getBottomY()-button_buy.getBaseHeight()-40);
		button_buy.setOnClickListener(onClickListener);
		this.attachChild(button_buy);
		//关闭按钮
		button_colse = new ButtonEntity(0f,0f,"toast_button_close");
		button_colse.setPosition(box_bg.getRightX()-button_colse.getBaseWidth()-15,box_bg.getY()+5);
		button_colse.setOnClickListener(onClickListener);
		this.attachChild(button_colse);
		//取消按钮
		button_cancel = new MyButton(box_bg.getX(),box_bg.getY(),"toast_button_cancel");
		button_cancel.setPosition(box_bg.getX()+20,box_bg.getBottomY()-button_cancel.getBaseHeight()-40);
		button_cancel.setOnClickListener(onClickListener);
		this.attachChild(button_cancel);
		//解锁按钮
		button_jiesuo = new MyButton(box_bg.getX(),box_bg.getCentreY(),"toast_button_unlock");	
		button_jiesuo.setCentrePositionX(getCentreX());
		button_jiesuo.setOnClickListener(onClickListener);
		this.attachChild(button_jiesuo);
		//领取按钮
		button_lingqu = new MyButton(box_bg.getX(),box_bg.getCentreY(),"toast_button_get");
		button_lingqu.setCentrePositionX(getCentreX());
		button_lingqu.setOnClickListener(onClickListener);
		this.attachChild(button_lingqu);
		//初始化对话框内容
		initToastContent(toastType);
	}
	
	/** 初始化对话框内容 */
	private void initToastContent(int type){
		if(type==BUY_200JINBI){
			PackerSprite toast = new PackerSprite(box_bg.getX(),box_bg.getY()+80,"toast_word_tips");
			toast.setPosition(box_bg.getCentreX()-toast.getBaseWidth()/2, (box_bg.getY()+20));
			this.attachChild(toast);
			toastText = new Text(box_bg.getX()+35,box_bg.getY()+65,MyTexture.getTexture().getmFont(),"是否消耗200金币激活关卡？");
			this.attachChild(toastText);
			button_jiesuo.setVisible(false);
			button_colse.setVisible(false);
			button_lingqu.setVisible(false);
		}else if(type == BUY_2YUANJIESUO){
			PackerSprite toast = new PackerSprite(box_bg.getX(),box_bg.getY()+65,"toast_word_tips");
			toast.setPosition(box_bg.getCentreX()-toast.getBaseWidth()/2, (box_bg.getY()+20));
			this.attachChild(toast);
			PackerSprite toastpSprite = new PackerSprite(box_bg.getX()+80,box_bg.getY()+65,"toast_tips_word_wjs");
			this.attachChild(toastpSprite);
			PackerSprite yuan2 = new PackerSprite(button_jiesuo.getX()+25,button_jiesuo.getBottomY()+5,"toast_tips_word_2yuan");
			this.attachChild(yuan2);
			button_buy.setVisible(false);
			button_cancel.setVisible(false);
			button_lingqu.setVisible(false);
		}else if(type ==BUY_2YUANJINBI){
			PackerSprite toast = new PackerSprite(box_bg.getX(),box_bg.getY()+65,"toast_word_tips");
			toast.setPosition(box_bg.getCentreX()-toast.getBaseWidth()/2, (box_bg.getY()+20));
			this.attachChild(toast);
			PackerSprite toastpSprite = new PackerSprite(box_bg.getX()+40,box_bg.getY()+65,"toast_tips_word_use");
			this.attachChild(toastpSprite);
			// Anchored 5 px below button_jiesuo, whose position is read even though that button is
			// hidden for this type.
			PackerSprite yuan2 = new PackerSprite(button_jiesuo.getX()+25,button_jiesuo.getBottomY()+5,"toast_tips_word_2yuan");
			this.attachChild(yuan2);
			button_buy.setVisible(false);
			button_cancel.setVisible(false);
			button_jiesuo.setVisible(false);
		}
	}
	//onclick监听
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// The gold offer is applied right here through buy, while the two paid buttons only
			// start a purchase and leave the effect to wimiPaymentCallback; every branch closes
			// the dialog.
			if(pButtonEntity==button_buy){
				buy(toastType);
				levelToastScene.finish();
			}else if(pButtonEntity==button_jiesuo){
				// Both paid buttons send product id "001", the only id onBuyProductOK acts on, so
				// the reward applied depends on toastType rather than on the id.
				WimiPaySdk.buy(2,levelScene.getActivity(), "001", "解锁关卡", "200", wimiPaymentCallback);
				levelToastScene.finish();
			}else if(pButtonEntity==button_cancel){
				levelToastScene.finish();			
			}else if(pButtonEntity==button_colse){
				levelToastScene.finish();
			}else if(pButtonEntity==button_lingqu){
				WimiPaySdk.buy(2,levelScene.getActivity(), "001", "领取2000金币", "200", wimiPaymentCallback);
				levelToastScene.finish();
			}
		}
	};
	//wimi支付监听
	private WimiPaymentCallback wimiPaymentCallback = new WimiPaymentCallback() {
		
		@Override
		public void onBuyProductOK(String pBuyItemID, String pTradeID) {
			if(pBuyItemID.equals("001")) {
				buy(toastType);
				levelToastScene.finish();
			}
			Toast.makeText(levelScene.getActivity(), "解锁成功！", Toast.LENGTH_SHORT).show();
		}		
		@Override
		public void onBuyProductFailed(String pBuybuyItemID,String pErrorCode) {
			Toast.makeText(levelScene.getActivity(), "解锁失败！", Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * Type 0 unlocks the current level, deducts 200 gold and enters the level. Type 1 unlocks
	 * levelScene.getCount() and also marks level getCount()*20 (count 3 marks level 60), then
	 * refreshes the displays without entering a game. Type 2 adds 2000 then deducts 200, a net
	 * +1800 (1000 becomes 2800), unlocks the current level and enters it.
	 */
	private void buy(int type){
		if(type==BUY_200JINBI){
			Share.setCountLevel(getActivity(), levelScene.getmLevel(), true);
			// With a balance under 200 the stored gold goes negative, e.g. 150 becomes -50.
			Share.setGold(getActivity(), Share.getGold(getActivity())-200);
			levelScene.goGameScene(levelScene.getmLevel());
			levelToastScene.finish();
		}else if(type==BUY_2YUANJIESUO){
			Log.d("payToast","Share.getOpenLevel(getActivity()): "+Share.getOpenLevel(getActivity()));
			Share.setCountNo(getActivity(),levelScene.getCount(), true);
			Share.setCountLevel(getActivity(), levelScene.getCount()*20,true);
			levelScene.initGoldNum();
			levelScene.initNum();
		}else if(type==BUY_2YUANJINBI){
			Share.setGold(getActivity(), Share.getGold(getActivity())+2000);
			Share.setGold(getActivity(), Share.getGold(getActivity())-200);
			Share.setCountLevel(getActivity(), levelScene.getmLevel(), true);
			levelScene.goGameScene(levelScene.getmLevel());
		}
	}
}
