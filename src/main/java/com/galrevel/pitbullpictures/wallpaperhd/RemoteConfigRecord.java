package com.galrevel.pitbullpictures.wallpaperhd;

/**
 * The node that liverpool stores remotely: the RemoteConfig and its version.
 */
public class RemoteConfigRecord {
    public RemoteConfig past;
    public long argues;
}
