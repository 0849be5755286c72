/*
 * Builds the shop panel: a gold counter and two paid packs, each started through WimiPaySdk.buy
 * with product id "001" or "002". On a successful payment the callback adds 2000 or 10000 gold
 * through Share, rebuilds the counter from the stored value and shows a toast. A failed payment
 * only shows a toast.
 */
package com.obdeto.puzzle.scene.Toast;

import android.os.Handler;
import android.widget.Toast;

import cn.wimipay.sdk.WimiPaySdk;
import cn.wimipay.sdk.WimiPaymentCallback;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.res.SoundManager;
import com.obdeto.puzzle.scene.MallScene;

public class MallLayout extends ViewGroupEntity {

	PackerSprite goldFont;
	NumLayout numLayout;
	ButtonEntity yuan2,yuan6;
	MallScene scene;
	public static int type = 1;
	ViewGroupEntity mallLayout = this;
	Handler mHandler = new Handler();
	/**
	 * Field initializers, including both listeners, run before this body, so init can attach
	 * onClickListener; init must run before intiGoldNUm, which places the counter next to
	 * goldFont.
	 */
	public MallLayout(float pX,float pY,MallScene scene,int num){
		super(pX,pY);
		this.scene = scene;
		init(num);
		intiGoldNUm();
	}
	private void intiGoldNUm(){
		// The counter is rebuilt, not updated: the old NumLayout (null on the first call) is
		// detached and a new one is built from the stored gold, so its digit count follows the new
		// value.
		this.detachChild(numLayout);
		numLayout = new NumLayout(0,0,Share.getGold(scene.getActivity()),false,"font_gold1_num");
		numLayout.setPosition(goldFont.getRightX()+5,goldFont.getY());
		this.attachChild(numLayout);
	}
	private void init(int num){
		//游戏商店背景
		PackerSprite MallBg = new PackerSprite(0,0,"game_bangzhu");
		this.attachChild(MallBg);
		//金币图片
		PackerSprite gold = new PackerSprite(MallBg.getX()+80f,MallBg.getY()+30f,"jinbi");
		this.attachChild(gold);
		//金币文字Y
		goldFont = new PackerSprite(0,0,"game_guanka_jinbi");
		goldFont.setPosition(gold.getRightX()+10,gold.getY()+2);
		this.attachChild(goldFont);
		//购买按钮Y
		yuan2 = new ButtonEntity(0,0,"game_shop");
		yuan2.setPosition(MallBg.getX()+50, MallBg.getY()+100);
		yuan2.setOnClickListener(onClickListener);
		this.attachChild(yuan2);
		//2元
		PackerSprite Fontyuan1 = new PackerSprite(yuan2.getX()+70,yuan2.getY()+15,"mall_2yuan");
		this.attachChild(Fontyuan1);
		//购买按钮Y
		yuan6 = new ButtonEntity(0,0,"game_shop");
		// Second pack keeps the first pack's x and sits 50 px below its bottom edge.
		yuan6.setPosition(yuan2.getX(), yuan2.getBottomY()+50);
		yuan6.setOnClickListener(onClickListener);
		this.attachChild(yuan6);
		//6元
		PackerSprite Fontyuan2 = new PackerSprite(yuan6.getX()+50,yuan6.getY()+15,"mall_6yuan");
		this.attachChild(Fontyuan2);
	}
	//onclick监听
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			SoundManager.getSound().playerSound("button.gif");
			if(pButtonEntity==yuan2){
				WimiPaySdk.buy(scene.getActivity(), "001", "2000金币", "200", wimiPaymentCallback);
			}else if(pButtonEntity==yuan6){
				WimiPaySdk.buy(scene.getActivity(), "002", "10000金币", "600", wimiPaymentCallback);
			}
		}
	};
	//wimi支付监听
	private WimiPaymentCallback wimiPaymentCallback = new WimiPaymentCallback() {
		@Override
		public void onBuyProductOK(String pBuyItemID, String pTradeID) {
			// The reward is chosen by the returned product id, not by the button pressed; any
			// other id adds nothing but still refreshes the counter and shows the success toast.
			if(pBuyItemID.equals("001")) {
				Share.setGold(scene.getActivity(), Share.getGold(scene.getActivity())+2000);
			}else if(pBuyItemID.equals("002")){
				Share.setGold(scene.getActivity(), Share.getGold(scene.getActivity())+10000);
			}
			intiGoldNUm();
			Toast.makeText(scene.getActivity(), "购买成功！", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onBuyProductFailed(String pBuybuyItemID,String pErrorCode) {
			Toast.makeText(scene.getActivity(), "购买失败！", Toast.LENGTH_SHORT).show();
		}
	};
}
