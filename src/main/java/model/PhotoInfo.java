/*
 * Records where a photo's images are found, as a Realm model: a full url, an unfiltered url and a
 * thumbnail url, plus photo, creation and last-modify dates. The full constructor stamps the
 * creation date with the current time. getBestThumbnail returns the thumbnail when one is set and
 * the full url otherwise.
 */
package model;

import io.realm.RealmObject;
import io.realm.q0;

import java.util.Date;

public class PhotoInfo extends RealmObject implements q0 {
    private Long photoId;

    public void setPhotoDate(Date photoDate) {
        this.photoDate = photoDate;
    }

    private Date photoDate;
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    private String thumbnailUrl;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlNoFilter() {
        return urlNoFilter;
    }

    public void setUrlNoFilter(String urlNoFilter) {
        this.urlNoFilter = urlNoFilter;
    }

    private Date createDate;
    private String url;
    private String urlNoFilter;

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public Long getPhotoId() {
        return photoId;
    }

    /**
     * No setter exists for lastModifyDate and neither constructor sets it; only X() reads it, and
     * toString prints it through X().
     */
    private Date lastModifyDate;

    /**
     * Realm needs a public no-argument constructor; every field stays null here.
     */
    public PhotoInfo() {
    }

    /**
     * The parameter order is urlNoFilter and then url; both are String, so swapped arguments at a
     * call site still compile.
     */
    public PhotoInfo(Long photoId, String urlNoFilter, String url, String thumbnailUrl, Date photoDate) {
        setPhotoId(photoId);
        setUrl(url);
        setUrlNoFilter(urlNoFilter);
        // createDate is the time of construction, separate from photoDate, which comes from the
        // caller.
        setCreateDate(new Date());
        setThumbnailUrl(thumbnailUrl);
        setPhotoDate(photoDate);
    }

    @Override
    public String toString() {
        return "id: " + getPhotoId() + " - lastModifyDate: " + X()
                + " -photoDate: " + Y() + " - thumbnailUrl: " + getThumbnailUrl() + " -url: " + getUrl() + " -urlNoFilter: " + getUrlNoFilter();
    }

    // Falls back to the full url when there is no thumbnail.
    public String getBestThumbnail() {
        // Writes the thumbnail url to standard output on every call, before the check.
        System.out.println("Thumbnail: " + getThumbnailUrl());
        // Null and the empty string both count as missing; for example, thumbnailUrl "" returns
        // getUrl(), which may itself be null.
        if(getThumbnailUrl() == null || "".equals(getThumbnailUrl())) return getUrl();
        return getThumbnailUrl();
    }

    @Override
    public Long a() {
        return photoId;
    }

    @Override
    public Date Y() {
        return photoDate;
    }

    @Override
    public String O() {
        return thumbnailUrl;
    }

    @Override
    public Date c() {
        return createDate;
    }

    @Override
    public String f() {
        return url;
    }

    @Override
    public String s() {
        return urlNoFilter;
    }

    @Override
    public Date X() {
        return lastModifyDate;
    }
}
