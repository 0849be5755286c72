/*
 * Shows one chapter of twenty levels as a 5-by-4 grid of buttons, lets the player page through
 * chapters, and starts a level or a purchase prompt when a button is touched. The zero-based
 * chapter index count is the shared state: the paging buttons change it, then initNum and initDJZ
 * rebuild the level numbers, lock icons, chapter counter and chapter label from it. A level's id
 * is count * 20 plus its grid slot, and whether it is unlocked comes from Share. grid must run
 * before initNum, which reads the buttons grid creates. Touch debouncing uses two flags that
 * sleeping background threads set back.
 */
package com.obdeto.puzzle.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.puzzle.data.Share;
import com.obdeto.puzzle.entity.LevelButtonSprite;
import com.obdeto.puzzle.entity.starParticle;
import com.obdeto.puzzle.res.MyTexture;
import com.obdeto.puzzle.res.SoundManager;
import com.obdeto.puzzle.scene.Toast.LevelToastScene;
import com.obdeto.puzzle.scene.Toast.NumLayout;
import com.obdeto.puzzle.scene.Toast.ZwLayout;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 关卡选择界面
 *
 */
public class LevelScene extends BaseScene {

	/**
	 * Level buttons in row-major order; after initNum, slot i holds level id count * 20 + i.
	 */
	LevelButtonSprite[] levels = new LevelButtonSprite[20];

	/**
	 * Lock icons over the matching button in levels, shown or hidden by initNum.
	 */
	PackerSprite[] lock = new PackerSprite[20];

	/**
	 * Number labels for unlocked levels; each slot's old label is detached before a new one is
	 * built.
	 */
	NumLayout[] layout = new NumLayout[20];

	ButtonEntity back, last, next, openLock;

	PackerSprite goldFont, x, zw_bg, goidTexture;

	NumLayout goldNum;

	NumLayout goidNum;

	/**
	 * Current chapter, zero-based; the counter text shows it as count + 1 out of 50.
	 */
	int count = 0;

	/**
	 * Guards the unlock button: cleared for four seconds after a click, and set back to true
	 * whenever initPayLevel builds a new button.
	 */
	boolean canTouch = true;

	/**
	 * Guards level touches: cleared on a touch and set back by a thread three seconds later.
	 */
	boolean guanTouch = true;

	Text countNoText;

	ZwLayout zwLayout;

	/**
	 * Id of the level button touched last.
	 */
	int mLevel;

	private starParticle particle;

