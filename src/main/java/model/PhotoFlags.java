/*
 * Keeps per-photo status as a Realm model: deleted, hidden and favorite flags, a sync flag, five
 * dates, a photo id and a cache key, each exposed through a short-named override.
 */
package model;

import io.realm.RealmObject;
import io.realm.m0;

import java.util.Date;

public class PhotoFlags extends RealmObject implements m0 {
    private Date createDate;
    private Date modifyDate;
    private Date takenDate;
    private Date uploadDate;
    private Date lastViewDate;
    private Boolean deleted;
    private Long photoId;
    private Boolean hidden;
    private Boolean favorite;
    private String cacheKey;

    /**
     * A primitive boolean, unlike the other flags, so it cannot be null and starts false.
     */
    private boolean synced;

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * deleted and hidden start false, while favorite is set to null explicitly, leaving it
     * three-valued; the dates, photoId and cacheKey stay null.
     */
    public PhotoFlags() {
        setDeleted(false);
        setHidden(false);
        setFavorite(null);
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public Date B() {
        return takenDate;
    }

    @Override
    public boolean F() {
        return synced;
    }

    @Override
    public Boolean R() {
        return hidden;
    }

    @Override
    public Date S() {
        return lastViewDate;
    }

    @Override
    public Long a() {
        return photoId;
    }

    @Override
    public Date a0() {
        return createDate;
    }

    @Override
    public Date c() {
        return modifyDate;
    }

    @Override
    public Date h() {
        return uploadDate;
    }

    @Override
    public Boolean p() {
        return deleted;
    }

    @Override
    public String h0() {
        return cacheKey;
    }

    @Override
    public Boolean z() {
        return favorite;
    }
}
