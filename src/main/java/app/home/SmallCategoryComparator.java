/*
 * Orders category entries ascending by sort value; populateCategoryTabs uses it for small
 * categories not in a saved order, which follow the saved ones.
 */
package app.home;

import com.fenredex.paint.net.data.CreateIndexCategoryBean;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SmallCategoryComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((CreateIndexCategoryBean.CreateCategoryData) first).getSort(),
                ((CreateIndexCategoryBean.CreateCategoryData) second).getSort());
    }
}
