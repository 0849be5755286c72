/*
 * Reads device, SIM, carrier and packaging details through static helpers that each take a
 * Context, sharing no state apart from the channel value cached through SharedPreferencesUtil. The
 * carrier lookup turns the subscriber ID into one of three int constants, and the string form
 * calls that same lookup so both agree; the date helper needs no Context.
 */
package cn.obdeto.wiorange.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取机器码的工具类
 */
public class InfoUtil {
	/**
	 * Carrier codes returned by getPhoneType and matched in getPhoneTypeToString; SERVER_MOBILE
	 * also serves as the default there.
	 */
	public static final int SERVER_UNICOM = 1;		// 联通
	public static final int SERVER_MOBILE = 2;		// 移动
	public static final int SERVER_TELECOM = 3;	// 电信
	
	
	/**
	 * 获取手机IMEI信息
	 * 
	 * @param context	setting--关于手机--状态--获取
	 * @return
	 */
	public static String getIMEI(Context context){
		String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		return imei;
	}
	/**
	 * 获取渠道号
	 * @param context
	 * @return
	 */
	public static String getChannel(Context context){
		String channel = ""; 
		
		try {
			// The cached value wins; only when it is null or empty is the manifest meta-data read
			// and written back, so later calls skip the package lookup.
			channel = SharedPreferencesUtil.getString(context, "Channel", "SaveChannel", null);
			if (channel==null || channel.length()<=0) {
				ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				channel = info.metaData.getString("UMENG_CHANNEL");
				SharedPreferencesUtil.editString(context, "Channel", "SaveChannel", channel);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a missing meta-data bundle, yields an empty string rather than
			// a partly read value.
			channel = "";
		}
		
		
		return channel;
	}
	
	/**
	 * 获取appID
	 * @param context
	 * @return
	 */
	public static String getAppId(Context context) {
		String id = "";
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			id = info.metaData.getString("APP_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return id;
	}
	/**
	 * 获取IMSI信息（表示SIM卡号IMSI：International Mobile Subscriber Identity）
	 * 
	 * @param context
	 * @return
	 */
	public static final String getIMSI(Context context) {
		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telMgr.getSubscriberId();
		
		// A null or empty subscriber ID is replaced by the fixed string, so callers always get
		// non-empty text.
		if (IMSI==null || IMSI.length()<=0) {
			IMSI = "000000";
		}
		
		return IMSI;
	}
	/**
	 * 获取运营商类型
	 * 
	 * @param context
	 * @return
	 */
	public static final int getPhoneType(Context context){
		// Starting at SERVER_MOBILE means an unmatched prefix, or a null ID whose
		// NullPointerException lands in the generic catch, still returns 2.
		int type = SERVER_MOBILE;
		TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			String IMSI = telMgr.getSubscriberId();
			if(IMSI.startsWith("46000") || IMSI.startsWith("46002")){
				type = SERVER_MOBILE;
			}
			else if(IMSI.startsWith("46001")){
				type = SERVER_UNICOM;
			}
			else if(IMSI.startsWith("46003")){
				type = SERVER_TELECOM;
			}
		}catch(IndexOutOfBoundsException e){
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return type;
	}
	/**
	 * 获取运营商字符串名称
	 */
	public static final String getPhoneTypeToString(Context context){
		String operatorName = "移动";
		// Each value getPhoneType can return has a case, so the initial name only covers other
		// ints.
		switch(getPhoneType(context)){
			case SERVER_MOBILE:
				operatorName = "移动";
				break;
			case SERVER_UNICOM:
				operatorName = "联通";
				break;
			case SERVER_TELECOM:
				operatorName = "电信";
				break;
		}
		
		return operatorName;
	}
	/**获取当前日期*/
	public static String getNowDay(){
		Date mydate = new Date();
		// A new formatter per call, using the default locale and time zone, gives zero-padded
		// year-month-day text.
		SimpleDateFormat temp = new SimpleDateFormat("yyyy-MM-dd");
		String day = temp.format(mydate);
		
		return day;
	}
	
	
}
