/*
 * MaterialInfo is a Serializable record that Gson fills from a material JSON object: three
 * BrushSource values, many int ids, counts and states, text fields, media links and three long
 * time stamps. After parsing, only isCollect (through setIsCollect or its alias setFavorite) and
 * isHave can be written. equals, hashCode and toString cover all forty-four fields.
 * GoodsExperienceListData compares its metes lists through this equals, so a change to any field
 * here also changes whether two such entries are equal.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * A Java-serialized MaterialInfo also writes its three BrushSource fields, so BrushSource must be
 * Serializable whenever any of them is non-null, or writeObject throws NotSerializableException.
 */
public final class MaterialInfo implements Serializable {
    @SerializedName("brushId")
    private int brushId;
    @SerializedName("brushNum")
    private int brushNum;
    /**
     * brushSource, classicSource and mirrorSource share the BrushSource type; each is null when
     * its key is missing, and equals and hashCode handle null for all three.
     */
    @SerializedName("brushSource")
    private BrushSource brushSource;
    @SerializedName("brushState")
    private int brushState;
    @SerializedName("categoryStr")
    private String categoryStr;
    /**
     * cid, nickId and status have no getter in this class, but equals, hashCode and toString still
     * include them.
     */
    @SerializedName("cid")
    private int cid;
    @SerializedName("classicId")
    private int classicId;
    @SerializedName("classicNum")
    private int classicNum;
    @SerializedName("classicSource")
    private BrushSource classicSource;
    @SerializedName("classicState")
    private int classicState;
    /**
     * covers, desc, name, nickId, openStr, size, snId, subTitle, video, videoCover and digest are
     * dereferenced directly in hashCode, so each must be non-null; if the JSON omits one, Gson
     * leaves it null and hashCode throws NullPointerException.
     */
    @SerializedName("covers")
    private String covers;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("desc")
    private String desc;
    @SerializedName("digest")
    private String digest;
    /**
     * func, way, open and original are plain ints with no range check; Gson stores whatever number
     * arrives, and 0 when the key is missing.
     */
    @SerializedName("func")
    private int func;
    @SerializedName("id")
    private int id;
    @SerializedName("isCollect")
    private int isCollect;
    @SerializedName("isHave")
    private int isHave;
    @SerializedName("materialId")
    private int materialId;
    @SerializedName("materialNum")
    private int materialNum;
    @SerializedName("materialState")
    private int materialState;
    @SerializedName("mirrorSource")
    private BrushSource mirrorSource;
    @SerializedName("name")
    private String name;
    @SerializedName("nickId")
    private String nickId;
    /**
     * The field name differs from its JSON key showTime; renaming the field does not affect
     * parsing, but changing the annotation value stops the field from being filled.
     */
    @SerializedName("showTime")
    private long onlineTime;
    @SerializedName("open")
    private int open;
    @SerializedName("openStr")
    private String openStr;
    @SerializedName("original")
    private int original;
    @SerializedName("sale")
    private int sale;
    /**
     * saleLocal and saleLocalUnit are strings kept apart from the int sale; hashCode null-guards
     * both, as it does categoryStr and url.
     */
    @SerializedName("saleLocal")
    private String saleLocal;
    @SerializedName("saleLocalUnit")
    private String saleLocalUnit;
    @SerializedName("size")
    private String size;
    @SerializedName("snId")
    private String snId;
    @SerializedName("state")
    private int state;
    @SerializedName("status")
    private int status;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("texturesId")
    private int texturesId;
    @SerializedName("texturesNum")
    private int texturesNum;
    @SerializedName("texturesState")
    private int texturesState;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("url")
    private String url;
    @SerializedName("video")
    private String video;
    @SerializedName("videoCover")
    private String videoCover;
    @SerializedName("way")
    private int way;

    public final int getSale() {
        return this.sale;
    }

    public final String getSaleLocal() {
        return this.saleLocal;
    }

