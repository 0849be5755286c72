/*
 * Shows the shop with the current gold balance and sends purchases through the payment SDK. The
 * pay button reads the static MallLayout.type: 1 buys item "001" and 2 buys item "002". On
 * success, the callback adds 2000 or 10000 gold to the balance stored in Share.
 */
package com.obdeto.puzzle.scene;

import android.util.Log;
import android.widget.Toast;

import cn.wimipay.sdk.WimiPaySdk;
import cn.wimipay.sdk.WimiPaymentCallback;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.res.SoundManager;
import com.obdeto.puzzle.scene.Toast.MallLayout;

/**
 * 商城界面
 */
public class MallScene extends BaseScene {

	ButtonEntity back, pay;

	MallLayout layout;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		PackerSprite bg = new PackerSprite(0, 0, "game_bg");
		setBackground(bg);
		init();
	}

	/**
	 * 初始化界面
	 */
	private void init() {
		PackerSprite mall = new PackerSprite(0, 0, "game_bt_shangcheng");
		mall.setPosition((getRightX() - mall.getWidth()) / 2, getY() + 30);
		attachChild(mall);

		// The balance is read once, when the scene is built.
		layout = new MallLayout(0, 0, this, Share.getGold(getActivity()));
		layout.setCentrePosition(getCentreX(), getCentreY());
		attachChild(layout);

		back = new ButtonEntity(0, 0, "game_tongguan_bt_cxks");
		back.setPosition(getX() + 50, getBottomY() - back.getHeight() - 30);
		back.setOnClickListener(onClickListener);
		attachChild(back);
	}

	/**
	 * 点击监听
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonEntity == back) {// 返回
				finish();
			} else if (pButtonEntity == pay) {// 付费
				// The product comes from a static field on MallLayout, so the option last set
				// there decides the purchase; any value other than 1 or 2 starts nothing.
				int step = MallLayout.type;
				Log.d("pay", "layout.type :" + MallLayout.type);
				if (step == 1) {
					WimiPaySdk.buy(getActivity(), "001", "2000金币", "",
							wimiPaymentCallback);
				} else if (step == 2) {
					WimiPaySdk.buy(getActivity(), "002", "10000金币", "",
							wimiPaymentCallback);
				}
			}
			SoundManager.getSound().playerSound("button.gif");
		}
	};

	private WimiPaymentCallback wimiPaymentCallback = new WimiPaymentCallback() {

		@Override
		public void onBuyProductOK(String itemId, String pTradeID) {
			// Reads the stored balance and writes it back with the item's amount; an unknown id
			// adds nothing but still shows the success toast.
			if (itemId.equals("001")) {
				Share.setGold(getActivity(), Share.getGold(getActivity())
						+ 2000);
			} else if (itemId.equals("002")) {
				Share.setGold(getActivity(), Share.getGold(getActivity())
						+ 10000);
			}
			Toast.makeText(getActivity(), "购买成功！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onBuyProductFailed(String itemId, String pErrorCode) {
			// On failure only a toast appears; the balance is unchanged.
			Toast.makeText(getActivity(), "购买失败！", Toast.LENGTH_SHORT).show();
		}
	};

}
