package com.evmevex.heytube.db.vo;

public class TbAndrTubeDataVO {

	public String id;

	public String playlist_ver; // 플레이리스트 버전
	
	public String favorite; // 즐겨찾기

	public String title; // 영상 명
	
	public String thumbnail; // 썸네일 Url
	/**
	 * Image bytes, kept next to the thumbnail URL in thumbnail.
	 */
	public byte[] thumbnail_blob; // 썸네일
	
	public String duration; // 영상 재생시간
	public String views; // 조회수
	public String date; // 게시일
	public String video_id; // 동영상 ID
}
