/*
 * Captures the generic list type so Gson can parse the saved category order back into
 * CreateCategoryData objects.
 */
package com.fenredex.paint.ui.slideview;

import com.google.gson.reflect.TypeToken;

import com.fenredex.paint.net.data.CreateIndexCategoryBean;

import java.util.ArrayList;

public final class CategoryListTypeToken extends TypeToken<ArrayList<CreateIndexCategoryBean.CreateCategoryData>> {
    CategoryListTypeToken() {
    }
}
