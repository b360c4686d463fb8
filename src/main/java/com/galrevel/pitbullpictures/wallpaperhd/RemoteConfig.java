package com.galrevel.pitbullpictures.wallpaperhd;

// Field names match the JSON keys read by Gson.
public class RemoteConfig 
{
    /**
     * Of these fields, ReviewActivity reads only machining21, machining22 and machining23, each
     * passed to liverpool next to the three placement keys.
     */
    public long energies;
    public long plain;
    public long satrijit;
    public long felony;
    public long promised;
    public String hobart;
    public String billiards;
    public String statutory;
    public String goals;

    public String machining11;
    public String machining12;
    public String machining13;
    public String machining14;
    public String machining15;
    public String machining16;

    public String machining21;
    public String machining22;
    public String machining23;
    public String machining24;
    public String machining25;
    public String machining26;

    public String machining31;
    public String machining32;
    public String machining33;
    public String machining34;
    public String machining35;
    public String machining36;

}
