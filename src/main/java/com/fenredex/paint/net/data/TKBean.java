/*
 * Gson model whose "data" object carries one string under the key "token", exposed through two
 * getters that return the same value.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TKBean extends GlobalBean {

	@SerializedName("data")
	private TokenData data;

	public final static class TokenData {
		@SerializedName("token")
		private String resetToken;

		/**
		 * getResetToken and getToken read the same field, and both yield null when the key was
		 * missing.
		 */
		public final String getResetToken() {
			return resetToken;
		}

		public final String getToken() {
			return resetToken;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof TokenData)) return false;
			TokenData tokenData = (TokenData) other;

			if (!Intrinsics.areEqual(resetToken, tokenData.resetToken)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Returns 0 for a null token, which keeps it consistent with equals treating two nulls
			// as equal.
			return resetToken == null ? 0 : resetToken.hashCode();
		}

		@Override
		public String toString() {
			return "TKBean(resetToken=" + resetToken + ")";
		}


	}

	public final TokenData getData() {
		return data;
	}

}