	TextureRegion starTexture;

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		init();
	}

	/**
	 * 初始化界面
	 */
	private void init() {
		PackerSprite bg = new PackerSprite(0, 0, "game_bg");
		setBackground(bg);

		starTexture = MyTexture.getStar();

		back = new ButtonEntity(0, 0, "game_tongguan_bt_cxks");
		back.setPosition(getX() + 10, getY() + 20);
		back.setOnClickListener(onClickListener);
		attachChild(back);

		goldFont = new PackerSprite(getCentreX() - 30, getY() + 20,
				"game_guanka_jinbi");
		goldFont.setCentrePositionX(getCentreX() - 30);
		attachChild(goldFont);

		// Opens on the chapter of the level entered last; for example, level 45 gives 45 / 20 =
		// chapter 2.
		setCount(Share.getIntoLevel(getActivity()) / 20);
		initDJZ();
		// grid fills the levels and lock arrays that initNum then numbers, so it must run first.
		grid();
		initNum();

		initGoldNum();
	}

	private void initDJZ() {
		// Removes the frame and label built for the previous chapter so that repeated paging does
		// not stack them.
		detachChild(zwLayout);
		detachChild(zw_bg);
		zw_bg = new PackerSprite(0, goldFont.getBottomY() + 12,
				"chapter_frame");
		zw_bg.setCentrePositionX(getCentreX());
		attachChild(zw_bg);

		// The one-based chapter label sits nine pixels below the frame's top (21 against 12), so
		// it lands inside the frame.
		zwLayout = new ZwLayout(0, goldFont.getBottomY() + 21, count + 1);
		zwLayout.setCentrePositionX(getCentreX());
		attachChild(zwLayout);
	}

	/**
	 * 初始化金钱数字
	 */
	public void initGoldNum() {
		// The balance is read from Share on every call, so calling this again after a purchase
		// refreshes the amount shown.
		int glodCount = Share.getGold(getActivity());
		Log.d("levelScene", "glodCount:" + glodCount);
		detachChild(goldNum);
		goldNum = new NumLayout(0, 0, glodCount, false, "font_gold2_num");
		goldNum.setPosition(goldFont.getRightX() + 10, goldFont.getY() + 5);
		attachChild(goldNum);
	}

	/**
	 * 初始化界面
	 */
	private void grid() {

		int index = 0;

		// Left edge of a 384-pixel-wide grid centred across the scene; with a right edge of 480,
		// first_X is 48.
		float first_X = (getRightX() - 384) / 2;

		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				// Columns are 106 pixels apart and start 10 pixels left of first_X; rows are 116
				// apart and start at y 120.
				levels[index] = new LevelButtonSprite(first_X - 10 + j * 106,
						120 + 116 * i, index, "login_bt_GK") {
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Only the down action is handled, and only while guanTouch allows it.
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
								&& guanTouch) {
							guanTouch = false;
							// 3秒内不响应关卡点击
							Thread task = new Thread() {
								public void run() {
									try {
										Thread.sleep(3000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}

									guanTouch = true;
								}
							};
							task.start();

							setmLevel(getType());
							// Records the touched level as the one entered last, which init uses
							// to choose the opening chapter.
							Share.setIntoLevel(getActivity(), getType());

							Log.d("TAG", "etType(): " + getType());
							// Unlocked levels start at once; otherwise the chapter's unlock state
							// and the level id choose between a purchase prompt and a message.
							if (Share.getCountLevel(getActivity(), getType())) {// 如果当前已经解锁的关卡情况
								goGameScene(type);
							} else if (!Share.getCountNo(getActivity(),
									getCount()) && getType() < 3
									|| Share.getCountNo(getActivity(),
											getCount())) {
								// Reached when the chapter is unlocked or the level id is below 3.
								// With at least 200 gold the gold-purchase prompt opens; otherwise
								// the paid prompt opens.
								if (Share.getGold(getActivity()) - 200 >= 0) {
									startScene(new LevelToastScene(
											LevelScene.this,
											LevelToastScene.BUY_200JINBI));
								} else {
									startScene(new LevelToastScene(
											LevelScene.this,
											LevelToastScene.BUY_2YUANJINBI));
								}
							} else if (!Share.getCountNo(getActivity(),
									getCount()) && getType() > 3) {
								// Reached when the chapter is locked and the level id is above 3;
								// id 3 in a locked chapter falls through to the log line.
								Toast.makeText(getActivity(), "此章未解锁哦",
										Toast.LENGTH_SHORT).show();
							} else {
								Log.d("TAG", "levels");
							}
						}
						// Returning false leaves the touch unconsumed.
						return false;
					}

				};

				attachChild(levels[index]);

				// The lock icon is offset 5 by 4 pixels from the button's corner.
				lock[index] = new PackerSprite(levels[index].getX() + 5,
						levels[index].getY() + 4, "login_bt_GK_suo");
				attachChild(lock[index]);

				index++;

			}
		}
		// Both paging buttons sit 100 pixels above the bottom edge.
		last = new ButtonEntity(first_X, getBottomY() - 100, "login_bt_syy");
		last.setOnClickListener(onClickListener);
		last.setFollowTextureRegionSize(false);
		attachChild(last);

		next = new ButtonEntity(getCentreX() + 50, getBottomY() - 100,
				"login_bt_xyy");
		next.setOnClickListener(onClickListener);
		next.setFollowTextureRegionSize(false);
		attachChild(next);

	}

	/**
	 * 进入游戏界面
	 * 
	 * @param type
	 *            关卡类型
	 */
	public void goGameScene(int type) {
		SceneBundle levelBundle = new SceneBundle();
		// GameScene receives the level id under the "level" key; finish then closes this scene.
		levelBundle.putIntExtra("level", type);
		startScene(new GameScene(), levelBundle);
		SoundManager.getSound().playerSound("button.gif");
		finish();
	}

	/**
	 * 关卡监听
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Paging back stops at chapter 0; each page change rebuilds the numbers, then the
			// chapter label.
			if (pButtonEntity == last) {// 往上一章翻
				if (count > 0) {
					count--;
					initNum();
					initDJZ();
				}
			} else if (pButtonEntity == next) {// 往下一章翻
				// changeButton also disables next from chapter 49 onward.
				if (count < 50) {
					count++;
					initNum();
					initDJZ();
				}
			} else if (pButtonEntity == openLock) {// 解锁章节
				Log.d("TAG", "openLock canTouch" + canTouch);
				// Opens the paid unlock prompt, then blocks further unlock clicks for four
				// seconds; a click inside that window shows a warning toast instead.
				if (canTouch) {
					startScene(new LevelToastScene(LevelScene.this,
							LevelToastScene.BUY_2YUANJIESUO));
					canTouch = false;
					Thread task = new Thread() {
						public void run() {
							try {
								Thread.sleep(4000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							canTouch = true;
						}
					};
					task.start();
				} else {
					Toast.makeText(getActivity(), "请不要频繁点击！",
							Toast.LENGTH_SHORT).show();
				}

			} else if (pButtonEntity == back) {// 返回
				finish();
			}
			// The click sound plays for every button, even when paging is refused at a limit.
			SoundManager.getSound().playerSound("button.gif");
		}
	};

	/** 初始化关卡的关数 */
	public void initNum() {
		// The counter text and the unlock widgets are rebuilt first, then each slot is rebuilt.
		initCountNo();// 设置当前关数
		detachSprite();
		int index = 0;
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 4; j++) {
				detachChild(layout[index]);
				// The slot's type becomes the global level id: chapter 2, slot 5 gives 45.
				levels[index].setType(count * 20 + index);
				if (Share.getCountLevel(getActivity(), count * 20 + index)) {// 如果当前已经解锁的关卡情况
					// The label is one-based, so id 45 displays 46.
					layout[index] = new NumLayout(levels[index].getX(),
							levels[index].getY(), index + 1 + count * 20,
							false, "font_bule2_num");
					layout[index].setCentrePosition(
							levels[index].getCentreX(),
							levels[index].getCentreY());
					attachChild(layout[index]);
					lock[index].setVisible(false);
				} else {// 如果当前关卡未解锁
					lock[index].setVisible(true);
				}

				// In chapter 0 the unlock button goes on slot 3, the fourth level; in later
				// chapters it goes on slot 0. Either case applies only while Share reports the
				// chapter locked.
				if (count * 20 + index == 3
						&& !Share.getCountNo(getActivity(), count)) {// 第一章在第四关显示解锁按钮
					initPayLevel(index);
				} else if (index == 0
						&& count >= 1
						&& !Share.getCountNo(getActivity(), count)) {// 判断当前要解锁的关卡
					initPayLevel(index);
				}
				index++;
			}
		}
		changeButton();// 切换翻页按钮
	}

	/**
	 * 显示章节数字
	 */
	private void initCountNo() {
		// Replaces the previous counter; count 2 shows "3/50".
		detachChild(countNoText);
		countNoText = new Text(getCentreX() - 10, getBottomY() - 90, MyTexture
				.getTexture().getmFont(), (count + 1) + "/50");
		attachChild(countNoText);
	}

	/**
	 * 切换关卡丢弃不用的资源
	 */
	private void detachSprite() {
		// The unlock button is both detached and removed as a touch area, so a removed button no
		// longer receives clicks.
		detachChild(openLock);
		unregisterTouchArea(openLock);

		detachChild(goidTexture);
	}



	/**
	 * 初始化解锁界面
	 * 
	 * @param index
	 *            当前关卡的位置 0-19
	 */
	private void initPayLevel(int index) {
		// Each newly built unlock button starts out clickable.
		canTouch = true;
		unregisterTouchArea(openLock);
		detachChild(openLock);
		openLock = new ButtonEntity(levels[index].getX(),
				levels[index].getY(), "lock2");
		openLock.setCentrePosition(levels[index].getCentreX(),
				levels[index].getCentreY());
		openLock.setOnClickListener(onClickListener);
		attachChild(openLock);

		// Builds a gold icon, an "x" sprite and a fixed price of 200 along the slot's lower edge,
		// scaled to 70%.
		goidTexture = new PackerSprite(levels[index].getX(),
				levels[index].getY(), "jinbi");
		goidTexture.setPosition(levels[index].getX(),
				levels[index].getBottomY() - 10);
		goidTexture.setScale(0.7f);
		x = new PackerSprite(goidTexture.getRightX(),
				goidTexture.getCentreY() - 5, "gold_x");
		goidNum = new NumLayout(levels[index].getX(),
				levels[index].getCentreY(), 200, false, "font_gold2_num");
		goidNum.setPosition(x.getRightX(), x.getY());
		goidNum.setScale(0.7f);
	}

	/**
	 * 切换按钮的显示
	 */
	private void changeButton() {
		// next stays enabled up to chapter 48, so the furthest reachable chapter is 49, shown as
		// "50/50".
		if (count > 0) {
			last.setEnabled(true);
		} else {
			last.setEnabled(false);
		}
		if (count < 49) {
			next.setEnabled(true);
		} else {
			next.setEnabled(false);
		}
	}

	/**
	 * 解锁关卡时显示的金币和粒子效果
	 */
	private void starEff() {
		// A gold sprite moves from the balance to the unlock button over half a second while
		// particles travel the same path. When the move finishes, the handler removes the sprite,
		// stops the particles and clears the unlock widgets.
		final PackerSprite jinbi = new PackerSprite(goldNum.getX(),
				goldNum.getY(), "gold");

		MoveModifier modifier = new MoveModifier(0.5f, goldNum.getX(),
				openLock.getX(), goldNum.getY(), openLock.getCentreY(),
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						// The particle handler is unregistered before stopping so it is no longer
						// updated afterward.
						unregisterUpdateHandler(particle);
						detachChild(pItem);
						particle.stop();
						detachSprite();
					}
				});

		jinbi.registerEntityModifier(modifier);

		attachChild(jinbi);
		particle = new starParticle(getActivity());
		particle.myParticle(goldNum.getX(), goldNum.getY(), this, starTexture);
		particle.setSpeed(goldNum.getX(), openLock.getX(), goldNum.getY(),
				openLock.getBottomY());
		registerUpdateHandler(particle);
	}

	/**
	 * Type 1 with at least 200 gold plays the unlock effect and redraws the balance and grid from
	 * Share. Type 0 opens the mall and closes this scene. Any other case prompts again with type
	 * 0.
	 */
	private void payToast(String str, final int type) {
		new AlertDialog.Builder(getActivity()).setTitle("提示")
				.setMessage(str)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (type == 1
								&& Share.getGold(getActivity()) - 200 >= 0) {
							starEff();
							canTouch = false;
							initGoldNum();
							initNum();

						} else if (type == 0) {
							startScene(new MallScene());
							finish();
						} else {
							// Prompts again with type 0, so confirming that dialog leads to the
							// mall.
							payToast("您的金额不足购买20关，是否去商城充值？", 0);
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getmLevel() {
		return mLevel;
	}

	public void setmLevel(int mLevel) {
		this.mLevel = mLevel;
	}

}
