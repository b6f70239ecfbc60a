/*
 * Base for analytics events: its builder seeds a generated id, an empty event list and the current
 * time. Subclasses pass the builder to the protected constructor, which rejects a null list or a
 * null or empty id. fillParams appends the id and timestamp to a subclass's map.
 */
package app.analytics.event;

import params.ParamMap;

import common.Checks;
import common.IdUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseEvent {
  private final List<?> events;
  private final long timestamp;
  private final String eventId;

  protected BaseEvent(Builder builder) {
    Checks.checkNotNull(builder.events);
    Checks.checkNotNull(builder.eventId);
    Checks.checkArgument(!builder.eventId.isEmpty(), "eventId cannot be empty");
    this.events = builder.events;
    this.timestamp = builder.timestamp;
    this.eventId = builder.eventId;
  }

  protected ParamMap fillParams(ParamMap paramMap) {
    paramMap.put("ei", getEventId());
    paramMap.put("ts", Long.toString(getTimestamp()));
    return paramMap;
  }

  public String getEventId() {
    return eventId;
  }

  /**
   * Returns a new copy on each call, so changes made by the caller never reach this event's list.
   */
  public List<?> getEvents() {
    return new ArrayList<>(events);
  }

  public long getTimestamp() {
    return timestamp;
  }

  public abstract static class Builder {
    private List<?> events = new LinkedList<>();
    /**
     * Taken when the builder is created, not when build runs, unless setTimestamp overrides it.
     */
    private long timestamp = System.currentTimeMillis();
    private String eventId = IdUtil.generateId();

    protected abstract Builder self();

    public Builder setTimestamp(long value) {
      timestamp = value;
      return self();
    }
  }
}
