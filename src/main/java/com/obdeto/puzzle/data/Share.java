/*
 * Stores game settings and progress as key-value pairs in the preferences file named by
 * Shared_System, which is opened in mode 0 (private) on every call. Each setter opens an editor
 * and calls commit, so the write is synchronous and finished when the setter returns. Each getter
 * supplies a default for a missing key. A few setters only ever raise a stored level, and the
 * others overwrite whatever is there.
 */
package com.obdeto.puzzle.data;

import android.content.Context;
import android.content.SharedPreferences;

public class Share {
	/**
	 * These are the key names, and renaming any of them leaves values already saved under the old
	 * name unread.
	 */
	public static final String Shared_System="System";
	public static final String IsSound="IsSound";
	public static final String IsOpenLevel="IsOpenLevel";
	public static final String IsOpen="IsOpen";
	public static final String LhjLEVEL="LhjLEVEL";
	public static final String Level="Level";
	public static final String Into_Level="Into_Level";
	public static final String Gold="Gold";
	
	public static void setIsSound(Context pcontext,boolean isOpen){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System, 0);
		SharedPreferences.Editor editor=shared.edit();
		editor.putBoolean(IsSound, isOpen);
		editor.commit();
	}
	
	public static boolean getIsSound(Context pcontext){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System,0);
		// The default is true, so sound is on until setIsSound stores false.
		return shared.getBoolean(IsSound, true); 
	}
	public static void setTLevel(Context pcontext,int pLevel){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System, 0);
		SharedPreferences.Editor editor=shared.edit();
		// This overwrites the value every time, unlike setOpenLevel and setLevel.
		editor.putInt(LhjLEVEL, pLevel);
		editor.commit();
	}
	public static int getTLevel(Context pcontext){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System,0);
		return shared.getInt(LhjLEVEL,0);
	}
	public static void setIsOpen(Context pcontext,boolean isOpen){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System, 0);
		SharedPreferences.Editor editor=shared.edit();
		editor.putBoolean(IsOpen, isOpen);
		editor.commit();
	}
	public static boolean getIsOpen(Context pcontext){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System,0);
		// The default is true when nothing has been stored yet.
		return shared.getBoolean(IsOpen, true); 
	}
	public static void setOpenLevel(Context pcontext,int pLevel){
		// This only raises the stored value: with 5 stored, setOpenLevel(3) keeps 5 and
		// setOpenLevel(7) writes 7.
		if(pLevel>getOpenLevel(pcontext)){
			SharedPreferences shared=pcontext.getSharedPreferences(Shared_System, 0);
			SharedPreferences.Editor editor=shared.edit();
			editor.putInt(IsOpenLevel, pLevel);
			editor.commit();
		}
	}
	public static int getOpenLevel(Context pcontext){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System,0);
		return shared.getInt(IsOpenLevel, 0);  
	}
	public static void setLevel(Context pcontext,int pLevel){
		// As with setOpenLevel, a value no higher than the stored Level is ignored.
		if(pLevel>getLevel(pcontext)){
			SharedPreferences shared=pcontext.getSharedPreferences(Shared_System, 0);
			SharedPreferences.Editor editor=shared.edit();
			editor.putInt(Level, pLevel);
			editor.commit();
		}
	}
	public static int getLevel(Context pcontext){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System,0);
		return shared.getInt(Level, 0);
	}
	
	public static void setIntoLevel(Context pcontext,int pLevel){
		if(pLevel>getLevel(pcontext)){
			SharedPreferences shared=pcontext.getSharedPreferences(Shared_System, 0);
			SharedPreferences.Editor editor=shared.edit();
			editor.putInt(Into_Level, pLevel);
			editor.commit();
		}
	}
	public static int getIntoLevel(Context pcontext){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System,0);
		return shared.getInt(Into_Level, 0);
	}
	
	public static boolean getCountLevel(Context pcontext,int i){
		// Index 0 and below default to true and higher indexes to false, so with nothing saved i=0
		// returns true and i=1 returns false. The key is the index appended to "count", so i=3
		// reads "count3".
		if(i<1)
			return 	pcontext.getSharedPreferences(Shared_System,0).getBoolean("count"+i, true);
		else
			return 	pcontext.getSharedPreferences(Shared_System,0).getBoolean("count"+i, false);
	}

	/**
	 * putBoolean takes a primitive, so a null isOpen fails with NullPointerException on unboxing
	 * before anything is written.
	 */
	public static void setCountLevel(Context pcontext,int i,Boolean isOpen){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System, 0);
		SharedPreferences.Editor editor=shared.edit();
		editor.putBoolean("count"+i, isOpen);
		editor.commit();
	}
	
	public static void setCountNo(Context pcontext,int i,boolean isOpen){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System, 0);
		SharedPreferences.Editor editor=shared.edit();
		// "countNo"+i is a separate key from "count"+i, so each index can hold both flags.
		editor.putBoolean("countNo"+i, isOpen);
		editor.commit();
	}
	
	public static boolean getCountNo(Context pcontext,int i){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System,0);
		return shared.getBoolean("countNo"+i,false);
	}
	
	public static void setGold(Context pcontext,int pgold){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System, 0);
		SharedPreferences.Editor editor=shared.edit();
		editor.putInt(Gold, pgold);
		editor.commit();
		
	}
	public static int getGold(Context pcontext){
		SharedPreferences shared=pcontext.getSharedPreferences(Shared_System,0);
		// The default is 200 when no gold has been saved. setGold stores whatever total it is
		// given, so callers compute the new amount themselves.
		return shared.getInt(Gold, 200);
	}
}
