/*
 * Fits strings to a width with trailing spaces: ("ab",4) gives "ab  ", and ("abcdef",4) gives
 * "abcd".
 */
package com.evvitec.hsmportal.util;

public class StringUtils {

  public static String truncpad(String str, int len) {
    return (str.length() < len) ? pad(str, len) : str.substring(0, len);
  }

  public static String pad(String str, int len) {
    String workingString = str;
    while(workingString.length() < len)
      workingString += " ";
    return workingString; 
  }
}
