/*
 * Carries one TB_ANDR_TUBE_STATUS row; the defaults stand until a select or a caller overwrites
 * them.
 */
package com.evmevex.heytube.db.vo;

public class TbAndrTubeStatusVO {

	public String app_ver = "1.00"; // 애플리케이션 버전
	
	public String playlist_ver = "20210103"; // 플레이리스트 버전
	
	public String del_ver = "19000101";
	
	public String update_dt = "19000101";
}
