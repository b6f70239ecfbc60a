/*
 * Groups a brush's two pressure settings, one for finger touch and one for stylus, under the JSON
 * keys touch and stylus. Either side may be null when its key is absent. equals and hashCode pass
 * each side on to BrushDescriptionTouchStylusJSONBean.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

/**
 * 响应笔力
 */
public final class BrushPressureBean {
    @SerializedName("touch")
    private BrushDescriptionTouchStylusJSONBean touch;

    @SerializedName("stylus")
    private BrushDescriptionTouchStylusJSONBean stylus;

    public final BrushDescriptionTouchStylusJSONBean getStylus() {
        return stylus;
    }

    public final BrushDescriptionTouchStylusJSONBean getTouch() {
        return touch;
    }

    @Override
    public boolean equals(Object other){
        if (this == other) return true;
        if ((other instanceof BrushPressureBean) == false) return false;
        BrushPressureBean that = (BrushPressureBean)other;
        // A null side matches only a null side; otherwise the nested bean's equals decides.
        if (this.touch == null ?
            that.touch != null : this.touch.equals(that.touch) == false) return false;
        if (this.stylus == null ?
            that.stylus != null : this.stylus.equals(that.stylus) == false) return false;
        return true;
    }

    @Override
    public int hashCode(){
        int result = 0;
        // With touch null, the result reduces to the stylus hash alone, because 0*31 is 0.
        result = result * 31 + (touch == null ? 0 : touch.hashCode());
        result = result * 31 + (stylus == null ? 0 : stylus.hashCode());
        return result;
    }

    @Override
    public String toString(){
        return "BrushPressureBean(touch="
        +touch+", "
        +"stylus="+stylus+")";
    }
}
