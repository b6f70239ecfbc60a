/*
 * Keeps a per-archive list of layer-name mappings as a JSON file named after a UUID with the
 * `.pofilayermapping` extension, in the folder that getPofiCreateToolsTempArchiveFolder gives for
 * the archive. readLayerMapping and writeLayerMapping work out the file path and move raw text or
 * bytes. insertMapping and removeMapping do a read-modify-write of the whole list through those
 * two methods. createLayerMappingFile builds a first list from a layer JSON tree, giving each
 * layer a localized name.
 */
package com.renlefen.data

import com.google.gson.reflect.TypeToken
import android.content.Context
import app.view.FileUtilsKt.writeTextToFile
import com.google.gson.Gson
import com.renlefen.data.ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder
import com.renlefen.tools.common.R
import java.io.File

object ToolsArchive {
    /**
     * Adds the mapping or replaces an existing one: entries are keyed by mappingId, so
     * insertMapping works as an upsert.
     */
    fun insertMapping(context:android.content.Context, archiveUUID:String, declareArchiveUUID:String? = null, layerNameMapping:PofiLayerNameMapping){
        val tempFolder = File(getPofiCreateToolsTempArchiveFolder(context,archiveUUID))
        // A plain file sitting at the folder path would stop mkdirs, so it is deleted first; an
        // existing directory is left as it is.
        if(!tempFolder.exists() || tempFolder.isFile) {
            if(tempFolder.isFile){
                tempFolder.delete()
            }
            tempFolder.mkdirs()
        }
        // readLayerMapping also creates the folders it needs, so reading has side effects on disk.
        val mappingText = ToolsArchive.readLayerMapping(context, archiveUUID, declareArchiveUUID)
        // Missing or blank content gives an empty list; text that is not valid JSON makes Gson
        // throw, and nothing is written.
        val datas:java.util.ArrayList<PofiLayerNameMapping> = if(!mappingText.isBlank()){
            val type = object : TypeToken<java.util.ArrayList<PofiLayerNameMapping>>() {}.type
            Gson().fromJson(mappingText, type)
        } else {
            ArrayList()
        }
        // Only the first entry with a matching id is replaced. For example, ids [a, b] with a new
        // b gives [a, b'], and a new c gives [a, b, c].
        val existItem = datas.indexOfFirst { it.mappingId == layerNameMapping.mappingId }
        if(existItem != -1){
            datas[existItem] = layerNameMapping
        } else {
            datas.add(layerNameMapping)
        }
        val mappingString = Gson().toJson(datas)
        val dataBytes = mappingString.toByteArray(Charsets.UTF_8)
        // The whole list is serialized again and overwrites the file.
        writeLayerMapping(context, archiveUUID, declareArchiveUUID, dataBytes)
    }

    /**
     * Paths for archive "a": with declared "d" the file is <temp>/d/d.pofilayermapping, and with a
     * null or blank declared id it is <temp>/a.pofilayermapping. Returns "" when the file is
     * absent.
     */
    fun readLayerMapping(context:android.content.Context, archiveUUID:String, declareArchiveUUID:String? = null):String{
        val tempFolder = File(getPofiCreateToolsTempArchiveFolder(context,archiveUUID))
        if(!tempFolder.exists() || tempFolder.isFile){
            if(tempFolder.isFile){
                tempFolder.delete()
            }
            tempFolder.mkdirs()
        }
        // A blank declared id counts the same as null, so "  " falls back to the archive-level
        // file.
        if(declareArchiveUUID != null && !declareArchiveUUID.isBlank()) {
            val archiveTempFolder = File(tempFolder, declareArchiveUUID)
            if(!archiveTempFolder.exists() || archiveTempFolder.isFile) {
                if(archiveTempFolder.isFile){
                    archiveTempFolder.delete()
                }
                archiveTempFolder.mkdirs()
            }
            val mappingFile = File(archiveTempFolder, "${declareArchiveUUID}.pofilayermapping")
            // A directory with the mapping file's name gives "" rather than failing.
            return if(mappingFile.exists() && mappingFile.isFile) {
                val mappingFileBytes =
                    mappingFile.readBytes().toString(Charsets.UTF_8)
                mappingFileBytes
            } else {
                ""
            }
        } else {
            val mappingFile = File(tempFolder, archiveUUID + ".pofilayermapping")
            return if (mappingFile.exists() && mappingFile.isFile) {
                val mappingFileBytes = mappingFile.readBytes().toString(Charsets.UTF_8)
                mappingFileBytes
            } else {
                ""
            }
        }
    }

