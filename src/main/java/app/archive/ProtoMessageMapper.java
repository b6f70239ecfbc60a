/*
 * Turns a protobuf message into a HashMap keyed by each field's name, recursing so nested messages
 * become nested maps. Only the fields returned by getAllFields appear, which are the fields that
 * are set, and repeated ones only when non-empty.
 */
package app.archive;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtoMessageMapper {
  public static final ProtoMessageMapper instance = new ProtoMessageMapper();

  public static final HashMap toMap(AbstractMessage message) {
    HashMap hashmap = new HashMap();
    Map map = message.getAllFields();
    Iterator keys = map.keySet().iterator();
    while (keys.hasNext()) {
      Descriptors.FieldDescriptor key = (Descriptors.FieldDescriptor) keys.next();
      Object value = map.get(key);
      if (value != null) {
        // A ProtobufList is copied into an ArrayList with its elements unchanged; any other
        // collection keeps only its message elements, each turned into a map.
        if (value instanceof Internal.ProtobufList) {
          ArrayList list = new ArrayList();
          list.addAll((Collection) value);
          hashmap.put(key.toProto().getName(), list);
        } else if (value instanceof Collection) {
          ArrayList list = new ArrayList();
          Iterator elements = ((Iterable) value).iterator();
          while (elements.hasNext()) {
            Object element = elements.next();
            if (element instanceof AbstractMessage) {
              list.add(toMap((AbstractMessage) element));
            }
          }
          hashmap.put(key.toProto().getName(), list);
        } else if (value instanceof AbstractMessage) {
          hashmap.put(key.toProto().getName(), toMap((AbstractMessage) value));
        } else if (value instanceof Internal.EnumLite) {
          // Enum values are stored by their number. A value whose type matches none of these
          // branches, such as a byte string, is not put in the map.
          hashmap.put(key.toProto().getName(), ((Internal.EnumLite) value).getNumber());
        } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
          hashmap.put(key.toProto().getName(), value);
        }
      }
    }
    return hashmap;
  }

  private ProtoMessageMapper() {}
}
