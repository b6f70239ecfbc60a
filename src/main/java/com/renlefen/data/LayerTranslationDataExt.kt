/*
 * Kotlin extension functions, each forwarding to the matching static function in
 * LayerTranslationDataKt. They give callers member-style syntax, and Java sees them under the
 * class name LayerTranslationDataExt.
 */
@file:JvmName("LayerTranslationDataExt")

package com.renlefen.data

import android.content.Context

fun LayerBlendMode.toBlendName(context: Context): String = LayerTranslationDataKt.toBlendName(this, context)

fun LayerModel.convertData(baseActivity: Context, archiveUuid: String, pageUuid: String?): LayerTranslationData =
    LayerTranslationDataKt.convertData(this, baseActivity, archiveUuid, pageUuid)

fun Iterable<LayerModel>.convertData(context: Context, archiveUUID: String, projectUuid: String?): ArrayList<LayerTranslationData> =
    LayerTranslationDataKt.convertData(this, context, archiveUUID, projectUuid)

fun Iterable<PofiLayerNameMapping>.convertToMap(): HashMap<String, String> = LayerTranslationDataKt.convertToMap(this)
