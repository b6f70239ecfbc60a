package com.fenredex.paint.net.data;

import A4.c_2;

import C8.l_2;

/**
 * All seventeen fields take part in equals, hashCode and toString, but only id and remind have
 * getters.
 */
public final class Alter {
  @c_2("content")
  private String content;
  @c_2("disagreeNum")
  private int disagreeNum;
  @c_2("id")
  private int id;
  @c_2("imgList")
  private String imgList;
  @c_2("isDisagree")
  private int isDisagree;
  @c_2("isLike")
  private int isLike;
  @c_2("jump")
  private String jump;
  @c_2("jumpId")
  private int jumpId;
  @c_2("likeNum")
  private int likeNum;
  @c_2("pname")
  private String pname;
  @c_2("remind")
  private int remind;
  @c_2("showTime")
  private String showTime;
  @c_2("state")
  private int state;
  @c_2("subTitle")
  private String subTitle;
  @c_2("title")
  private String title;
  @c_2("updateTime")
  private String updateTime;
  @c_2("video")
  private String video;

  public final int getId() {
    return this.id;
  }

  public final int getRemind() {
    return this.remind;
  }

  /**
   * Compares every field, so two instances with the same id but a different likeNum or isLike are
   * not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Alter)) {
      return false;
    }
    Alter alter = (Alter) other;
    if (!l_2.c(this.content, alter.content)) {
      return false;
    }
    if (this.disagreeNum != alter.disagreeNum) {
      return false;
    }
    if (this.id != alter.id) {
      return false;
    }
    if (!l_2.c(this.imgList, alter.imgList)) {
      return false;
    }
    if (this.isDisagree != alter.isDisagree) {
      return false;
    }
    if (this.isLike != alter.isLike) {
      return false;
    }
    if (!l_2.c(this.jump, alter.jump)) {
      return false;
    }
    if (this.jumpId != alter.jumpId) {
      return false;
    }
    if (this.likeNum != alter.likeNum) {
      return false;
    }
    if (!l_2.c(this.pname, alter.pname)) {
      return false;
    }
    if (this.remind != alter.remind) {
      return false;
    }
    if (!l_2.c(this.showTime, alter.showTime)) {
      return false;
    }
    if (this.state != alter.state) {
      return false;
    }
    if (!l_2.c(this.subTitle, alter.subTitle)) {
      return false;
    }
    if (!l_2.c(this.title, alter.title)) {
      return false;
    }
    if (!l_2.c(this.updateTime, alter.updateTime)) {
      return false;
    }
    if (!l_2.c(this.video, alter.video)) {
      return false;
    }
    return true;
  }

  /**
   * Every String field (content, imgList, jump, pname, showTime, subTitle, title, updateTime,
   * video) is dereferenced here with no null check. They must all be non-null before an instance
   * is hashed, for example as a map key or set member.
   */
  @Override
  public int hashCode() {
    return (((((((((((((((this.content.hashCode() * 31 + Integer.hashCode(this.disagreeNum)) * 31 + Integer.hashCode(this.id)) * 31 + this.imgList.hashCode()) * 31 + Integer.hashCode(this.isDisagree)) * 31 + Integer.hashCode(this.isLike)) * 31 + this.jump.hashCode()) * 31 + Integer.hashCode(this.jumpId)) * 31 + Integer.hashCode(this.likeNum)) * 31 + this.pname.hashCode()) * 31 + Integer.hashCode(this.remind)) * 31 + this.showTime.hashCode()) * 31 + Integer.hashCode(this.state)) * 31 + this.subTitle.hashCode()) * 31 + this.title.hashCode()) * 31 + this.updateTime.hashCode()) * 31 + this.video.hashCode();
  }

  @Override
  public String toString() {
    return "Alter(content=" + this.content + ", disagreeNum=" + this.disagreeNum + ", id=" + this.id + ", imgList=" + this.imgList + ", isDisagree=" + this.isDisagree + ", isLike=" + this.isLike + ", jump=" + this.jump + ", jumpId=" + this.jumpId + ", likeNum=" + this.likeNum + ", pname=" + this.pname + ", remind=" + this.remind + ", showTime=" + this.showTime + ", state=" + this.state + ", subTitle=" + this.subTitle + ", title=" + this.title + ", updateTime=" + this.updateTime + ", video=" + this.video + ')';
  }
}
