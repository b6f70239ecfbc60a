/*
 * Gson model for a list of day targets, where "data" is an array whose elements become
 * TargetDayData. Each element pairs goal-prefixed fields (goalStrokes, goalTargetMin, goalTypeMin,
 * goalType) with plain ones (strokes, targetMin, typeMin, type). Setters exist only for strokes,
 * targetMin and typeMin, so those three can be changed in place after parsing. equals, hashCode
 * and toString cover all nineteen fields.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

//目标
public final class TargetDayBean extends GlobalBean {

	/**
	 * Null when "data" is absent, while an empty JSON array gives an empty list.
	 */
	@SerializedName("data")
	private ArrayList<TargetDayData> data;

	public final ArrayList<TargetDayData> getData() {
		return data;
	}

	public final static class TargetDayData {

		/**
		 * Primitive fields default to 0 when their key is missing, so a missing value cannot be
		 * told apart from a real zero.
		 */
		@SerializedName("app")
		private int app;

		@SerializedName("createTime")
		private long createTime;

		@SerializedName("from")
		private int from;

		@SerializedName("goalColor")
		private String goalColor;

		@SerializedName("goalStrokes")
		private int goalStrokes;

		@SerializedName("goalTargetMin")
		private int goalTargetMin;

		@SerializedName("goalType")
		private int goalType;

		@SerializedName("goalTypeMin")
		private int goalTypeMin;

		@SerializedName("id")
		private int id;

		@SerializedName("osType")
		private int osType;

		@SerializedName("state")
		private int state;

		@SerializedName("strokes")
		private int strokes;

		@SerializedName("targetMin")
		private int targetMin;

		@SerializedName("type")
		private int type;

		@SerializedName("typeName")
		private String typeName;

		@SerializedName("typeMin")
		private int typeMin;

		@SerializedName("uid")
		private String uid;

		@SerializedName("version")
		private int version;

		@SerializedName("xlanguage")
		private String xlanguage;

		public final int getGoalStrokes() {
			return goalStrokes;
		}

		public final int getId() {
			return id;
		}

		public final int getStrokes() {
			return strokes;
		}

		public final int getTypeMin() {
			return typeMin;
		}

		public final long getCreateTime() {
			return createTime;
		}

		/**
		 * strokes, targetMin and typeMin take part in equals and hashCode. Changing them while the
		 * element sits in a hash-based collection leaves it filed under its old hash.
		 */
		public final void setStrokes(int strokes) {
			this.strokes = strokes;
		}

		public final int getGoalTargetMin() {
			return goalTargetMin;
		}

		public final void setTargetMin(int targetMin) {
			this.targetMin = targetMin;
		}

		public final void setTypeMin(int typeMin) {
			this.typeMin = typeMin;
		}

		public final int getTargetMin() {
			return targetMin;
		}

		public final int getGoalType() {
			return goalType;
		}

		public final int getGoalTypeMin() {
			return goalTypeMin;
		}

		public final String getTypeName() {
			return typeName;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof TargetDayData)) return false;
			TargetDayData data = (TargetDayData) other;

			// Primitives are compared with != and strings through the null-safe
			// Intrinsics.areEqual. The first mismatch returns false.
			if (app != data.app) return false;
			if (createTime != data.createTime) return false;
			if (from != data.from) return false;
			if (!Intrinsics.areEqual(goalColor, data.goalColor)) return false;
			if (goalStrokes != data.goalStrokes) return false;
			if (goalTargetMin != data.goalTargetMin) return false;
			if (goalType != data.goalType) return false;
			if (goalTypeMin != data.goalTypeMin) return false;
			if (id != data.id) return false;
			if (osType != data.osType) return false;
			if (state != data.state) return false;
			if (strokes != data.strokes) return false;
			if (targetMin != data.targetMin) return false;
			if (type != data.type) return false;
			if (!Intrinsics.areEqual(typeName, data.typeName)) return false;
			if (typeMin != data.typeMin) return false;
			if (!Intrinsics.areEqual(uid, data.uid)) return false;
			if (version != data.version) return false;
			if (!Intrinsics.areEqual(xlanguage, data.xlanguage)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Each step multiplies the running value by 31 and adds the next field's hash, in
			// declaration order, and int overflow simply wraps. For app 1 and createTime 0, the
			// value after the second step is 31*1+0 = 31.
			int result = Integer.hashCode(app);
			// Long.hashCode folds the long as (int)(v ^ (v >>> 32)), so a createTime of 1
			// contributes 1.
			result = 31 * result + Long.hashCode(createTime);
			result = 31 * result + Integer.hashCode(from);
			// A null string contributes 0, matching equals, where two nulls count as equal.
			result = 31 * result + (goalColor == null ? 0 : goalColor.hashCode());
			result = 31 * result + Integer.hashCode(goalStrokes);
			result = 31 * result + Integer.hashCode(goalTargetMin);
			result = 31 * result + Integer.hashCode(goalType);
			result = 31 * result + Integer.hashCode(goalTypeMin);
			result = 31 * result + Integer.hashCode(id);
			result = 31 * result + Integer.hashCode(osType);
			result = 31 * result + Integer.hashCode(state);
			result = 31 * result + Integer.hashCode(strokes);
			result = 31 * result + Integer.hashCode(targetMin);
			result = 31 * result + Integer.hashCode(type);
			result = 31 * result + (typeName == null ? 0 : typeName.hashCode());
			result = 31 * result + Integer.hashCode(typeMin);
			result = 31 * result + (uid == null ? 0 : uid.hashCode());
			result = 31 * result + Integer.hashCode(version);
			result = 31 * result + (xlanguage == null ? 0 : xlanguage.hashCode());
			return result;
		}

		@Override
		public String toString() {
			return "TargetDayData(app=" + app + ", createTime=" + createTime + ", from=" + from + ", goalColor="
					+ goalColor + ", goalStrokes=" + goalStrokes + ", goalTargetMin=" + goalTargetMin + ", goalType="
					+ goalType + ", goalTypeMin=" + goalTypeMin + ", id=" + id + ", osType=" + osType + ", state="
					+ state + ", strokes=" + strokes + ", targetMin=" + targetMin + ", type=" + type + ", typeName="
					+ typeName + ", typeMin=" + typeMin + ", uid=" + uid + ", version=" + version + ", xlanguage="
					+ xlanguage + ")";
		}

	}

}
