/*
 * Comparator that orders ToolsColorPlaneDB items by ascending getWeights using Kotlin's
 * compareValues; any other element type fails the cast.
 */
package app.common;

import com.fenredex.paint.database.ToolsColorPlaneDB;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ToolsColorComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ToolsColorPlaneDB) a).getWeights(), ((ToolsColorPlaneDB) b).getWeights());
    }
}
