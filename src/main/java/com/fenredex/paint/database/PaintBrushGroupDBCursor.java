/*
 * Writes PaintBrushGroupDB entities into ObjectBox. The factory builds a cursor per transaction
 * handle. put splits an entity's fields across two native collect calls, strings first and numbers
 * second, then copies the returned id into the entity. Each static offset is a property id from
 * the PaintBrushGroupDB_ model that tells the store which column a value belongs to.
 */
package com.fenredex.paint.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PaintBrushGroupDBCursor extends Cursor<PaintBrushGroupDB> {
    private static final int authorOffset = PaintBrushGroupDB_.author.id;
    private static final PaintBrushGroupDB_.PaintBrushGroupDBIdGetter idGetter = PaintBrushGroupDB_.__ID_GETTER;
    private static final int brushGroupNameOffset = PaintBrushGroupDB_.brushGroupName.id;
    private static final int brushGroupKeyOffset = PaintBrushGroupDB_.brushGroupKey.id;
    private static final int isOfficialOffset = PaintBrushGroupDB_.isOfficialBrushGroup.id;
    private static final int productIdOffset = PaintBrushGroupDB_.productId.id;
    private static final int weightsOffset = PaintBrushGroupDB_.weights.id;
    private static final int createTimeOffset = PaintBrushGroupDB_.createTime.id;

    /**
     * ObjectBox calls this factory to create a cursor bound to a transaction and a native cursor
     * handle.
     */
    static final class PaintBrushGroupDBCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new PaintBrushGroupDBCursor(transaction, cursorHandle, boxStore);
        }
    }

    public PaintBrushGroupDBCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, PaintBrushGroupDB_.__INSTANCE, boxStore);
    }

    @Override // io.objectbox.Cursor
    public long getId(PaintBrushGroupDB paintBrushGroupDB) {
        return idGetter.getId(paintBrushGroupDB);
    }

    @Override // io.objectbox.Cursor
    public long put(PaintBrushGroupDB paintBrushGroupDB) {
        String brushGroupName = paintBrushGroupDB.getBrushGroupName();
        // A property id of 0 makes the store skip that slot, so a null string is left out rather
        // than written.
        int brushGroupNameOff = brushGroupName != null ? brushGroupNameOffset : 0;
        String brushGroupKey = paintBrushGroupDB.getBrushGroupKey();
        int brushGroupKeyOff = brushGroupKey != null ? brushGroupKeyOffset : 0;
        String productId = paintBrushGroupDB.getProductId();
        int productIdOff = productId != null ? productIdOffset : 0;
        String author = paintBrushGroupDB.getAuthor();
        // Flag 1 opens a multi-call put, so the id argument is still 0 here; this call carries all
        // four string columns.
        Cursor.collect400000(this.cursor, 0L, 1, brushGroupNameOff, brushGroupName, brushGroupKeyOff, brushGroupKey, productIdOff, productId, author != null ? authorOffset : 0, author);
        Long createTime = paintBrushGroupDB.getCreateTime();
        int createTimeOff = createTime != null ? createTimeOffset : 0;
        // Flag 2 completes the put and carries the entity id with the four long slots: creation
        // time (skipped when null), weights, the official flag as 1 or 0, and an unused slot. An
        // entity id of 0 makes the store assign a new one.
        long collect004000 = Cursor.collect004000(this.cursor, paintBrushGroupDB.getId(), 2, createTimeOff, createTimeOff != 0 ? createTime.longValue() : 0L, weightsOffset, paintBrushGroupDB.getWeights(), isOfficialOffset, paintBrushGroupDB.isOfficialBrushGroup() ? 1L : 0L, 0, 0L);
        // Writing the returned id back means a later put updates the same row instead of inserting
        // again.
        paintBrushGroupDB.setId(collect004000);
        return collect004000;
    }
}
