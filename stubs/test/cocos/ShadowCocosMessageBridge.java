/*
 * Keeps the engine's state in static fields shared by every call and every test in the same JVM;
 * the static initializer runs reset() only once, so a test that needs a fresh canvas, brush and
 * call record calls reset() itself. Layer and history methods change the in-memory list and
 * counters, then post callbacks to the main looper, which run only when that looper is idled and
 * CocosMessageBridge.getInstance() is then non-null. Brush methods read and rewrite
 * description.json and brushes/UUID/ under brushDir, so loadBrushes must run first; while brushDir
 * is null those paths resolve against the working directory.
 */
package cocos;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in (test shadow) for the native 2D engine behind com.selratec.tools.bridge.CocosMessageBridge.
 * It keeps a layer list (a group made from selected layers holds them), the current layer, an undo/redo count and the current brush in memory,
 * answers in the shapes the app parses (getSketchLayers is a JSON array of LayerModel objects,
 * getCurrentLayer one such object), writes a 1x1 PNG for saveCanvas, a small MP4 for exportSketchToVideo and a marker file for
 * saveSketchToDocument, writes its built-in brushes into the config folder loadBrushes names,
 * tells the app of history changes (historyStateChangedCallback) and of a layer made current by
 * setCurrentLayer (currentLayerChangedCallback), and records every call it
 * receives in {@link #calls}. Natives it does not
 * shadow return their type's default value (Robolectric instruments the class, see
 * robolectric.properties).
 */
@Implements(className = "com.selratec.tools.bridge.CocosMessageBridge", isInAndroidSdk = false)
public class ShadowCocosMessageBridge {

    /** One engine layer, serialised with the field names of com.renlefen.data.LayerModel. */
    public static final class Layer {
        public long id;
        public String name;
        public String mappingId;
        public boolean visible = true;
        public boolean locked;
        public float opacity = 1f;
        public int blendMode;
        public boolean isImage;
        public boolean isBackground;
        public String imgPath = "";
        public boolean isGroup;
        public final List<Layer> children = new ArrayList<>();

        String toJson() {
            return "{\"id\":" + id + ",\"name\":\"" + escape(name) + "\",\"mappingId\":\"" + escape(mappingId)
                    + "\",\"visible\":" + visible + ",\"locked\":" + locked + ",\"opacity\":" + opacity
                    + ",\"blendMode\":" + blendMode + ",\"isImage\":" + isImage + ",\"isBackground\":" + isBackground
                    + ",\"imgPath\":\"" + escape(imgPath) + "\",\"canCopy\":true,\"canClear\":true,\"isGroup\":" + isGroup + ",\"children\":" + array(children) + "}";
        }
    }

    /** Every call received, as "name(arg, arg)", in order. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public static final List<Layer> layers = new ArrayList<>();
    public static long currentLayerId = -1;
    public static int undoCount;
    public static int redoCount;
    public static String currentBrushId = "";
    public static float brushSize = 0.1f;
    public static float brushOpacity = 1f;
    public static int brushPurpose;
    /** The folder loadBrushes named, where the engine keeps its brush config; null before. */
    public static String brushDir;
    private static long nextLayerId = 1;

    /** Empties the call record, the brush and the canvas (see newSketch). */
    public static void reset() {
        calls.clear();
        currentBrushId = "";
        brushSize = 0.1f;
        brushOpacity = 1f;
        brushPurpose = 0;
        brushDir = null;
        newSketch();
    }

    /** A new sketch in the engine: one background layer and one empty layer, no history. */
    private static void newSketch() {
        layers.clear();
        undoCount = 0;
        redoCount = 0;
        nextLayerId = 1;
        Layer background = newLayer("Background");
        background.isBackground = true;
        currentLayerId = newLayer("Layer 1").id;
    }

    /** The animation's player: paused until played, and the frame it was moved to. */
    public static boolean aniPaused = true;
    public static int aniFrame;

    @Implementation
    protected static boolean aniIsPaused() {
        return aniPaused;
    }

    @Implementation
    protected static void aniPlay() {
        record("aniPlay");
        aniPaused = false;
    }

    @Implementation
    protected static void aniPause() {
        record("aniPause");
        aniPaused = true;
    }

    @Implementation
    protected static void aniMoveFrameIndex(int frame) {
        record("aniMoveFrameIndex", frame);
        aniFrame = frame;
    }

    @Implementation
    protected static void setViewProxyPaperPath(String path) {
        record("setViewProxyPaperPath", path);
    }

