/*
 * Gson model for a list of resource entries, where "data" is an array of TryBrushResourceData.
 * Each entry holds int fields cid, qid, state and type, plus string fields cover, name, nickId and
 * tid. Only the string fields have getters, while equals, hashCode and toString cover all eight
 * fields.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TryBrushResourceBean extends GlobalBean {

	@SerializedName("data")
	private ArrayList<TryBrushResourceData> data;

	public final static class TryBrushResourceData {

		@SerializedName("cid")
		private int cid;

		@SerializedName("cover")
		private String cover;

		@SerializedName("name")
		private String name;

		@SerializedName("nickId")
		private String nickId;

		@SerializedName("qid")
		private int qid;

		@SerializedName("state")
		private int state;

		/**
		 * tid stays a String here, and getTid returns it without parsing.
		 */
		@SerializedName("tid")
		private String tid;

		@SerializedName("type")
		private int type;

		public final String getCover() {
			return cover;
		}

		public final String getName() {
			return name;
		}

		public final String getNickId() {
			return nickId;
		}

		public final String getTid() {
			return tid;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof TryBrushResourceData)) return false;
			TryBrushResourceData data = (TryBrushResourceData) other;

			// Ints are compared with != and strings with the null-safe areEqual, stopping at the
			// first mismatch.
			if (cid != data.cid) return false;
			if (!Intrinsics.areEqual(cover, data.cover)) return false;
			if (!Intrinsics.areEqual(name, data.name)) return false;
			if (!Intrinsics.areEqual(nickId, data.nickId)) return false;
			if (qid != data.qid) return false;
			if (state != data.state) return false;
			if (!Intrinsics.areEqual(tid, data.tid)) return false;
			if (type != data.type) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Starts from cid's hash and folds in each following field in declaration order with a
			// factor of 31. Each int field contributes its own value.
			int result = Integer.hashCode(cid);
			result = 31 * result + cover.hashCode();
			result = 31 * result + name.hashCode();
			result = 31 * result + nickId.hashCode();
			result = 31 * result + Integer.hashCode(qid);
			result = 31 * result + Integer.hashCode(state);
			result = 31 * result + tid.hashCode();
			result = 31 * result + Integer.hashCode(type);
			return result;
		}

		@Override
		public String toString() {
			return "TryBrushResourceData(cid=" + cid + ", cover=" + cover + ", name=" + name + ", nickId=" + nickId
					+ ", qid=" + qid + ", state=" + state + ", tid=" + tid + ", type=" + type + ")";
		}


	}


	/**
	 * Returns null if "data" was absent from the response.
	 */
	public final ArrayList<TryBrushResourceData> getData() {
		return data;
	}

}
