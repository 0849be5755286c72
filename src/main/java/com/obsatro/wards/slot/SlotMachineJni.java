/*
 * Loads the native SlotMachine library when the class is first used and exposes its prize-index
 * call.
 */
package com.obsatro.wards.slot;

public class SlotMachineJni {

	static
	{
		System.loadLibrary("SlotMachine");
	}
	
	//结果
	public static native int getTargetIndex();
}