    fun removeMapping(context:android.content.Context, archiveUUID:String, declareArchiveUUID:String? = null, layerNameMappingId:String){
        val tempFolder = File(getPofiCreateToolsTempArchiveFolder(context,archiveUUID))
        if(!tempFolder.exists() || tempFolder.isFile){
            if(tempFolder.isFile){
                tempFolder.delete()
            }
            tempFolder.mkdirs()
        }
        val mappingText = ToolsArchive.readLayerMapping(context, archiveUUID, declareArchiveUUID)
         val type = object : TypeToken<java.util.ArrayList<PofiLayerNameMapping>>() {}.type
         val datas:java.util.ArrayList<PofiLayerNameMapping> = if(!mappingText.isBlank()){
           Gson().fromJson(mappingText, type)
         } else {
             ArrayList()
         }
         // Removes every entry with that id. When nothing matches, the unchanged list is still
         // written back.
         datas.removeIf{ it.mappingId == layerNameMappingId  }
        val mappingString = Gson().toJson(datas)
        val dataBytes = mappingString.toByteArray(Charsets.UTF_8)
        ToolsArchive.writeLayerMapping(context, archiveUUID, declareArchiveUUID, dataBytes)
    }
    /**
     * Uses the same path rules as readLayerMapping, and writeBytes replaces any existing content.
     */
    fun writeLayerMapping(context:android.content.Context, archiveUUID:String, declareArchiveUUID:String? = null, byteArray:ByteArray){
        val tempFolder = File(getPofiCreateToolsTempArchiveFolder(context,archiveUUID))
        if(!tempFolder.exists() || tempFolder.isFile) {
            if(tempFolder.isFile){
                tempFolder.delete()
            }
            tempFolder.mkdirs()
        }
        if(declareArchiveUUID != null && !declareArchiveUUID.isBlank()) {
            val archiveTempFolder = File(tempFolder, declareArchiveUUID)
            if(!archiveTempFolder.exists() || archiveTempFolder.isFile) {
                if(archiveTempFolder.isFile){
                    archiveTempFolder.delete()
                }
                archiveTempFolder.mkdirs()
            }
            val mappingFile = File(archiveTempFolder, "${declareArchiveUUID}.pofilayermapping")
            mappingFile.writeBytes(byteArray)
        } else {
            val mappingFile = File(tempFolder, archiveUUID + ".pofilayermapping")
            mappingFile.writeBytes(byteArray)
        }
    }
    /**
     * Flattens the tree depth-first, so each parent's entry comes right before its children's
     * entries.
     */
    private fun createLayerMappingFileInner(layers:List<LayerModel>, context: Context): List<PofiLayerNameMapping> {
        val result = ArrayList<PofiLayerNameMapping>()
        for (layer in layers) {
            val id = layer.mappingId
            // When both flags are set, isBackground wins because it is checked first.
            val name = if(layer.isBackground){
                context.getString(R.string.co_background)
            } else if(layer.isComicBackground){
                context.getString(R.string.co_plaid_background)
            } else {
                // Replace the built-in layer name parts with localized text
                val color = context.getString(R.string.co_back_cover)
                // Order matters: "back cover" is swapped before "cover", or its "cover" part would
                // become the top-level text. All swaps are case-sensitive except the "3D" one.
                var fixName= layer.name.replace("back cover",color,false)
                val topLayer = context.getString(R.string.co_top_level)
                fixName= fixName.replace("cover",topLayer,false)
                val grid = context.getString(R.string.co_grid)
                fixName= fixName.replace("panel",grid,false)
                val layerText = context.getString(R.string.co_layer_1_for_2d)
                fixName= fixName.replace("default",layerText,false)
                val background = context.getString(R.string.co_background)
                // Also turns each "#" into "·", so "panel #2" becomes the grid text followed by "
                // ·2".
                fixName= fixName.replace("background",background,false).replace("#","·",false)
                val layer3d = context.getString(R.string.co_layer_1_for_3d)
                fixName= fixName.replace("3D",layer3d,true)
                // This last replace gives the value of the else branch, which becomes the name.
                fixName.replace("layer",context.getString(R.string.co_layer),false)
            }
            result.add(PofiLayerNameMapping(id,name))

            // Child layers are mapped recursively
            if (layer.children != null) {
                // The null check above makes `!!` pass here, and child entries are appended after
                // this layer's entry.
                result.addAll(createLayerMappingFileInner(layer.children!!,context))
            }
        }
        return result
    }

    fun createLayerMappingFile(context: Context,layerFile: File, archiveUUID: String, layerRawStr: String){
        // The file goes next to layerFile and not into the temp archive folder used by the other
        // methods.
        val mappingFile = File(layerFile.parent, "${archiveUUID}.pofilayermapping")
        // An existing mapping file is never regenerated, so edits made through insertMapping
        // survive.
        if(mappingFile.exists()){
            return
        }
        // layerRawStr must be a JSON array of LayerModel objects at the top level.
        val layerRoot = Gson().fromJson<List<LayerModel>>(layerRawStr,object :TypeToken<List<LayerModel>>(){}.type)
        val data =createLayerMappingFileInner(layerRoot,context)
        val key = Gson().toJson(data)
        writeTextToFile(mappingFile,key,false)
    }
}
