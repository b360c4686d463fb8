/*
 * Turns one comma-separated config line into typed slot settings through nested checks, so values
 * are stored only after the first six fields all parse as longs. isNumeric is the test each check
 * uses, and it calls the same Long.parseLong as the stores, so a field that passes its check also
 * parses without throwing. Every rejecting branch writes the same zero-and-empty state, so callers
 * see one fixed shape for an unusable line instead of partial values.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

/**
 * An ad slot, parsed from a comma-separated line of at least eight fields: daily show cap, daily
 * click cap, seconds to wait before a rewarded ad, offset, interval, draw limit, network and unit
 * id. Any failed check leaves the numbers at 0 and the strings at "". Example: "1,2,3,4,0,6,Ab C,x"
 * gives 1,2,3,4,1,6,"abc","x".
 */
public class AdSlot {
    long showCap;
    long clickCap;
    long waitSeconds;
    long offset;
    long interval;
    long drawLimit;
    String network;
    String unitId;
    public AdSlot(String line){
        // split(",") drops trailing empty strings, so "1,2,3,4,5,6,net," gives seven parts and
        // fails the length test. Parts beyond the eighth are accepted and ignored.
        String[]arr =line.split(",");
        if(arr.length>7)
        {
            // Only spaces are stripped before each check, so " 1 2" reads as 12, while a tab still
            // makes the parse fail.
            if (isNumeric(arr[0].replace(" ","")))
            {
                if(isNumeric(arr[1].replace(" ","")))
                {
                    if(isNumeric(arr[2].replace(" ","")))
                    {
                        if(!isNumeric(arr[3].replace(" ","")))
                        {
                            showCap=0;
                            clickCap=0;
                            waitSeconds=0;
                            offset=0;
                            interval=0;
                            drawLimit=0;
                            network="";
                            unitId="";

                        }
                        else{
                            // These are the last numeric checks. Fields 6 and 7 are never checked,
                            // so any text there is accepted.
                            if(!isNumeric(arr[4].replace(" ",""))||!isNumeric(arr[5].replace(" ","")))
                            {
                                showCap=0;
                                clickCap=0;
                                waitSeconds=0;
                                offset=0;
                                interval=0;
                                drawLimit=0;
                                network="";
                                unitId="";
                            }
                            else
                            {
                                showCap=Long.parseLong(arr[0].replace(" ",""));
                                clickCap=Long.parseLong(arr[1].replace(" ",""));
                                waitSeconds=Long.parseLong(arr[2].replace(" ",""));
                                offset=Long.parseLong(arr[3].replace(" ",""));
                                interval=Long.parseLong(arr[4].replace(" ",""));
                                // A zero or negative interval is raised to 1, so an accepted line
                                // always has an interval of at least 1, and 0 appears only on a
                                // rejected line.
                                if(interval<1)
                                    interval=1;
                                drawLimit=Long.parseLong(arr[5].replace(" ",""));
                                // The network is lowercased, but the unit id keeps its case, so
                                // "Ab C,X y" gives "abc" and "Xy".
                                network=arr[6].replace(" ","").toLowerCase();
                                unitId=arr[7].replace(" ","");
                            }
                        }

                    }
                    else
                    {
                        showCap=0;
                        clickCap=0;
                        waitSeconds=0;
                        offset=0;
                        interval=0;
                        drawLimit=0;
                        network="";
                        unitId="";
                    }
                }
                else
                {
                    showCap=0;
                    clickCap=0;
                    waitSeconds=0;
                    offset=0;
                    interval=0;
                    drawLimit=0;
                    network="";
                    unitId="";
                }
            }
            else
            {
                showCap=0;
                clickCap=0;
                waitSeconds=0;
                offset=0;
                interval=0;
                drawLimit=0;
                network="";
                unitId="";
            }
        }
        else
        {
            showCap=0;
            clickCap=0;
            waitSeconds=0;
            offset=0;
            interval=0;
            drawLimit=0;
            network="";
            unitId="";
        }

    }
    /**
     * Accepts anything Long.parseLong accepts, including signed text such as "-5" or "+5". It
     * rejects decimals and values outside the long range, such as 9223372036854775808.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

}
