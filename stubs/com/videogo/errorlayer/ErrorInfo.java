// Stand-in for EZOpenSDK's error report, the obj of a player's failure message.
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String moduleCode;
    public String description;
    public String sulution;
}
