/*
 * Builds an analytics action event and flattens it into a ParamMap of short keys for reporting.
 * Callers get a builder from builder(), chain the setters and call build(), and the BaseEvent
 * constructor then validates the inherited id and event list. toParams writes this class's fields
 * first, then hands the map to fillParams, which adds the inherited id and timestamp.
 */
package app.analytics.event;

import android.text.TextUtils;

import params.ParamMap;

public class ActionEvent extends BaseEvent {
  /** 事件名称 */
  private final String eventName;

  /** 事件时间 */
  private final String eventTime;

  /** 设备ID，fdId 为空时上报 */
  private final String deviceId;

  /** 非空时代替 deviceId 上报 */
  private final String fdId;

  /** 页面版本 */
  private final String pageVersion;

  /** 页面名称 */
  private final String pageName;

  /** 会话ID */
  private final String sessionId;

  /** 渠道标记 */
  private final String mediaSource;

  private final String extCode;

  /**
   * Stays 0 when setBrand is never called; it is written with putValue, unlike the string fields.
   */
  private final int brand;

  protected ActionEvent(Builder builder) {
    super(builder);
    this.eventName = builder.eventName;
    this.eventTime = builder.eventTime;
    this.deviceId = builder.deviceId;
    this.fdId = builder.fdId;
    this.pageVersion = builder.pageVersion;
    this.pageName = builder.pageName;
    this.sessionId = builder.sessionId;
    this.mediaSource = builder.mediaSource;
    this.extCode = builder.extCode;
    this.brand = builder.brand;
  }

  /**
   * Impl is the only concrete builder here, so each chain starts with a newly generated eventId
   * and a timestamp taken at this call.
   */
  public static Builder builder() {
    return new Impl();
  }

  public ParamMap toParams() {
    final ParamMap paramMap = new ParamMap();
    paramMap.put("en", eventName);
    paramMap.put("ti", eventTime);
    // A non-empty fdId replaces deviceId and changes the key: fdId "x" yields fdId=x with no di
    // entry, while a null or empty fdId yields di=deviceId.
    String di = deviceId;
    String idType = "di";
    if (!TextUtils.isEmpty(fdId)) {
      di = fdId;
      idType = "fdId";
    }
    paramMap.put(idType, di);
    paramMap.put("pv", pageVersion);
    paramMap.put("pn", pageName);
    paramMap.put("si", sessionId);
    paramMap.put("ms", mediaSource);
    paramMap.put("ect", extCode);
    paramMap.putValue("br", brand);

    return fillParams(paramMap);
  }

  private static class Impl extends Builder {

    @Override
    protected Impl self() {
      return this;
    }
  }

  public abstract static class Builder extends BaseEvent.Builder {

    private String eventName;

    private String eventTime;

    private String deviceId;

    private String fdId;

    private String pageVersion;

    private String pageName;

    private String sessionId;

    private String mediaSource;

    private String extCode;

    private int brand = 0;

    /**
     * Each setter returns self() cast to this Builder; Impl returns itself, so the cast holds, and
     * any other subclass must return an ActionEvent.Builder or the cast throws ClassCastException.
     */
    public Builder setEventName(String value) {
      eventName = value;
      return (Builder) self();
    }

    public Builder setEventTime(String value) {
      eventTime = value;
      return (Builder) self();
    }

    public Builder setDeviceId(String value) {
      deviceId = value;
      return (Builder) self();
    }

    public Builder setFdId(String value) {
      fdId = value;
      return (Builder) self();
    }

    public Builder setPageVersion(String value) {
      pageVersion = value;
      return (Builder) self();
    }

    public Builder setPageName(String value) {
      pageName = value;
      return (Builder) self();
    }

    public Builder setSessionId(String value) {
      sessionId = value;
      return (Builder) self();
    }

    public Builder setMediaSource(String value) {
      mediaSource = value;
      return (Builder) self();
    }

    public Builder setExtCode(String value) {
      extCode = value;
      return (Builder) self();
    }

    public Builder setBrand(int brand) {
      this.brand = brand;
      return (Builder) self();
    }

    public ActionEvent build() {
      return new ActionEvent(this);
    }
  }
}
