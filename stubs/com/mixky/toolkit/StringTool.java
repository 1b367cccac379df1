/*
 * Stand-in for StringTool of the outside mixky toolkit, which no package registry serves:
 * only the member this project calls.
 */
package com.mixky.toolkit;

public class StringTool {

	/**
	 * 将字符串的首字母转为大写<br>
	 * @param str 字符串
	 * @return 首字母大写的字符串，null或空串原样返回
	 */
	public static String setFirstCharUcase(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}

}
