/*
 * Gson model whose "data" object carries one string under the key "resetToken". The nested class
 * is named TKBean but is a separate type scoped inside this class.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TKKBean extends GlobalBean {

	@SerializedName("data")
	private TKBean data;

	public final static class TKBean {
		@SerializedName("resetToken")
		private String resetToken;

		public final String getResetToken() {
			return resetToken;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof TKBean)) return false;
			TKBean bean = (TKBean) other;

			if (!Intrinsics.areEqual(resetToken, bean.resetToken)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// A null resetToken hashes to 0, matching equals, where two nulls compare equal.
			return resetToken == null ? 0 : resetToken.hashCode();
		}

		@Override
		public String toString() {
			return "TKBean(resetToken=" + resetToken + ")";
		}


	}

	/**
	 * Returns null when the response lacks "data", so callers check it before calling
	 * getResetToken.
	 */
	public final TKBean getData() {
		return data;
	}

}
