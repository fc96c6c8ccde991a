package com.evmevex.heytube.common;

/**
*****************************************************************************
* @file : GoogleADAPI.java
* @description :
* [ GOOGLE AD CLASS ]
* 1. 광고 표시 여부 FLAG 관리
*****************************************************************************
*/
public class GoogleADAPI {

	/**
	 * Process-wide flag; it starts as "1" and keeps whatever setADFlg last stored.
	 */
	private static String AD_FLG = "1";

	public GoogleADAPI() { }

	public static void setADFlg(String ADFLG) {
		AD_FLG = ADFLG;
	}

	public static String getADFlg() {
		return AD_FLG;
	}
}
