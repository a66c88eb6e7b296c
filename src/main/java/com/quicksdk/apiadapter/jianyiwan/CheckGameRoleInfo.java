/*
 * Keeps the last GameRoleInfo passed in a static field; each call replaces it.
 */
package com.quicksdk.apiadapter.jianyiwan;

import com.quicksdk.entity.GameRoleInfo;

public class CheckGameRoleInfo {

	private static GameRoleInfo gameRoleInfo;

	public static void setGameRoleInfo(GameRoleInfo roleInfo) {
		gameRoleInfo = roleInfo;
	}
}
