/*
 * Gson model for a list of trade entries, where "data" is an array of TradeRecordData. Each entry
 * holds an amount kept as text, an app string, an int id, a remark and a long time value. The
 * entries have no setters, and getters expose every field except id.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TradeRecordBean extends GlobalBean {

	@SerializedName("data")
	private ArrayList<TradeRecordData> data;

	public final static class TradeRecordData {

		/**
		 * The amount is a String, so any arithmetic needs an explicit parse by the caller.
		 */
		@SerializedName("amount")
		private String amount;

		@SerializedName("app")
		private String app;

		@SerializedName("id")
		private int id;

		@SerializedName("remark")
		private String remark;

		@SerializedName("time")
		private long time;

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof TradeRecordData)) return false;
			TradeRecordData data = (TradeRecordData) other;

			// String fields use the null-safe comparison, while id and time compare as primitives.
			if (!Intrinsics.areEqual(amount, data.amount)) return false;
			if (!Intrinsics.areEqual(app, data.app)) return false;
			if (id != data.id) return false;
			if (!Intrinsics.areEqual(remark, data.remark)) return false;
			if (time != data.time) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Combines the five fields in declaration order, multiplying the running value by 31
			// at each step.
			int result = amount.hashCode();
			result = 31 * result + app.hashCode();
			result = 31 * result + Integer.hashCode(id);
			result = 31 * result + remark.hashCode();
			result = 31 * result + Long.hashCode(time);
			return result;
		}

		@Override
		public String toString() {
			return "TradeRecordData(amount=" + amount + ", app=" + app + ", id=" + id + ", remark=" + remark + ", time="
					+ time + ")";
		}

		public final String getAmount() {
			return amount;
		}

		public final String getApp() {
			return app;
		}

		public final String getRemark() {
			return remark;
		}

		public final long getTime() {
			return time;
		}


	}

	public final ArrayList<TradeRecordData> getData() {
		return data;
	}

}
