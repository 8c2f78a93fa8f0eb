package com.welvavan.module.chat;

/**
 * Body of a message sent from this device. mtype 1 is text, 5 is a voice recording, kept in
 * localVoiceFile until its upload gives audioHTTP.
 */
public class MessageContent {
  public int mtype;
  public String text;
  public String localVoiceFile;
  public String audioHTTP;
}
