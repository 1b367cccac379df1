/*
 * Stand-in for GuidTool of the outside mixky toolkit, which no package registry serves:
 * only the member this project calls, backed by java.util.UUID.
 */
package com.mixky.toolkit;

import java.util.UUID;

public class GuidTool {

	/**
	 * 生成一个新的唯一标识<br>
	 * @param type 标识格式，本替代实现不区分
	 * @return 唯一标识
	 */
	public String createNewGuid(int type) {
		return UUID.randomUUID().toString();
	}

}
