/*
 * Gson model for a list of records, where "data" is an array whose elements become
 * TargetRecordData. Each element holds long time fields (createTime, startTime, endTime,
 * flowTime), int codes and text fields. The elements have no setters, so they stay as parsed.
 * Getters expose most fields, and getTargetId turns the string tid into an int. equals, hashCode
 * and toString cover all thirty-two fields.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TargetRecordBean extends GlobalBean {

	/**
	 * Null when "data" is missing from the response.
	 */
	@SerializedName("data")
	private ArrayList<TargetRecordData> data;

	public final static class TargetRecordData {

		@SerializedName("app")
		private int app;

		@SerializedName("brush")
		private int brush;

		@SerializedName("color")
		private int color;

		@SerializedName("createTime")
		private long createTime;

		@SerializedName("endTime")
		private long endTime;

		@SerializedName("ext")
		private String ext;

		@SerializedName("flowTime")
		private long flowTime;

		@SerializedName("from")
		private int from;

		@SerializedName("id")
		private int id;

		@SerializedName("layer")
		private int layer;

		@SerializedName("map")
		private String map;

		@SerializedName("osType")
		private int osType;

		@SerializedName("show")
		private int show;

		@SerializedName("startTime")
		private long startTime;

		@SerializedName("state")
		private int state;

		@SerializedName("strokes")
		private int strokes;

		@SerializedName("targetMin")
		private int targetMin;

		@SerializedName("tcover")
		private String tcover;

		/**
		 * Kept as the raw JSON string, which getTargetId parses again on each call.
		 */
		@SerializedName("tid")
		private String tid;

		@SerializedName("type")
		private int type;

		@SerializedName("typeIcon")
		private String typeIcon;

		@SerializedName("typeName")
		private String typeName;

		@SerializedName("province")
		private String province;

		@SerializedName("district")
		private String district;

		@SerializedName("township")
		private String township;

		@SerializedName("weather")
		private String weather;

		@SerializedName("weatherEn")
		private String weatherEn;

		/**
		 * Parsed as a long, whereas TargetDayData reads its uid as a String, so the two are not
		 * directly comparable.
		 */
		@SerializedName("uid")
		private long uid;

		@SerializedName("version")
		private int version;

		@SerializedName("wIcon")
		private String wIcon;

		@SerializedName("xlanguage")
		private String xlanguage;

		@SerializedName("location")
		private String location;

		public final int getBrush() {
			return brush;
		}

		public final int getColor() {
			return color;
		}

		public final long getCreateTime() {
			return createTime;
		}

		public final long getEndTime() {
			return endTime;
		}

		public final long getFlowTime() {
			return flowTime;
		}

		public final int getLayer() {
			return layer;
		}

		public final String getMap() {
			return map;
		}

		public final int getShow() {
			return show;
		}

		public final long getStartTime() {
			return startTime;
		}

		public final int getStrokes() {
			return strokes;
		}

		public final int getTargetMin() {
			return targetMin;
		}

		public final String getTcover() {
			return tcover;
		}

		/** The day target this record was drawn for: tid holds its id as text; -1 when it holds no number. */
		public final int getTargetId() {
			// toIntOrNull returns null for text that is not a base-10 integer or that exceeds the
			// int range. So "42" gives 42, while "4a" and "3000000000" both give -1. A tid of "-1"
			// also gives -1, which cannot be told apart from the failure case.
			Integer targetId = tid != null ? kotlin.text.StringsKt.toIntOrNull(tid) : null;
			return targetId != null ? targetId : -1;
		}

		public final int getType() {
			return type;
		}

		public final String getTypeIcon() {
			return typeIcon;
		}

		public final String getTypeName() {
			return typeName;
		}

		public final String getDistrict() {
			return district;
		}

		public final String getTownship() {
			return township;
		}

		public final String getWeather() {
			return weather;
		}

		public final String getWIcon() {
			return wIcon;
		}

		public final String getLocation() {
			return location;
		}

		public final String getExt() {
			return ext;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof TargetRecordData)) return false;
			TargetRecordData data = (TargetRecordData) other;

			// Fields are compared in declaration order, and the first one that differs ends the
			// check with false.
			if (app != data.app) return false;
			if (brush != data.brush) return false;
			if (color != data.color) return false;
			if (createTime != data.createTime) return false;
			if (endTime != data.endTime) return false;
			if (!Intrinsics.areEqual(ext, data.ext)) return false;
			if (flowTime != data.flowTime) return false;
			if (from != data.from) return false;
			if (id != data.id) return false;
			if (layer != data.layer) return false;
			if (!Intrinsics.areEqual(map, data.map)) return false;
			if (osType != data.osType) return false;
			if (show != data.show) return false;
			if (startTime != data.startTime) return false;
			if (state != data.state) return false;
			if (strokes != data.strokes) return false;
			if (targetMin != data.targetMin) return false;
			if (!Intrinsics.areEqual(tcover, data.tcover)) return false;
			if (!Intrinsics.areEqual(tid, data.tid)) return false;
			if (type != data.type) return false;
			if (!Intrinsics.areEqual(typeIcon, data.typeIcon)) return false;
			if (!Intrinsics.areEqual(typeName, data.typeName)) return false;
			if (!Intrinsics.areEqual(province, data.province)) return false;
			if (!Intrinsics.areEqual(district, data.district)) return false;
			if (!Intrinsics.areEqual(township, data.township)) return false;
			if (!Intrinsics.areEqual(weather, data.weather)) return false;
			if (!Intrinsics.areEqual(weatherEn, data.weatherEn)) return false;
			if (uid != data.uid) return false;
			if (version != data.version) return false;
			if (!Intrinsics.areEqual(wIcon, data.wIcon)) return false;
			if (!Intrinsics.areEqual(xlanguage, data.xlanguage)) return false;
			if (!Intrinsics.areEqual(location, data.location)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Uses the same 31-multiplier chain over all thirty-two fields in declaration order,
			// with nulls adding 0. When every field is zero or null, the result is 0.
			int result = Integer.hashCode(app);
			result = 31 * result + Integer.hashCode(brush);
			result = 31 * result + Integer.hashCode(color);
			// Long.hashCode folds the upper and lower 32 bits together with XOR, so every bit of a
			// large time value still affects the int hash.
			result = 31 * result + Long.hashCode(createTime);
			result = 31 * result + Long.hashCode(endTime);
			result = 31 * result + (ext == null ? 0 : ext.hashCode());
			result = 31 * result + Long.hashCode(flowTime);
			result = 31 * result + Integer.hashCode(from);
			result = 31 * result + Integer.hashCode(id);
			result = 31 * result + Integer.hashCode(layer);
			result = 31 * result + (map == null ? 0 : map.hashCode());
			result = 31 * result + Integer.hashCode(osType);
			result = 31 * result + Integer.hashCode(show);
			result = 31 * result + Long.hashCode(startTime);
			result = 31 * result + Integer.hashCode(state);
			result = 31 * result + Integer.hashCode(strokes);
			// Adding targetMin directly gives the same value as Integer.hashCode(targetMin), since
			// an int hashes to itself.
			result = 31 * result + targetMin;
			result = 31 * result + (tcover == null ? 0 : tcover.hashCode());
			result = 31 * result + (tid == null ? 0 : tid.hashCode());
			result = 31 * result + Integer.hashCode(type);
			result = 31 * result + (typeIcon == null ? 0 : typeIcon.hashCode());
			result = 31 * result + (typeName == null ? 0 : typeName.hashCode());
			result = 31 * result + (province == null ? 0 : province.hashCode());
			result = 31 * result + (district == null ? 0 : district.hashCode());
			result = 31 * result + (township == null ? 0 : township.hashCode());
			result = 31 * result + (weather == null ? 0 : weather.hashCode());
			result = 31 * result + (weatherEn == null ? 0 : weatherEn.hashCode());
			result = 31 * result + Long.hashCode(uid);
			result = 31 * result + Integer.hashCode(version);
			result = 31 * result + (wIcon == null ? 0 : wIcon.hashCode());
			result = 31 * result + (xlanguage == null ? 0 : xlanguage.hashCode());
			result = 31 * result + (location == null ? 0 : location.hashCode());
			return result;
		}

		@Override
		public String toString() {
			return "TargetRecordData(app=" + app + ", brush=" + brush + ", color=" + color + ", createTime="
					+ createTime + ", endTime=" + endTime + ", ext=" + ext + ", flowTime=" + flowTime + ", from=" + from
					+ ", id=" + id + ", layer=" + layer + ", map=" + map + ", osType=" + osType + ", show=" + show
					+ ", startTime=" + startTime + ", state=" + state + ", strokes=" + strokes + ", targetMin="
					+ targetMin + ", tcover=" + tcover + ", tid=" + tid + ", type=" + type + ", typeIcon=" + typeIcon
					+ ", typeName=" + typeName + ", province=" + province + ", district=" + district + ", township="
					+ township + ", weather=" + weather + ", weatherEn=" + weatherEn + ", uid=" + uid + ", version="
					+ version + ", wIcon=" + wIcon + ", xlanguage=" + xlanguage + ", location=" + location + ")";
		}

	}

	public final ArrayList<TargetRecordData> getData() {
		return data;
	}

}
