/*
 * Gson model whose "data" object carries an "imei" string. getData supplies a generated id object
 * when the response had none.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

public final class UUIDBean extends GlobalBean {

	@SerializedName("data")
	private UUID data;

	public final static class UUID {

		@SerializedName("imei")
		private final String imei;

		public UUID(String imei) {
			this.imei = imei;
		}

		public final String getImei() {
			return this.imei;
		}
	}

	public final UUID getData() {
		UUID tmp = this.data;
		// The generated object is never stored in data, so each call with a null field builds a
		// new, different id. That id is "an", then 32 hex characters, then the current millisecond
		// count.
		if (tmp == null) {
			// Fallback id: "an" + dashless random UUID + current time
			String string = java.util.UUID.randomUUID().toString();
			tmp = new UUID("an" + StringsKt.replace(string, "-", "", false) + System.currentTimeMillis());
		}
		return tmp;
	}

}
