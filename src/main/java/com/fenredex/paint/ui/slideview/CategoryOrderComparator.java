/*
 * Orders category entries ascending by their getIndex value; the sort dialog uses it for group
 * categories that are missing from the saved order.
 */
package com.fenredex.paint.ui.slideview;

import com.fenredex.paint.net.data.CreateIndexCategoryBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CategoryOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        CreateIndexCategoryBean.CreateCategoryData createCategoryData = (CreateIndexCategoryBean.CreateCategoryData) obj;
        CreateIndexCategoryBean.CreateCategoryData createCategoryData2 = (CreateIndexCategoryBean.CreateCategoryData) obj2;
        // A value that is not a CreateCategoryData throws ClassCastException at the casts above;
        // the ints are boxed because compareValues takes Comparable arguments.
        return ComparisonsKt.compareValues(Integer.valueOf(createCategoryData.getIndex()), Integer.valueOf(createCategoryData2.getIndex()));
    }
}
