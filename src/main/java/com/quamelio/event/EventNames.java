/*
 * Holds the string keys for the two tracked events.
 */
package com.quamelio.event;

/**
 * Umeng event ids.
 */
public class EventNames {
    public static final String clickSplashEvent = "click_splash";
    public static final String openHomeEvent = "open_home";
}
