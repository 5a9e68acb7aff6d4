package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads targeting options: it carries nothing.
 */
public class AdTargetingOptions {
}
