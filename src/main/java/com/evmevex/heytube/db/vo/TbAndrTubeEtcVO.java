/*
 * Holds the single calldatetime value read from or written to TB_ANDR_TUBE_ETC.
 */
package com.evmevex.heytube.db.vo;

public class TbAndrTubeEtcVO {

	public String calldatetime;
}
