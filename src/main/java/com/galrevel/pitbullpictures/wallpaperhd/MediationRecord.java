package com.galrevel.pitbullpictures.wallpaperhd;

/**
 * Holder of the "injunction" config as it is stored remotely: the config and its stamp.
 */
public class MediationRecord {
    public MediationConfig marion;
    public long address;
}
