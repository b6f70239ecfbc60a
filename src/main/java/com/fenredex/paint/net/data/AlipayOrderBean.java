/*
 * Holds the JSON response for an Alipay order, read by Gson: an outer bean whose "data" object
 * carries two strings, "aliRes" and "payUrl", in the nested AlipayData class. The outer class
 * defines no equals or hashCode of its own, but AlipayData compares and hashes both strings and
 * treats null as a valid value.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AlipayOrderBean extends GlobalBean {
  @SerializedName("data")
  private AlipayData data;

  public final AlipayData getData() {
    return this.data;
  }

  /**
   * Only aliRes has a getter, but payUrl still counts in equals, hashCode and toString, so two
   * results that differ only in payUrl are not equal.
   */
  public static final class AlipayData {
    @SerializedName("aliRes")
    private String aliRes;
    @SerializedName("payUrl")
    private String payUrl;

    public final String getAliRes() {
      return this.aliRes;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof AlipayData)) {
        return false;
      }
      AlipayData alipayData = (AlipayData) other;
      if (!Intrinsics.areEqual(this.aliRes, alipayData.aliRes)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.payUrl, alipayData.payUrl)) {
        return false;
      }
      return true;
    }

    /**
     * Each null string counts as 0, so no field can throw here; e.g. aliRes "a" (hash 97) with
     * payUrl null gives 97*31 + 0 = 3007.
     */
    @Override
    public int hashCode() {
      int hashCode;
      int i = 0;
      String aliRes = this.aliRes;
      if (aliRes == null) {
        hashCode = 0;
      } else {
        hashCode = aliRes.hashCode();
      }
      int i2 = hashCode * 31;
      String payUrl = this.payUrl;
      if (payUrl != null) {
        i = payUrl.hashCode();
      }
      return i2 + i;
    }

    @Override
    public String toString() {
      return "AlipayData(aliRes=" + this.aliRes + ", payUrl=" + this.payUrl + ')';
    }
  }
}
