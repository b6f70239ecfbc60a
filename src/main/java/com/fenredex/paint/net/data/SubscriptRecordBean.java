/*
 * Gson model for a subscription-record response, where the "data" object holds two lists of
 * entries, "subList" and "funcList", and each element is read into SubscriptRecordData. Neither
 * nested class declares accessors. Their fields are filled by Gson reflection and are used only by
 * the field-by-field equals, the matching hashCode and the readable toString.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SubscriptRecordBean extends GlobalBean {

	/**
	 * Holds the whole "data" object and stays null when the key is absent from the JSON.
	 */
	@SerializedName("data")
	private SubscriptRecordDataList data;

	public final static class SubscriptRecordDataList {

		@SerializedName("subList")
		private ArrayList<SubscriptRecordData> subList;

		@SerializedName("funcList")
		private ArrayList<SubscriptRecordData> funcList;

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof SubscriptRecordDataList)) return false;
			SubscriptRecordDataList list = (SubscriptRecordDataList) other;

			// Intrinsics.areEqual is null-safe, so two null lists count as equal. Non-null lists
			// are compared element by element through ArrayList.equals, which in turn calls
			// SubscriptRecordData.equals.
			if (!Intrinsics.areEqual(subList, list.subList)) return false;
			if (!Intrinsics.areEqual(funcList, list.funcList)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// A null list contributes 0, so an instance with both lists null hashes to 0. If
			// subList hashes to 5 and funcList is null, the result is 31*5+0 = 155.
			int result = subList == null ? 0 : subList.hashCode();
			result = 31 * result + (funcList == null ? 0 : funcList.hashCode());
			return result;
		}

		@Override
		public String toString() {
			return "SubscriptRecordDataList(subList=" + subList + ", funcList=" + funcList + ")";
		}
	}

	public final static class SubscriptRecordData {
		/**
		 * Boxed types let a missing key stay null instead of becoming 0, and the equals and
		 * hashCode below handle that null.
		 */
		@SerializedName("way")
		private Integer way;

		@SerializedName("goodsName")
		private String goodsName;

		/**
		 * The JSON key is "onId" although the field is orderId. The field can be renamed freely,
		 * but changing the annotation breaks the mapping.
		 */
		@SerializedName("onId")
		private String orderId;

		@SerializedName("code")
		private String code;

		@SerializedName("createTime")
		private Long createTime;

		/**
		 * Read from the key "expDate", not "expTime".
		 */
		@SerializedName("expDate")
		private Long expTime;

		@SerializedName("day")
		private Integer day;

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof SubscriptRecordData)) return false;
			SubscriptRecordData data = (SubscriptRecordData) other;

			if (!Intrinsics.areEqual(way, data.way)) return false;
			if (!Intrinsics.areEqual(goodsName, data.goodsName)) return false;
			if (!Intrinsics.areEqual(orderId, data.orderId)) return false;
			if (!Intrinsics.areEqual(code, data.code)) return false;
			if (!Intrinsics.areEqual(createTime, data.createTime)) return false;
			if (!Intrinsics.areEqual(expTime, data.expTime)) return false;
			if (!Intrinsics.areEqual(day, data.day)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = way == null ? 0 : way.hashCode();
			result = 31 * result + (goodsName == null ? 0 : goodsName.hashCode());
			result = 31 * result + (orderId == null ? 0 : orderId.hashCode());
			result = 31 * result + (code == null ? 0 : code.hashCode());
			result = 31 * result + (createTime == null ? 0 : createTime.hashCode());
			result = 31 * result + (expTime == null ? 0 : expTime.hashCode());
			result = 31 * result + (day == null ? 0 : day.hashCode());
			return result;
		}

		@Override
		public String toString() {
			return "SubscriptRecordData(way=" + way + ", goodsName=" + goodsName + ", orderId=" + orderId + ", code="
					+ code + ", createTime=" + createTime + ", expTime=" + expTime + ", day=" + day + ")";
		}


	}

}
