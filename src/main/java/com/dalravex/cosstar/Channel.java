/*
 * Holds one mutable static flag, set to true by default.
 */
package com.dalravex.cosstar;

public class Channel {
	public static Boolean LEHUI = true;	//乐惠
}
