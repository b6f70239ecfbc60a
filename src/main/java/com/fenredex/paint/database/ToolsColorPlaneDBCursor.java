/*
 * Writes ToolsColorPlaneDB entities into ObjectBox in one native collect call, converting the
 * color list to JSON through ColorArrayConvert on the way. It then copies the returned id into the
 * entity. The factory creates a cursor per transaction handle, and the static offsets are property
 * ids from the ToolsColorPlaneDB_ model.
 */
package com.fenredex.paint.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.ArrayList;

public final class ToolsColorPlaneDBCursor extends Cursor<ToolsColorPlaneDB> {
    /**
     * An instance field, so each cursor holds its own converter; the converter keeps no state
     * between calls.
     */
    private final ToolsColorPlaneDB.ColorArrayConvert colorArrayConvert = new ToolsColorPlaneDB.ColorArrayConvert();
    private static final ToolsColorPlaneDB_.ToolsColorPlaneDBIdGetter idGetter = ToolsColorPlaneDB_.__ID_GETTER;
    private static final int isOfficialOffset = ToolsColorPlaneDB_.isOfficial.id;
    private static final int colorPieceNameOffset = ToolsColorPlaneDB_.colorPieceName.id;
    private static final int colorPieceKeyOffset = ToolsColorPlaneDB_.colorPieceKey.id;
    private static final int colorsOffset = ToolsColorPlaneDB_.colors.id;
    private static final int weightsOffset = ToolsColorPlaneDB_.weights.id;
    private static final int userIdOffset = ToolsColorPlaneDB_.userId.id;
    private static final int productIdOffset = ToolsColorPlaneDB_.productId.id;


/**
 * ObjectBox uses this factory to bind a new cursor to a transaction and a native handle.
 */
static final class ToolsColorPlaneDBCursorFactory implements CursorFactory {

    @Override
    public Cursor createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        return new ToolsColorPlaneDBCursor(transaction, cursorHandle, boxStore);
    }
}
    public ToolsColorPlaneDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ToolsColorPlaneDB_.__INSTANCE,boxStore);
    }

    @Override // io.objectbox.Cursor
    public long getId(ToolsColorPlaneDB entity) {
        return idGetter.getId(entity);
    }

    @Override // io.objectbox.Cursor
    public long put(ToolsColorPlaneDB entity) {
        String colorPieceName = entity.getColorPieceName();
        int colorPieceNameOff = colorPieceName!=null? colorPieceNameOffset :0;
        String colorPieceKey = entity.getColorPieceKey();
        int colorPieceKeyOff = colorPieceKey!=null? colorPieceKeyOffset :0;
        ArrayList<Integer> colors = entity.getColors();
        // A zero property id means the store skips the slot, so the converter runs only when
        // colors is non-null.
        int colorsOff = colors!=null?colorsOffset:0;

        // Flag 3 opens and completes the put in one call. Colors travel as the third string slot;
        // userId, weights and productId fill the long slots; isOfficial is 1 or 0; and the
        // remaining slots pass id 0.
        long collect313311 = Cursor.collect313311(this.cursor, entity.getId(), 3, colorPieceNameOff,
                colorPieceName, colorPieceKeyOff, colorPieceKey, colorsOff,
                colorsOff!=0?colorArrayConvert.convertToDatabaseValue(colors):null,
                0, null, userIdOffset,
                entity.getUserId(), weightsOffset, entity.getWeights(), productIdOffset,
                entity.getProductId(), isOfficialOffset,
                entity.isOfficial() ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Storing the returned id makes the next put of this entity update its row.
        entity.setId(collect313311);
        return collect313311;
    }
}
