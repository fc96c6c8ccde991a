/*
 * Plain holder for one artist entry with public fields: a list ID, two name fields and a video ID.
 * The four-argument constructor leaves thumbnailRes null, while the five-argument one stores the
 * given byte array reference itself.
 */
package com.evmevex.heytube.vo;

public class ArtistListDataVO{

    public int listID;
    public String artist_name_en;
    public String artist_name_kr;
    public String videoID;
    public byte[] thumbnailRes = null;

    public ArtistListDataVO(int listID, String artist_name_en, String artist_name_kr, String videoID){
        this.listID = listID;
        this.artist_name_en = artist_name_en;
        this.artist_name_kr = artist_name_kr;
        this.videoID = videoID;
    }

    public ArtistListDataVO(int listID, String artist_name_en, String artist_name_kr, String videoID, byte[] thumbnailRes){
        this.listID = listID;
        this.artist_name_en = artist_name_en;
        this.artist_name_kr = artist_name_kr;
        this.videoID = videoID;
        this.thumbnailRes = thumbnailRes;
    }
}
