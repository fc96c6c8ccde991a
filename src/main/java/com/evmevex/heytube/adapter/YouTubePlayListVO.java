package com.evmevex.heytube.adapter;

/**
 * One video card of the play lists: a row of TB_ANDR_TUBE_DATA with its thumbnail bytes. videoID
 * stays in its stored (encoded) form. The row id, playlist version and thumbnail flag the callers pass
 * are not kept: nothing reads them from a card.
 */
public class YouTubePlayListVO {
    private String videoID;
    private String title;
    private String date;
    private String views;
    private String duration;
    private String favorite;
    private byte[] thumbnailRes;

    public YouTubePlayListVO(String id, String videoID, String title, String date, String views, String duration,
                             String playlistVer, String favorite, String thumbnail, byte[] thumbnailRes) {
        this.videoID = videoID;
        this.title = title;
        this.date = date;
        this.views = views;
        this.duration = duration;
        this.favorite = favorite;
        this.thumbnailRes = thumbnailRes;
    }

    public String getVideoID() { return videoID; }
    public String getTitle() { return title; }
    public String getDate() { return date; }
    public String getViews() { return views; }
    public String getDuration() { return duration; }
    public String getFavorite() { return favorite; }
    public void setFavorite(String favorite) { this.favorite = favorite; }
    public byte[] getThumbnailRes() { return thumbnailRes; }
}
