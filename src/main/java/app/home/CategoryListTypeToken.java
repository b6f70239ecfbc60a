/*
 * Carries the type ArrayList of category data, so Gson can turn a saved JSON list back into those
 * elements.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.fenredex.paint.net.data.CreateIndexCategoryBean;

import java.util.ArrayList;

public final class CategoryListTypeToken extends TypeToken<ArrayList<CreateIndexCategoryBean.CreateCategoryData>> {
    CategoryListTypeToken() {}
}