    public final String getSaleLocalUnit() {
        return this.saleLocalUnit;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getSnId() {
        return this.snId;
    }

    public final int getState() {
        return this.state;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final int getTexturesId() {
        return this.texturesId;
    }

    public final int getTexturesNum() {
        return this.texturesNum;
    }

    public final int getTexturesState() {
        return this.texturesState;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getVideo() {
        return this.video;
    }

    public final int getWay() {
        return this.way;
    }

    /**
     * Returns the raw int; getFavorite reads the same field, so the two always agree.
     */
    public final int isCollect() {
        return this.isCollect;
    }

    public final int isHave() {
        return this.isHave;
    }

    /**
     * setIsCollect and setFavorite write the same field, and the last call wins; the new value
     * counts in equals and hashCode at once, so an instance used as a hash key must be taken out
     * before either call.
     */
    public final void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /** The wishlist helper reads and writes isCollect as the favorite flag. */
    public final int getFavorite() {
        return this.isCollect;
    }

    public final void setFavorite(int favorite) {
        this.isCollect = favorite;
    }

    /**
     * isHave is the only other field with a setter, and it also feeds equals and hashCode.
     */
    public final void setIsHave(int isHave) {
        this.isHave = isHave;
    }

    public final int getBrushId() {
        return this.brushId;
    }

    public final int getBrushNum() {
        return this.brushNum;
    }

    /**
     * Returns null when the JSON had no brushSource.
     */
    public final BrushSource getBrushSource() {
        return this.brushSource;
    }

    public final int getBrushState() {
        return this.brushState;
    }

    public final String getCategoryStr() {
        return this.categoryStr;
    }

    public final int getClassicId() {
        return this.classicId;
    }

    public final int getClassicNum() {
        return this.classicNum;
    }

    public final BrushSource getClassicSource() {
        return this.classicSource;
    }

    public final int getClassicState() {
        return this.classicState;
    }

    public final String getCovers() {
        return this.covers;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getDigest() {
        return this.digest;
    }

    public final int getFunc() {
        return this.func;
    }

    public final int getId() {
        return this.id;
    }

    public final int getMaterialId() {
        return this.materialId;
    }

    public final int getMaterialNum() {
        return this.materialNum;
    }

    public final int getMaterialState() {
        return this.materialState;
    }

    public final BrushSource getMirrorSource() {
        return this.mirrorSource;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the value parsed from the showTime key.
     */
    public final long getOnlineTime() {
        return this.onlineTime;
    }

    public final int getOpen() {
        return this.open;
    }

    public final String getOpenStr() {
        return this.openStr;
    }

    public final int getOriginal() {
        return this.original;
    }

    /**
     * Compares fields in an order that differs from their declaration, starting with brushSource,
     * and stops at the first difference; strings and BrushSource values go through
     * Intrinsics.areEqual, which treats two nulls as equal, and the ints and longs are compared by
     * value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MaterialInfo)) {
            return false;
        }
        MaterialInfo materialInfo = (MaterialInfo) o;
        if (!Intrinsics.areEqual(this.brushSource, materialInfo.brushSource)) {
            return false;
        }
        if (this.brushState != materialInfo.brushState) {
            return false;
        }
        if (this.brushNum != materialInfo.brushNum) {
            return false;
        }
        if (this.brushId != materialInfo.brushId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryStr, materialInfo.categoryStr)) {
            return false;
        }
        if (this.cid != materialInfo.cid) {
            return false;
        }
        if (this.classicNum != materialInfo.classicNum) {
            return false;
        }
        if (this.classicId != materialInfo.classicId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.classicSource, materialInfo.classicSource)) {
            return false;
        }
        if (this.classicState != materialInfo.classicState) {
            return false;
        }
        if (!Intrinsics.areEqual(this.covers, materialInfo.covers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.desc, materialInfo.desc)) {
            return false;
        }
        if (this.func != materialInfo.func) {
            return false;
        }
        if (this.id != materialInfo.id) {
            return false;
        }
        if (this.isCollect != materialInfo.isCollect) {
            return false;
        }
        if (this.isHave != materialInfo.isHave) {
            return false;
        }
        if (this.materialNum != materialInfo.materialNum) {
            return false;
        }
        if (this.materialId != materialInfo.materialId) {
            return false;
        }
        if (this.materialState != materialInfo.materialState) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, materialInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickId, materialInfo.nickId)) {
            return false;
        }
        if (this.open != materialInfo.open) {
            return false;
        }
        if (!Intrinsics.areEqual(this.openStr, materialInfo.openStr)) {
            return false;
        }
        if (this.original != materialInfo.original) {
            return false;
        }
        if (this.sale != materialInfo.sale) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, materialInfo.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.snId, materialInfo.snId)) {
            return false;
        }
        if (this.state != materialInfo.state) {
            return false;
        }
        if (this.status != materialInfo.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subTitle, materialInfo.subTitle)) {
            return false;
        }
        if (this.texturesNum != materialInfo.texturesNum) {
            return false;
        }
        if (this.texturesId != materialInfo.texturesId) {
            return false;
        }
        if (this.texturesState != materialInfo.texturesState) {
            return false;
        }
        if (!Intrinsics.areEqual(this.video, materialInfo.video)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoCover, materialInfo.videoCover)) {
            return false;
        }
        if (this.createTime != materialInfo.createTime) {
            return false;
        }
        if (this.onlineTime != materialInfo.onlineTime) {
            return false;
        }
        if (this.updateTime != materialInfo.updateTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, materialInfo.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.digest, materialInfo.digest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleLocal, materialInfo.saleLocal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleLocalUnit, materialInfo.saleLocalUnit)) {
            return false;
        }
        if (this.way != materialInfo.way) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mirrorSource, materialInfo.mirrorSource)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order as equals with a multiplier of 31, split into the partial
     * sums hashCode to hashCode6 plus a final mirrorSource term held in i.
     */
    @Override
    public int hashCode() {
        int i = 0;
        // With brushSource null and brushState, brushNum and brushId all 0, this partial value is
        // 0; with only brushState set to 1 it is 1*31*31*31 = 29791.
        int hashCode = ((((this.brushSource == null ? 0 : this.brushSource.hashCode()) * 31 + Integer.hashCode(this.brushState)) * 31
                + Integer.hashCode(this.brushNum)) * 31 + Integer.hashCode(this.brushId)) * 31;
        int hashCode2 = ((((hashCode + (this.categoryStr == null ? 0 : this.categoryStr.hashCode())) * 31 + Integer.hashCode(this.cid)) * 31
                + Integer.hashCode(this.classicNum)) * 31 + Integer.hashCode(this.classicId)) * 31;
        // Every reference in this block except classicSource is dereferenced directly, so a null
        // one throws instead of adding 0; the three long stamps enter through Long.hashCode.
        int hashCode3 = ((((((((((((((((((((((((((((((hashCode2 + (this.classicSource == null ? 0 : this.classicSource.hashCode())) * 31
                + Integer.hashCode(this.classicState)) * 31 + this.covers.hashCode()) * 31 + this.desc.hashCode()) * 31
                + Integer.hashCode(this.func)) * 31 + Integer.hashCode(this.id)) * 31 + Integer.hashCode(this.isCollect)) * 31
                + Integer.hashCode(this.isHave)) * 31 + Integer.hashCode(this.materialNum)) * 31 + Integer.hashCode(this.materialId))
                * 31 + Integer.hashCode(this.materialState)) * 31 + this.name.hashCode()) * 31 + this.nickId.hashCode()) * 31
                + Integer.hashCode(this.open)) * 31 + this.openStr.hashCode()) * 31 + Integer.hashCode(this.original)) * 31
                + Integer.hashCode(this.sale)) * 31 + this.size.hashCode()) * 31 + this.snId.hashCode()) * 31 + Integer.hashCode(this.state))
                * 31 + Integer.hashCode(this.status)) * 31 + this.subTitle.hashCode()) * 31 + Integer.hashCode(this.texturesNum)) * 31
                + Integer.hashCode(this.texturesId)) * 31 + Integer.hashCode(this.texturesState)) * 31 + this.video.hashCode()) * 31
                + this.videoCover.hashCode()) * 31 + Long.hashCode(this.createTime)) * 31 + Long.hashCode(this.onlineTime)) * 31
                + Long.hashCode(this.updateTime)) * 31;
        // url is guarded and digest is not, so a missing digest throws here even when url is
        // present.
        int hashCode4 = ((hashCode3 + (this.url == null ? 0 : this.url.hashCode())) * 31 + this.digest.hashCode()) * 31;
        int hashCode5 = (hashCode4 + (this.saleLocal == null ? 0 : this.saleLocal.hashCode())) * 31;
        int hashCode6 = ((hashCode5 + (this.saleLocalUnit == null ? 0 : this.saleLocalUnit.hashCode())) * 31 + Integer.hashCode(this.way)) * 31;
        // i stays 0 when mirrorSource is null; it is added last without a further multiply by 31,
        // as the final term of the fold.
        if (this.mirrorSource != null) {
            i = this.mirrorSource.hashCode();
        }
        return hashCode6 + i;
    }

    /**
     * Lists the fields in equals order; null strings and null sources print as "null" without any
     * dereference, so toString works even on an instance whose hashCode would throw.
     */
    @Override
    public String toString() {
        BrushSource brushSource = this.brushSource;
        int brushState = this.brushState;
        int brushNum = this.brushNum;
        int brushId = this.brushId;
        String categoryStr = this.categoryStr;
        int cid = this.cid;
        int classicNum = this.classicNum;
        int classicId = this.classicId;
        BrushSource classicSource = this.classicSource;
        int classicState = this.classicState;
        String covers = this.covers;
        String desc = this.desc;
        int func = this.func;
        int id = this.id;
        int isCollect = this.isCollect;
        int isHave = this.isHave;
        int materialNum = this.materialNum;
        int materialId = this.materialId;
        int materialState = this.materialState;
        String name = this.name;
        String nickId = this.nickId;
        int open = this.open;
        String openStr = this.openStr;
        int original = this.original;
        int sale = this.sale;
        String size = this.size;
        String snId = this.snId;
        int state = this.state;
        int status = this.status;
        String subTitle = this.subTitle;
        int texturesNum = this.texturesNum;
        int texturesId = this.texturesId;
        int texturesState = this.texturesState;
        String video = this.video;
        String videoCover = this.videoCover;
        long createTime = this.createTime;
        long onlineTime = this.onlineTime;
        long updateTime = this.updateTime;
        String url = this.url;
        String digest = this.digest;
        String saleLocal = this.saleLocal;
        String saleLocalUnit = this.saleLocalUnit;
        int way = this.way;
        BrushSource mirrorSource = this.mirrorSource;
        return "MaterialInfo(brushSource=" + brushSource + ", brushState=" + brushState + ", brushNum=" + brushNum + ", brushId=" + brushId + ", categoryStr=" + categoryStr + ", cid=" + cid + ", classicNum=" + classicNum + ", classicId=" + classicId + ", classicSource=" + classicSource + ", classicState=" + classicState + ", covers=" + covers + ", desc=" + desc + ", func=" + func + ", id=" + id + ", isCollect=" + isCollect + ", isHave=" + isHave + ", materialNum=" + materialNum + ", materialId=" + materialId + ", materialState=" + materialState + ", name=" + name + ", nickId=" + nickId + ", open=" + open + ", openStr=" + openStr + ", original=" + original + ", sale=" + sale + ", size=" + size + ", snId=" + snId + ", state=" + state + ", status=" + status + ", subTitle=" + subTitle + ", texturesNum=" + texturesNum + ", texturesId=" + texturesId + ", texturesState=" + texturesState + ", video=" + video + ", videoCover=" + videoCover + ", createTime=" + createTime + ", onlineTime=" + onlineTime + ", updateTime=" + updateTime + ", url=" + url + ", digest=" + digest + ", saleLocal=" + saleLocal + ", saleLocalUnit=" + saleLocalUnit + ", way=" + way + ", mirrorSource=" + mirrorSource + ")";
    }
}