    static {
        reset();
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(args[i]);
        }
        calls.add(sb.append(')').toString());
    }

    private static Layer newLayer(String name) {
        Layer layer = new Layer();
        layer.id = nextLayerId++;
        layer.name = name;
        layer.mappingId = "layer-" + layer.id;
        layers.add(layer);
        return layer;
    }

    private static Layer current() {
        for (Layer layer : layers) if (layer.id == currentLayerId) return layer;
        return null;
    }

    private static void changed() {
        undoCount++;
        redoCount = 0;
        historyChanged();
    }

    /** Tells the app that the history changed. */
    private static void historyChanged() {
        String state = "{\"canUndo\":" + (undoCount > 0) + ",\"canRedo\":" + (redoCount > 0) + "}";
        callBack(() -> com.selratec.tools.bridge.CocosMessageBridge.historyStateChangedCallback(state));
    }

    /** Calls the app back as the engine does from its thread (here: posted to the main looper), once a screen registered its callback. */
    private static void callBack(Runnable callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (com.selratec.tools.bridge.CocosMessageBridge.getInstance() != null) callback.run();
        });
    }

    // Layers.

    @Implementation
    protected static String getSketchLayers() {
        record("getSketchLayers");
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < layers.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(layers.get(i).toJson());
        }
        return sb.append(']').toString();
    }

    @Implementation
    protected static String getCurrentLayer() {
        record("getCurrentLayer");
        Layer layer = current();
        return layer == null ? "{}" : layer.toJson();
    }

    @Implementation
    protected static long getCurrentLayerId() {
        return currentLayerId;
    }

    @Implementation
    protected static void setCurrentLayer(long layerId) {
        record("setCurrentLayer", layerId);
        currentLayerId = layerId;
        callBack(com.selratec.tools.bridge.CocosMessageBridge::currentLayerChangedCallback);
    }

    @Implementation
    protected static long getLayerIdByMappingId(String mappingId) {
        for (Layer layer : layers) if (layer.mappingId.equals(mappingId)) return layer.id;
        return -1;
    }

    @Implementation
    protected static String addLayer(String name, long index) {
        record("addLayer", name, index);
        Layer layer = newLayer(name);
        currentLayerId = layer.id;
        changed();
        return String.valueOf(layer.id);
    }

    @Implementation
    protected static String addImageLayer(String path, String layerName, int orientation) {
        record("addImageLayer", path, layerName, orientation);
        if (path == null || !new File(path).exists()) return "";
        Layer layer = newLayer(layerName);
        layer.isImage = true;
        layer.imgPath = path;
        currentLayerId = layer.id;
        changed();
        return String.valueOf(layer.id);
    }

    @Implementation
    protected static String addComicGroupLayer(int type, String panelPath, String pagePath) {
        record("addComicGroupLayer", type, panelPath, pagePath);
        Layer layer = newLayer("Comic panel");
        currentLayerId = layer.id;
        changed();
        return layer.toJson(); // the new group, read as a LayerModel
    }

    @Implementation
    protected static String addComicMotionLineLayer(int id, String path) {
        record("addComicMotionLineLayer", id, path);
        Layer layer = newLayer("Motion lines");
        currentLayerId = layer.id;
        changed();
        return String.valueOf(layer.id);
    }

    /** The layers the engine would group, by id or mapping id (top-level layers only here). */
    private static final java.util.Set<String> selected = new java.util.HashSet<>();

    @Implementation
    protected static void clearSelectedLayers() {
        selected.clear();
    }

    @Implementation
    protected static void setLayerSelected(String layerId, boolean select) {
        if (select) selected.add(layerId); else selected.remove(layerId);
    }

    /** Puts the selected layers into a new open group (mapped to a new id) where the first of them was; it becomes current. */
    @Implementation
    protected static void makeGroupSelectedLayers(String name) {
        record("makeGroupSelectedLayers", name);
        Layer group = newLayer(name.isEmpty() ? "Group" : name);
        layers.remove(group);
        group.isGroup = true;
        int at = -1;
        for (Layer layer : new ArrayList<>(layers)) {
            if (!selected.contains(String.valueOf(layer.id)) && !selected.contains(layer.mappingId)) continue;
            if (at == -1) at = layers.indexOf(layer);
            layers.remove(layer);
            group.children.add(layer);
        }
        layers.add(Math.max(at, 0), group);
        currentLayerId = group.id;
        changed();
    }

    /** Moves a top-level layer before (after 0) or after (after 1) another. */
    @Implementation
    protected static void moveLayer(long layerId, long beforeId, int after) {
        record("moveLayer", layerId, beforeId, after);
        Layer moved = null;
        for (Layer layer : layers) if (layer.id == layerId) moved = layer;
        if (moved == null || layerId == beforeId) return;
        layers.remove(moved);
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).id == beforeId) {
                layers.add(i + after, moved);
                changed();
                return;
            }
        }
        layers.add(moved);
    }

    @Implementation
    protected static void setLayerVisible(long layerId, boolean visible) {
        record("setLayerVisible", layerId, visible);
        for (Layer layer : layers) if (layer.id == layerId) layer.visible = visible;
        changed();
    }

    private static String array(List<Layer> list) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) sb.append(i > 0 ? "," : "").append(list.get(i).toJson());
        return sb.append(']').toString();
    }

    @Implementation
    protected static void removeLayer(String layerId) {
        record("removeLayer", layerId);
        layers.removeIf(layer -> String.valueOf(layer.id).equals(layerId) || layer.mappingId.equals(layerId));
        changed();
    }

    @Implementation
    protected static String copyCurrentLayer(String newLayerName) {
        record("copyCurrentLayer", newLayerName);
        Layer source = current();
        if (source == null) return "";
        Layer layer = newLayer(newLayerName);
        layer.isImage = source.isImage;
        layer.imgPath = source.imgPath;
        layer.opacity = source.opacity;
        layer.blendMode = source.blendMode;
        currentLayerId = layer.id;
        changed();
        return String.valueOf(layer.id);
    }

    @Implementation
    protected static void setCurrentLayerLocked(boolean locked) {
        record("setCurrentLayerLocked", locked);
        Layer layer = current();
        if (layer != null) layer.locked = locked;
        changed();
    }

    @Implementation
    protected static boolean isCurrentLayerLocked() {
        Layer layer = current();
        return layer != null && layer.locked;
    }

    @Implementation
    protected static void setCurrentLayerVisible(boolean visible) {
        record("setCurrentLayerVisible", visible);
        Layer layer = current();
        if (layer != null) layer.visible = visible;
        changed();
    }

    @Implementation
    protected static void setCurrentLayerOpacity(float opacity, boolean force) {
        record("setCurrentLayerOpacity", opacity, force);
        Layer layer = current();
        if (layer != null) layer.opacity = opacity;
        changed();
    }

    // Sketch.

    @Implementation
    protected static void createSketch(int width, int height, int backgroundColor) {
        newSketch();
        record("createSketch", width, height, backgroundColor);
    }

    @Implementation
    protected static void createSketchFromTemplate(int width, int height, int backgroundColor) {
        newSketch();
        record("createSketchFromTemplate", width, height, backgroundColor);
    }

    /** Opens a document saved by saveSketchToDocument; the layers start as a new sketch's. */
    @Implementation
    protected static void createSketchFromDocument(String docDir) {
        newSketch();
        record("createSketchFromDocument", docDir);
    }

    // History.

    @Implementation
    protected static boolean canUndo() {
        return undoCount > 0;
    }

    @Implementation
    protected static boolean canRedo() {
        return redoCount > 0;
    }

    @Implementation
    protected static void undo() {
        record("undo");
        if (undoCount > 0) {
            undoCount--;
            redoCount++;
        }
        historyChanged();
    }

    @Implementation
    protected static void redo() {
        record("redo");
        if (redoCount > 0) {
            redoCount--;
            undoCount++;
        }
        historyChanged();
    }

    // Brush.

    @Implementation
    protected static void setCurrentBrush(String brushId) {
        record("setCurrentBrush", brushId);
        brushValues.clear();
        currentBrushId = brushId;
    }

    @Implementation
    protected static String getCurrentBrushId() {
        return currentBrushId;
    }

    @Implementation
    protected static void setCurrentBrushSize(float value, boolean valueIsSize) {
        record("setCurrentBrushSize", value, valueIsSize);
        brushSize = value;
    }

    @Implementation
    protected static float getCurrentBrushSize() {
        return brushSize;
    }

    @Implementation
    protected static void setCurrentBrushOpacity(float opacity, boolean force) {
        record("setCurrentBrushOpacity", opacity, force);
        brushOpacity = opacity;
    }

    @Implementation
    protected static float getCurrentBrushOpacity() {
        return brushOpacity;
    }

    @Implementation
    protected static void setBrushPurpose(int purpose) {
        record("setBrushPurpose", purpose);
        brushPurpose = purpose;
    }

    @Implementation
    protected static int getToolType() {
        return brushPurpose;
    }

    /** The engine's built-in brushes: group uuid, name, then its brushes as uuid, name. */
    private static final String[][] BUILT_IN = {
            {"basic_brush", "Basic", "pencil", "Pencil", "ink", "Ink"},
            {"sketch_brush", "Sketch", "charcoal", "Charcoal"}
    };

    /**
     * Loads the brush config in path. A folder without one gets the built-in brushes, as the engine
     * writes them: description.json (groups with their brushes as [uuid, name]) and per brush
     * brushes/UUID/brush.json and thumbnail.png. The first brush becomes current.
     */
    @Implementation
    protected static void loadBrushes(String path) {
        record("loadBrushes", path);
        brushDir = path;
        File description = new File(path, "description.json");
        if (!description.exists()) {
            StringBuilder groups = new StringBuilder();
            for (String[] group : BUILT_IN) {
                StringBuilder brushes = new StringBuilder();
                for (int i = 2; i < group.length; i += 2) {
                    if (brushes.length() > 0) brushes.append(',');
                    brushes.append("[\"").append(group[i]).append("\",\"").append(group[i + 1]).append("\"]");
                    File brush = new File(new File(path, "brushes"), group[i]);
                    write(new File(brush, "brush.json"), builtInBrush(group[i], group[i + 1]));
                    write(new File(brush, "thumbnail.png"), BLANK_PNG);
                }
                if (groups.length() > 0) groups.append(',');
                groups.append("{\"uuid\":\"").append(group[0]).append("\",\"name\":\"").append(group[1])
                        .append("\",\"isDefault\":true,\"author\":\"\",\"createTime\":0,\"brushes\":[").append(brushes).append("]}");
            }
            write(description, ("{\"version\":1,\"time\":0,\"groups\":[" + groups + "]}").getBytes());
        }
        if (currentBrushId.isEmpty()) currentBrushId = BUILT_IN[0][2];
    }

    private static File descriptionFile() {
        return new File(brushDir, "description.json");
    }

    private static com.google.gson.JsonObject description() {
        try {
            return com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(descriptionFile().toPath()))).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The description's group holding brushId, or the group with that uuid. */
    private static com.google.gson.JsonObject group(com.google.gson.JsonObject description, String id) {
        for (com.google.gson.JsonElement g : description.getAsJsonArray("groups")) {
            com.google.gson.JsonObject group = g.getAsJsonObject();
            if (group.get("uuid").getAsString().equals(id)) return group;
            for (com.google.gson.JsonElement b : group.getAsJsonArray("brushes")) {
                if (b.getAsJsonArray().get(0).getAsString().equals(id)) return group;
            }
        }
        return null;
    }

    /** Writes a user brush (brush.json and thumbnail.png) and lists it in its group; it becomes current. */
    private static String addBrush(String groupId, String name, String author) {
        String uuid = java.util.UUID.randomUUID().toString();
        File brush = new File(new File(brushDir, "brushes"), uuid);
        write(new File(brush, "brush.json"), ("{\"uuid\":\"" + uuid + "\",\"name\":\"" + escape(name) + "\",\"default\":false,\"toolType\":1,\"author\":\""
                + escape(author) + "\",\"opacity\":1.0,\"maxSize\":40.0,\"minSize\":1.0}").getBytes());
        write(new File(brush, "thumbnail.png"), BLANK_PNG);
        com.google.gson.JsonObject description = description();
        com.google.gson.JsonArray entry = new com.google.gson.JsonArray();
        entry.add(uuid);
        entry.add(name);
        group(description, groupId).getAsJsonArray("brushes").add(entry);
        write(descriptionFile(), description.toString().getBytes());
        currentBrushId = uuid;
        return uuid;
    }

    @Implementation
    protected static String createBrush(String groupId, String name, String author) {
        record("createBrush", groupId, name, author);
        return addBrush(groupId, name, author);
    }

    /** A copy of the current brush, after it in its group. */
    @Implementation
    protected static void copyCurrentBrush(String name, String author) {
        record("copyCurrentBrush", name, author);
        addBrush(group(description(), currentBrushId).get("uuid").getAsString(), name, author);
    }

    /**
     * Imports an unzipped brush file: one brush (brush.json in path) joins the current brush's group
     * and answers ["0", its uuid]; a brush group (description.json and brushes/ in path) becomes a
     * new last group, its brushes under new uuids, and answers ["1", its uuid]; anything else ["-1"].
     */
    @Implementation
    protected static String importPofiBrush(String path, String flag, int touchType, String author) {
        record("importPofiBrush", path, flag, touchType, author);
        File packageDescription = new File(path, "description.json");
        if (packageDescription.exists() && brushDir != null) {
            try {
                com.google.gson.JsonObject group = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(packageDescription.toPath())))
                        .getAsJsonObject().getAsJsonArray("groups").get(0).getAsJsonObject();
                String uuid = java.util.UUID.randomUUID().toString();
                group.addProperty("uuid", uuid);
                group.addProperty("isDefault", false);
                for (com.google.gson.JsonElement b : group.getAsJsonArray("brushes")) {
                    com.google.gson.JsonArray entry = b.getAsJsonArray();
                    String brush = java.util.UUID.randomUUID().toString();
                    File from = new File(new File(path, "brushes"), entry.get(0).getAsString());
                    write(new File(new File(new File(brushDir, "brushes"), brush), "brush.json"), java.nio.file.Files.readAllBytes(new File(from, "brush.json").toPath()));
                    entry.set(0, new com.google.gson.JsonPrimitive(brush));
                }
                com.google.gson.JsonObject description = description();
                description.getAsJsonArray("groups").add(group);
                write(descriptionFile(), description.toString().getBytes());
                return "[\"1\",\"" + uuid + "\"]";
            } catch (IOException | RuntimeException e) {
                return "[\"-1\"]";
            }
        }
        File json = new File(path, "brush.json");
        if (!json.exists() || brushDir == null) return "[\"-1\"]";
        String name;
        try {
            com.google.gson.JsonObject bean = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(json.toPath()))).getAsJsonObject();
            name = bean.has("name") ? bean.get("name").getAsString() : "Brush";
        } catch (IOException e) {
            return "[\"-1\"]";
        }
        return "[\"0\",\"" + addBrush(group(description(), currentBrushId).get("uuid").getAsString(), name, author) + "\"]";
    }

    /** Values set on the current brush since it was last saved. */
    private static final java.util.Map<String, Float> brushValues = new java.util.LinkedHashMap<>();

    @Implementation
    protected static void setBrushFloatValue(String key, float value) {
        record("setBrushFloatValue", key, value);
        brushValues.put(key, value);
    }

    /** A value of one pressure group (touch or pen) of the current brush, e.g. its taper. */
    @Implementation
    protected static void setBrushGroupFloatValue(String group, String key, float value) {
        record("setBrushGroupFloatValue", group, key, value);
    }

    /** Writes the values set on the current brush into its brush.json. */
    @Implementation
    protected static void saveCurrentBrush() {
        record("saveCurrentBrush");
        File json = new File(new File(new File(brushDir, "brushes"), currentBrushId), "brush.json");
        try {
            com.google.gson.JsonObject bean = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(json.toPath()))).getAsJsonObject();
            brushValues.forEach(bean::addProperty);
            write(json, bean.toString().getBytes());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        brushValues.clear();
    }

    /** Copies a group and its brushes (new uuids) after it; answers the copy's description entry. */
    @Implementation
    protected static String copyBrushGroup(String groupId, String name, String author) {
        record("copyBrushGroup", groupId, name, author);
        com.google.gson.JsonObject description = description();
        com.google.gson.JsonArray groups = description.getAsJsonArray("groups");
        com.google.gson.JsonObject source = group(description, groupId);
        com.google.gson.JsonObject copy = source.deepCopy();
        copy.addProperty("uuid", java.util.UUID.randomUUID().toString());
        copy.addProperty("name", name);
        copy.addProperty("isDefault", false);
        for (com.google.gson.JsonElement b : copy.getAsJsonArray("brushes")) {
            com.google.gson.JsonArray entry = b.getAsJsonArray();
            String uuid = java.util.UUID.randomUUID().toString();
            File from = new File(new File(brushDir, "brushes"), entry.get(0).getAsString());
            File to = new File(new File(brushDir, "brushes"), uuid);
            for (String file : new String[]{"brush.json", "thumbnail.png"}) {
                try {
                    write(new File(to, file), java.nio.file.Files.readAllBytes(new File(from, file).toPath()));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            entry.set(0, new com.google.gson.JsonPrimitive(uuid));
        }
        int index = 0;
        while (groups.get(index) != source) index++;
        java.util.List<com.google.gson.JsonElement> list = groups.asList();
        list.add(index + 1, copy);
        write(descriptionFile(), description.toString().getBytes());
        return copy.toString();
    }

    /** Copies a brush's folder (brush.json, thumbnail.png) into dir/UUID/. */
    private static void exportBrush(String uuid, File dir) {
        File from = new File(new File(brushDir, "brushes"), uuid);
        for (String file : new String[]{"brush.json", "thumbnail.png"}) {
            try {
                write(new File(new File(dir, uuid), file), java.nio.file.Files.readAllBytes(new File(from, file).toPath()));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Writes the current brush as a package folder, dir/UUID/. */
    @Implementation
    protected static void exportCurrentBrush(String dir) {
        record("exportCurrentBrush", dir);
        exportBrush(currentBrushId, new File(dir));
    }

    /** Writes a group as a package folder, dir/GROUP/ with its description.json and brushes. */
    @Implementation
    protected static void exportBrushGroup(String groupId, String dir) {
        record("exportBrushGroup", groupId, dir);
        com.google.gson.JsonObject group = group(description(), groupId);
        File groupDir = new File(dir, groupId);
        write(new File(groupDir, "description.json"), ("{\"version\":1,\"groups\":[" + group + "]}").getBytes());
        for (com.google.gson.JsonElement b : group.getAsJsonArray("brushes")) {
            exportBrush(b.getAsJsonArray().get(0).getAsString(), new File(groupDir, "brushes"));
        }
    }

    @Implementation
    protected static String createBrushGroup(String name, String author) {
        record("createBrushGroup", name, author);
        String uuid = java.util.UUID.randomUUID().toString();
        com.google.gson.JsonObject description = description();
        com.google.gson.JsonObject group = new com.google.gson.JsonObject();
        group.addProperty("uuid", uuid);
        group.addProperty("name", name);
        group.addProperty("isDefault", false);
        group.addProperty("author", author);
        group.addProperty("createTime", System.currentTimeMillis() / 1000);
        group.add("brushes", new com.google.gson.JsonArray());
        description.getAsJsonArray("groups").add(group);
        write(descriptionFile(), description.toString().getBytes());
        return uuid;
    }

    /** A built-in brush's brush.json as the engine first writes it. */
    private static byte[] builtInBrush(String uuid, String name) {
        return ("{\"uuid\":\"" + uuid + "\",\"name\":\"" + name
                + "\",\"default\":true,\"toolType\":1,\"opacity\":1.0,\"maxSize\":40.0,\"minSize\":1.0}").getBytes();
    }

    /** The built-in group with this uuid, or the one holding this brush; null for the user's own. */
    private static String[] builtInGroup(String id) {
        for (String[] group : BUILT_IN) {
            for (int i = 0; i < group.length; i += 2) if (group[i].equals(id)) return group;
        }
        return null;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    /** Drops a brush's entry from its group and its folder; the current brush moves to the first one left. */
    private static void dropBrush(com.google.gson.JsonObject description, String uuid) {
        for (com.google.gson.JsonElement g : description.getAsJsonArray("groups")) {
            g.getAsJsonObject().getAsJsonArray("brushes").asList().removeIf(b -> b.getAsJsonArray().get(0).getAsString().equals(uuid));
        }
        deleteTree(new File(new File(brushDir, "brushes"), uuid));
        if (!uuid.equals(currentBrushId)) return;
        currentBrushId = "";
        for (com.google.gson.JsonElement g : description.getAsJsonArray("groups")) {
            com.google.gson.JsonArray brushes = g.getAsJsonObject().getAsJsonArray("brushes");
            if (brushes.size() > 0 && currentBrushId.isEmpty()) currentBrushId = brushes.get(0).getAsJsonArray().get(0).getAsString();
        }
    }

    @Implementation
    protected static void removeCurrentBrush() {
        record("removeCurrentBrush");
        com.google.gson.JsonObject description = description();
        dropBrush(description, currentBrushId);
        write(descriptionFile(), description.toString().getBytes());
    }

    /** Removes a group with its brushes. */
    @Implementation
    protected static void removeBrushGroup(String groupId) {
        record("removeBrushGroup", groupId);
        com.google.gson.JsonObject description = description();
        com.google.gson.JsonObject group = group(description, groupId);
        description.getAsJsonArray("groups").remove(group);
        for (com.google.gson.JsonElement b : group.getAsJsonArray("brushes")) dropBrush(description, b.getAsJsonArray().get(0).getAsString());
        write(descriptionFile(), description.toString().getBytes());
    }

    /** Renames a brush in its group's entry and its brush.json. */
    @Implementation
    protected static void renameBrush(String uuid, String name) {
        record("renameBrush", uuid, name);
        com.google.gson.JsonObject description = description();
        for (com.google.gson.JsonElement b : group(description, uuid).getAsJsonArray("brushes")) {
            if (b.getAsJsonArray().get(0).getAsString().equals(uuid)) b.getAsJsonArray().set(1, new com.google.gson.JsonPrimitive(name));
        }
        write(descriptionFile(), description.toString().getBytes());
        File json = new File(new File(new File(brushDir, "brushes"), uuid), "brush.json");
        try {
            com.google.gson.JsonObject bean = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(json.toPath()))).getAsJsonObject();
            bean.addProperty("name", name);
            write(json, bean.toString().getBytes());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Implementation
    protected static void renameCurrentBrush(String name) {
        record("renameCurrentBrush", name);
        renameBrush(currentBrushId, name);
    }

    @Implementation
    protected static void renameBrushGroup(String groupId, String name) {
        record("renameBrushGroup", groupId, name);
        com.google.gson.JsonObject description = description();
        group(description, groupId).addProperty("name", name);
        write(descriptionFile(), description.toString().getBytes());
    }

    /** A built-in brush gets its first brush.json back; the user's own brushes have no other state to go back to. */
    @Implementation
    protected static void resetBrush(String uuid) {
        record("resetBrush", uuid);
        String[] group = builtInGroup(uuid);
        if (group == null) return;
        for (int i = 2; i < group.length; i += 2) {
            if (group[i].equals(uuid)) write(new File(new File(new File(brushDir, "brushes"), uuid), "brush.json"), builtInBrush(uuid, group[i + 1]));
        }
    }

    @Implementation
    protected static void resetCurrentBrush() {
        record("resetCurrentBrush");
        brushValues.clear();
        resetBrush(currentBrushId);
    }

    /** A built-in group gets its name, its brushes and their brush.json back. */
    @Implementation
    protected static void resetBrushGroup(String groupId) {
        record("resetBrushGroup", groupId);
        String[] builtIn = builtInGroup(groupId);
        if (builtIn == null) return;
        com.google.gson.JsonObject description = description();
        com.google.gson.JsonObject group = group(description, groupId);
        group.addProperty("name", builtIn[1]);
        com.google.gson.JsonArray brushes = new com.google.gson.JsonArray();
        for (int i = 2; i < builtIn.length; i += 2) {
            com.google.gson.JsonArray entry = new com.google.gson.JsonArray();
            entry.add(builtIn[i]);
            entry.add(builtIn[i + 1]);
            brushes.add(entry);
            write(new File(new File(new File(brushDir, "brushes"), builtIn[i]), "brush.json"), builtInBrush(builtIn[i], builtIn[i + 1]));
            write(new File(new File(new File(brushDir, "brushes"), builtIn[i]), "thumbnail.png"), BLANK_PNG);
        }
        group.add("brushes", brushes);
        write(descriptionFile(), description.toString().getBytes());
    }

    @Implementation
    protected static void moveBrushGroup(String groupId, String beforeGroupId, int after) {
        record("moveBrushGroup", groupId, beforeGroupId, after);
    }

    @Implementation
    protected static void setViewProxyBrushColor(int red, int green, int blue) {
        record("setViewProxyBrushColor", red, green, blue);
    }

    // Menus, panels and side features of the paint screen: recorded.

    @Implementation protected static void enableQuickShape(boolean enable) { record("enableQuickShape", enable); }
    @Implementation protected static void enableQuickSwitchLayer(boolean enable) { record("enableQuickSwitchLayer", enable); }
    @Implementation protected static void setTouchMode(int mode) { record("setTouchMode", mode); }
    @Implementation protected static void setCanvasPaperPath(String path) { record("setCanvasPaperPath", path); }
    @Implementation protected static void setCanvasPaperDepth(float depth) { record("setCanvasPaperDepth", depth); }
    @Implementation protected static void setCanvasPaperOpacity(float opacity) { record("setCanvasPaperOpacity", opacity); }
    @Implementation protected static void setCanvasPaperScale(float scale) { record("setCanvasPaperScale", scale); }
    @Implementation protected static void setImageFilterPath(String path, float strength) { record("setImageFilterPath", path, strength); }
    @Implementation protected static void adjustmentEnd() { record("adjustmentEnd"); }
    @Implementation protected static void adjustmentCancel() { record("adjustmentCancel"); }
    @Implementation protected static void adjustmentReset() { record("adjustmentReset"); }
    @Implementation protected static void setBackgroundLayerColor(int r, int g, int b, boolean fromUser) { record("setBackgroundLayerColor", r, g, b, fromUser); }
    @Implementation protected static void enableSketchVideo(boolean enable) { record("enableSketchVideo", enable); sketchVideo = enable; }
    /** Whether the engine records the drawing's frames for a timelapse (then it can export one). */
    public static boolean sketchVideo;
    @Implementation protected static boolean canExportVideo() { return sketchVideo; }
    @Implementation protected static boolean exportSketchToVideo(String path) {
        record("exportSketchToVideo", path);
        write(new File(path), timelapseMp4());
        return true;
    }

    /** The timelapse the engine would encode: an MP4 of 100 one-byte H.263 frames at 25 fps (4 s), which a player can open and seek. */
    public static byte[] timelapseMp4() {
        byte[] ftyp = box("ftyp", "isom".getBytes(), i32(0), "isom".getBytes());
        byte[] stbl = box("stbl",
                box("stsd", i32(0), i32(1), box("H263", new byte[6], i16(1), new byte[16], i16(64), i16(64), i32(0x480000), i32(0x480000),
                        i32(0), i16(1), new byte[32], i16(24), i16(-1))),
                box("stts", i32(0), i32(1), i32(100), i32(1)),
                box("stsc", i32(0), i32(1), i32(1), i32(100), i32(1)),
                box("stsz", i32(0), i32(1), i32(100)),
                box("stco", i32(0), i32(1), i32(0)));
        byte[] matrix = concat(i32(0x10000), i32(0), i32(0), i32(0), i32(0x10000), i32(0), i32(0), i32(0), i32(0x40000000));
        byte[] moov = box("moov",
                box("mvhd", i32(0), i32(0), i32(0), i32(1000), i32(4000), i32(0x10000), i16(0x100), new byte[10], matrix, new byte[24], i32(2)),
                box("trak",
                        box("tkhd", i32(3), i32(0), i32(0), i32(1), i32(0), i32(4000), new byte[8], i16(0), i16(0), i16(0), i16(0), matrix,
                                i32(64 << 16), i32(64 << 16)),
                        box("mdia",
                                box("mdhd", i32(0), i32(0), i32(0), i32(25), i32(100), i16(0x55c4), i16(0)),
                                box("hdlr", i32(0), i32(0), "vide".getBytes(), new byte[13]),
                                box("minf", stbl))));
        int chunk = ftyp.length + moov.length + 8; // the frames follow mdat's header
        java.nio.ByteBuffer.wrap(moov).putInt(moov.length - 4, chunk);
        return concat(ftyp, moov, box("mdat", new byte[100]));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(i32(body.length + 8), type.getBytes(), body);
    }

    private static byte[] i32(int v) { return java.nio.ByteBuffer.allocate(4).putInt(v).array(); }

    private static byte[] i16(int v) { return java.nio.ByteBuffer.allocate(2).putShort((short) v).array(); }

    private static byte[] concat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }
    @Implementation protected static void setFingerOneHoldAction(boolean enable, int action) { record("setFingerOneHoldAction", enable, action); }
    @Implementation protected static void setGuideLineCtrlVisible(boolean visible) { record("setGuideLineCtrlVisible", visible); }
    @Implementation protected static void enableGuideLine(int type, boolean enable) { record("enableGuideLine", type, enable); }
    @Implementation protected static int getCurrentGuideLineType() { return -1; }
    @Implementation protected static void handleFingerOneHoldAction(float x, float y) { record("handleFingerOneHoldAction", x, y); }
    @Implementation protected static void setSelectionOperation(int operation) { record("setSelectionOperation", operation); }
    @Implementation protected static void invertSelection() { record("invertSelection"); }
    @Implementation protected static void clearSelection() { record("clearSelection"); }
    /** Begins a transform of the current layer: 0, it can be transformed. */
    @Implementation protected static int layerTransformBegin() { record("layerTransformBegin"); return 0; }
    @Implementation protected static void layerTransformEnd() { record("layerTransformEnd"); }
    @Implementation protected static void flipLayerForTransform(boolean x, boolean y) { record("flipLayerForTransform", x, y); }
    @Implementation protected static int adjustLayerStyleBegin(int type) { record("adjustLayerStyleBegin", type); return 0; }
    @Implementation protected static void adjustLayerStyleEnd() { record("adjustLayerStyleEnd"); }
    @Implementation protected static void setLayerStyleFill(boolean on, int active, int r, int g, int b, int a, int c, int d, int e, int visible) {
        record("setLayerStyleFill", on, active, r, g, b, a, c, d, e, visible);
    }

    // Output.

    /** A 1x1 transparent PNG. */
    private static final byte[] BLANK_PNG = {
            (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0x00, 0x00, 0x00, 0x0D, 0x49, 0x48, 0x44, 0x52,
            0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x01, 0x08, 0x06, 0x00, 0x00, 0x00, 0x1F, 0x15, (byte) 0xC4,
            (byte) 0x89, 0x00, 0x00, 0x00, 0x0B, 0x49, 0x44, 0x41, 0x54, 0x78, (byte) 0x9C, 0x63, 0x60, 0x00, 0x02, 0x00,
            0x00, 0x05, 0x00, 0x01, 0x7A, 0x5E, (byte) 0xAB, 0x3F, 0x00, 0x00, 0x00, 0x00, 0x49, 0x45, 0x4E, 0x44,
            (byte) 0xAE, 0x42, 0x60, (byte) 0x82
    };

    @Implementation
    protected static void saveCanvas(String path) {
        record("saveCanvas", path);
        write(new File(path), BLANK_PNG);
    }

    @Implementation
    protected static void saveSketchToDocument(String docDir) {
        record("saveSketchToDocument", docDir);
        write(new File(docDir, "sketch.doc"), getSketchLayers().getBytes());
    }

    private static void write(File file, byte[] bytes) {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
