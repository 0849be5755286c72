/*
 * Runs a three-reel slot screen that gets a prize index and returns it as the activity result. The
 * index comes from the launching intent's extra, or from a native call when that extra is absent
 * or negative. Each button press, while spins remain, fixes every reel's stop item, scrolls all
 * three reels and loops a machine sound. After the last reel stops, the status text and sound
 * follow 2 seconds later and the result is sent 5 seconds later. The back key is consumed, so it
 * cannot close the screen.
 */
package com.obsatro.wards.slot;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obsatro.wards.slot.widget.OnWheelChangedListener;
import com.obsatro.wards.slot.widget.OnWheelScrollListener;
import com.obsatro.wards.slot.widget.WheelView;
import com.obsatro.wards.slot.widget.adapters.SlotMachineAdapter;

public class SlotMachineActivity  extends Activity
{
    private int itemsCount;
    private int itemHeight;
    private Handler mHandler=new Handler();
    /**
     * Stop item of each reel, refilled by setTargetIndexs before every spin.
     */
    private int[] targetIndexs=new int[3];
    /**
     * Prize of the last spin: 1, 2 and 3 name a prize in updateStatus, and any other value means
     * no prize.
     */
    private int index=-1;
    /**
     * Spins left. It starts at 1, so a single press both spins the reels and leads to the result
     * being sent.
     */
    private  int count=1;
    public static final String RESULT_KEY="slotMachine_key";
    public static final String INIT_INDEX="initIndex";
    /**
     * Prize index passed in by the intent; -1, the default, means the native library chooses it.
     */
    private int initIndex=-1;

    private boolean flag;
    private ViewFlipper viewfli;
    private TextView tip1;
    private TextView tip2;
    private TextView tip3;
    private TextView lottery_count_text;

