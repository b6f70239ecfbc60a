/*
 * Immutable holder for one queued command: an optional method, an optional protobuf Any payload
 * and an optional callback that receives a Command. Any field may be null, and the class only
 * stores and returns them.
 */
package com.renlefen.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.protobuf.Any;

import dalledor.CommandOuterClass;

public final class UnityMethodQueue {
    private final CommandOuterClass.Command.Method method;
    private final Any bytes;
    private final Function1<? super CommandOuterClass.Command, Unit> afterMethod;

    public UnityMethodQueue() {
        this(null, null, null, 7, null);
    }

    public final Function1<? super CommandOuterClass.Command, Unit> getAfterMethod() {
        return this.afterMethod;
    }

    public final Any getBytes() {
        return this.bytes;
    }

    public final CommandOuterClass.Command.Method getMethod() {
        return this.method;
    }

    public UnityMethodQueue(Function1<? super CommandOuterClass.Command, Unit> afterMethod) {
        this(null, null, afterMethod);
    }

    public UnityMethodQueue(CommandOuterClass.Command.Method m, Any any, Function1<? super CommandOuterClass.Command, Unit> function) {
        this.method = m;
        this.bytes = any;
        this.afterMethod = function;
    }

    /**
     * Default-argument bridge: each set bit in the mask replaces an argument with null, with bit 1
     * for the method, bit 2 for the payload and bit 4 for the callback. The no-argument
     * constructor passes 7, so all three are null.
     */
    public UnityMethodQueue(CommandOuterClass.Command.Method method, Any any, Function1<? super CommandOuterClass.Command, Unit> function, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : method, (i & 2) != 0 ? null : any, (i & 4) != 0 ? null : function);
    }
}
