package com.galrevel.pitbullpictures.wallpaperhd;

/**
 * Plain holder with two public fields and no behavior.
 */
public class tatya {
    public RemoteConfig past;
    public long argues;
}
