/*
 * Orders category entries ascending by their sort value; populateCategoryTabs uses it to order the
 * big categories that become the top tabs.
 */
package app.home;

import com.fenredex.paint.net.data.CreateIndexCategoryBean;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class BigCategoryComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((CreateIndexCategoryBean.CreateCategoryData) first).getSort(),
                ((CreateIndexCategoryBean.CreateCategoryData) second).getSort());
    }
}
