/*
 * Holds one process-wide HashMap with untyped keys and values, reachable through the static getter
 * or the Companion; every caller shares the same map, which HashMap does not synchronize.
 */
package app.ui.popup;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PopupRegistry {
  public static final Companion Companion = new Companion(null);
  
  private static final HashMap registry = new HashMap<Object, Object>();
  
  public static final HashMap getRegistry() {
    return registry;
  }
  
  public static final class Companion {
    private Companion() {}
    
    public final HashMap getRegistry() {
      return PopupRegistry.getRegistry();
    }
    
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
