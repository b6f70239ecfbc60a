/*
 * Handles the server's reply when a tag is created while logged in. The number returned is taken
 * as the tag's remote id, and a local tag row is stored with it. The caller's callback then
 * receives the new local id and that remote id. The adapter supplies the context for the current
 * user id, and the sheet supplies the tag Box.
 */
package com.fenredex.paint.ui.slideview;

import app.ui.adapter.TagListAdapter;
import app.api.ResponseCallback;
import app.common.PofiUtils;

import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.NumberGlobalBean;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CreateTagCallback extends ResponseCallback {
    final String name;
    final int weight;
    final TagSortSheet sheet;
    final TagListAdapter tagAdapter;
    final Function2 callback;

    /**
     * clazz is forwarded to ResponseCallback as the response type; the other values are kept for
     * building the row once the reply arrives.
     */
    CreateTagCallback(final String name, final int weight,
                      final TagListAdapter tagAdapter,
                      final TagSortSheet sheet,
                      final Function2 callback,
                      final Class clazz) {
        super(clazz, false, 2, null);
        this.name = name;
        this.weight = weight;
        this.tagAdapter = tagAdapter;
        this.sheet = sheet;
        this.callback = callback;
    }

    @Override
    public void onError(final @NotNull String msg) {
        super.onError(msg);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(GlobalBean t) {
        // TagSortSheet builds this callback with NumberGlobalBean.class, which is the type cast to
        // here; the work is done in onNumberResponse.
        onNumberResponse((NumberGlobalBean) t);
    }

    public void onNumberResponse(final @NotNull NumberGlobalBean response) {
        super.onSuccess(response);
        // A reply without data stores nothing, and the callback is never invoked.
        if (response.getData() != null) {
            long serverId = response.getData().longValue();
            // Id 0 makes ObjectBox assign a new id on put, and put returns it. The server id goes
            // where offline creation passes null.
            TagArchiveDB inserting = new TagArchiveDB(0L, name, weight,
                    PofiUtils.getCurrentUid(tagAdapter.getContext()), serverId, false, 33, null);
            long tagId = TagSortSheet.tagBoxOf(sheet).put(inserting);
            // The callback's TagListAdapter posts the tag's creation event.
            callback.invoke(tagId, serverId);
        }
    }
}
