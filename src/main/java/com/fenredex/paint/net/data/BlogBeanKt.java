/*
 * Reports a blog entry as liked only when isLike is 1; null counts as 0.
 */
package com.fenredex.paint.net.data;

public final class BlogBeanKt {
    public static final boolean isLiked(BlogBean.BlogData data) {
        Integer isLike = data.getIsLike();
        return (isLike != null ? isLike.intValue() : 0) == 1;
    }
}
