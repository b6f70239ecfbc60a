/*
 * Function1 adapter that forwards its argument, cast to List, together with the five values
 * captured at construction to PofiUtils.onInappDetails and returns whatever that call returns.
 */
package app.common;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ListTransformFunction implements Function1 {

    /**
     * All five fields are public and final and are passed in constructor order to onInappDetails.
     */
    public final ArrayList arg$pendingItems;
    public final Ref.BooleanRef arg$primarySource;
    public final Ref.BooleanRef arg$secondarySource;
    public final ArrayList arg$resultItems;
    public final Function1 arg$onDone;

    public ListTransformFunction(ArrayList arrayList, Ref.BooleanRef booleanRef, Ref.BooleanRef booleanRef2, ArrayList arrayList2, Function1 function) {
        this.arg$pendingItems = arrayList;
        this.arg$primarySource = booleanRef;
        this.arg$secondarySource = booleanRef2;
        this.arg$resultItems = arrayList2;
        this.arg$onDone = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-List argument; null passes the cast
        // unchanged.
        return PofiUtils.onInappDetails(this.arg$pendingItems, this.arg$primarySource, this.arg$secondarySource, this.arg$resultItems, this.arg$onDone, (List) obj);
    }
}