    private SoundPool soundPool;
    private int sound_start=0;
    private int sound_stop=0;
    private int sound_win=0;
    private int sound_lost=0;
    private int sound_machine_start=0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Rect rect= new Rect();
        View view=this.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        WindowManager.LayoutParams lay = this.getWindow().getAttributes();
        lay.width=dm.widthPixels;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.slot_machine_layout);
        // If reading the extra throws, the exception is ignored and initIndex stays at -1.
        try{
            this.initIndex=this.getIntent().getIntExtra(SlotMachineActivity.INIT_INDEX, -1);
        }
        catch(Exception e)
        {

        }
        // 音效池
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        sound_start = soundPool.load(this, R.raw.start, 1);
        sound_stop=soundPool.load(this, R.raw.stop, 1);
        sound_win=soundPool.load(this, R.raw.win, 1);
        sound_lost=soundPool.load(this, R.raw.lost, 1);
        sound_machine_start=soundPool.load(this, R.raw.machine_start, 1);
        // itemsCount and itemHeight have to be set before any spin, because setTargetIndexs and
        // mixWheel use them.
        initItemsData();
        initWheel(R.id.slot_1);
        initWheel(R.id.slot_2);
        initWheel(R.id.slot_3);
        lottery_count_text=this.findViewById(R.id.lottery_count_text);
        // Shows the remaining spins with a leading zero, so 1 appears as "01".
        lottery_count_text.setText("0"+count);
        // 点击按钮
        final Button mix=findViewById(R.id.btn_mix);
        mix.setSoundEffectsEnabled(false);  //禁止该按钮点击时声音产生
        mix.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                playSound(sound_start,0.8f,false);//开始摇机歌

                // With no spins left, a press only plays the start sound.
                if(count>0)
                {
                    if(SlotMachineActivity.this.initIndex<0)
                        index=SlotMachineJni.getTargetIndex();//获得中心结果
                    else
                        index=SlotMachineActivity.this.initIndex;
                    // Prize indexes 1..3 become wheel items 0..2; 0 and -1 (no prize) become -1.
                    int tempIndex=index>0?index-1:-1;
                    // A prize gives all three reels the same item. For no prize, -1 makes
                    // setTargetIndexs draw three different items, so no line matches.
                    setTargetIndexs(tempIndex, tempIndex, tempIndex);//设置结果
                    count--;
                    mixWheel(R.id.slot_1);
                    mixWheel(R.id.slot_2);
                    mixWheel(R.id.slot_3);
                    lottery_count_text.setText("0"+count);
                }
            }
        });
        initTopScrollText();
    }

    /**
     * 播放音效
     *@param soundId 声音ID
     * @param volume  音量大小
     * @param isLoop  是否循环
     */
    private int playSound(int soundId, float volume, boolean isLoop){
        // A loop value of -1 repeats until the stream is stopped or paused, and 0 plays once.
        // Returns the stream ID, or -1 when there is no pool.
        if(soundPool != null){
            if(isLoop){
                return soundPool.play(soundId, volume, volume, 0, -1, 1.0f);
            }
            return soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
        }
        return -1;
    }
    /**
     * 初始化表盘数据
     */
    private void initItemsData()
    {
        SlotMachineAdapter temp=new SlotMachineAdapter(SlotMachineActivity.this);
        //表盘项数
        itemsCount=temp.getItemsCount();
        //每项高度
        itemHeight= 50;
    }
    /**
     *设置滚轮的 index 1000 500 100 50 100
     * @param pTargetIndex1 第1个随机器的位置
     * @param pTargetIndex2 第2个随机器的位置
     * @param pTargetIndex3 第3个随机器的位置
     */
    private void setTargetIndexs(int pTargetIndex1,int pTargetIndex2,int pTargetIndex3)
    {
        //设置随机器1
        if(pTargetIndex1==-1)
        {
            // Each reel redraws until its item differs from the other two arguments. With all
            // three at -1, reel 1 takes any item, reel 2 avoids reel 1 and reel 3 avoids both,
            // giving three distinct items in 0..itemsCount-1. This needs itemsCount of at least 3.
            do {
                pTargetIndex1= (int)(Math.random()*itemsCount);
            } while (pTargetIndex1==pTargetIndex2 || pTargetIndex1==pTargetIndex3);
        }
        //设置随机器2
        if(pTargetIndex2==-1)
        {
            do {
                pTargetIndex2= (int) (Math.random()*itemsCount);
            } while (pTargetIndex2==pTargetIndex1 || pTargetIndex2==pTargetIndex3);
        }
        //设置随机器3
        if(pTargetIndex3==-1)
        {
            do {
                pTargetIndex3= (int) (Math.random()*itemsCount);
            } while (pTargetIndex3==pTargetIndex2 || pTargetIndex3==pTargetIndex1);
        }
        //保存index
        targetIndexs[0]=pTargetIndex1;
        targetIndexs[1]=pTargetIndex2;
        targetIndexs[2]=pTargetIndex3;
    }
    /**
     * 设置结果
     */
    private void setResult()
    {
        // Finishes only after the last spin, with the prize index as extra.
        if(count<=0)
        {
            // The caller reads RESULT_KEY, where 0 or -1 means no prize.
            Intent intent=new Intent();
            intent.putExtra(RESULT_KEY, index);
            SlotMachineActivity.this.setResult(RESULT_OK, intent);
            SlotMachineActivity.this.finish();
        }
    }
    /**
     * 显示抽奖结果
     */
    private void updateStatus()
    {
        // Index 1 wins 1000 coins, 2 wins 500 and 3 wins 100; 0, -1 or any other value plays the
        // losing sound and text.
        if(index>0)
            playSound(sound_win,0.8f,false);
        else
            playSound(sound_lost,0.8f,false);
        switch(index)
        {
            case 1:setTipText("恭喜你获得1000金币");break;
            case 2:setTipText("恭喜你获得500金币");break;
            case 3:setTipText("恭喜你获得100金币");break;
            default:setTipText("没有抽中,请再接再励");break;
        }
    }

    @TargetApi(4)
    private void initWheel(int id)
    {
        final WheelView wheel = getWheel(id);
        wheel.setViewAdapter(new SlotMachineAdapter(this));
        // Every reel starts on item 4 and shares the same two listeners, so each reel's scroll end
        // reaches onScrollingFinished.
        wheel.setCurrentItem(4);
        wheel.addChangingListener(changedListener);
        wheel.addScrollingListener(scrolledListener);
        wheel.setCyclic(true);
        wheel.setEnabled(false);
        wheel.setInterpolator(new DecelerateInterpolator());
    }

    private WheelView getWheel(int id)
    {
        return findViewById(id);
    }

    private boolean test()
    {
        int value = getWheel(R.id.slot_1).getCurrentItem();
        return testWheelValue(R.id.slot_2, value) && testWheelValue(R.id.slot_3, value);
    }

    private boolean testWheelValue(int id, int value)
    {
        return getWheel(id).getCurrentItem() == value;
    }

    private boolean wheelScrolled = false;

    private OnWheelScrollListener scrolledListener = new OnWheelScrollListener()
    {
        @Override
        public void onScrollingStarted(WheelView wheel)
        {
            wheelScrolled = true;
        }
        @Override
        public void onScrollingFinished(WheelView wheel)
        {
            // Pauses the looping spin sound, the one stream that mixWheel keeps playing.
            soundPool.pause(machine_start_streamID);
            playSound(sound_stop,0.5f,false);//停止摇机歌
            wheelScrolled = false;
            // All three reels call this when they stop. Because the pending runs are removed
            // first, only the last stop schedules the status (after 2 s) and the result (after 5
            // s).
            mHandler.removeCallbacks(updateRunnable);
            mHandler.postDelayed(updateRunnable, 2000);
            mHandler.removeCallbacks(resultRunnable);
            mHandler.postDelayed(resultRunnable, 5000);
        }
        @Override
        public void onScrollingChanged(WheelView wheel, int distance)
        {
        }
    };
    private Runnable updateRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            updateStatus();

        }
    };
    private Runnable resultRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            setResult();

        }
    };

    @TargetApi(4)
    private void mixWheel(int wheelId)
    {
        WheelView wheel=getWheel(wheelId);
        //300ms以后播放声音
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //循环播放滚动声音
                soundPool.stop(machine_start_streamID);
                machine_start_streamID=playSound(sound_machine_start,1f,true);
            }
        },300);

        if(wheelId==R.id.slot_1)
        {
            // The first scroll argument is the same for every reel: minus itemHeight times
            // itemsCount. The second is 3500, 4500 and 5500 for reels 1, 2 and 3, from 50 times
            // 70, 90 and 110.
            wheel.setCurrentItem(targetIndexs[0]);
            wheel.scroll(-itemHeight*itemsCount, itemHeight*70);
        }
        else if(wheelId==R.id.slot_2)
        {
            wheel.setCurrentItem(targetIndexs[1]);
            wheel.scroll(-itemHeight*itemsCount, itemHeight*90);
        }
        else if(wheelId==R.id.slot_3)
        {
            wheel.setCurrentItem(targetIndexs[2]);
            wheel.scroll(-itemHeight*itemsCount, itemHeight*110);
        }
    }

    /**
     * Stream of the looping spin sound; it stays 0 until the first spin's delayed run starts the
     * sound.
     */
    private int machine_start_streamID=0;
    private OnWheelChangedListener changedListener = new OnWheelChangedListener()
    {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue)
        {
        }
    };

    /**
     * 头顶滚动字幕
     */
    private void initTopScrollText(){
        viewfli = super.findViewById(  R.id.viewfli );
        tip1 = findViewById(R.id.tip_text1);
        tip2 = findViewById(R.id.tip_text2);
        tip3 = findViewById(R.id.tip_text3);
        // A gradient from white at x=0 to yellow at x=150, mirrored beyond that, shared by all
        // three tip texts.
        Shader mShaderYellow = new LinearGradient(0, 0, 150, 0,
                Color.WHITE, Color.YELLOW,
                Shader.TileMode.MIRROR);
        tip1.getPaint().setShader(mShaderYellow);
        tip2.getPaint().setShader(mShaderYellow);
        tip3.getPaint().setShader(mShaderYellow);
        viewfli.setInAnimation(this,R.anim.push_top_in);
        viewfli.setOutAnimation(this,R.anim.push_top_out);
        // Flipping goes on until setTipText stops it to show the result.
        viewfli.startFlipping();
    }

    private void setTipText(String text){
        // Does nothing before initTopScrollText sets viewfli. All three tips get the same text, so
        // the result shows whichever child is on screen.
        if(viewfli!=null){
            viewfli.stopFlipping();
            tip1.setText(text);
            tip2.setText(text);
            tip3.setText(text);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on both key down and key up.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pending sound, status and result callbacks would otherwise run on a released pool.
        mHandler.removeCallbacksAndMessages(null);
        soundPool.release();
    }

}
