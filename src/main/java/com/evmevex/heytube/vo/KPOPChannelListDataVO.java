package com.evmevex.heytube.vo;

/**
 * userCnt is kept as a String. channelURL is handed to Uri.parse when the channel is tapped.
 */
public class KPOPChannelListDataVO {

    public int listID;               // 정렬 ID
    public String channelName;       // 채널명
    public String channelURL;        // 채널 URL
    public String userCnt;           // 회원 수
    public String channelImgName;    // 채널 이미지 명

    /**
     * 채널 정보를 저장하는 생성자
     */
    public KPOPChannelListDataVO(int listID, String channelName, String channelURL, String userCnt, String channelImgName){
        this.listID = listID;
        this.channelName = channelName;
        this.channelURL = channelURL;
        this.userCnt = userCnt;
        this.channelImgName = channelImgName;
    }

}
